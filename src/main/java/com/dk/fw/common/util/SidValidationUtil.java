package com.dk.fw.common.util;

import com.dk.android.tools.StringUtil;

/**
 * Classifies a sid by matching it against the known sid formats.
 */
public class SidValidationUtil
{

    /**
     * Returns the code of the first pattern that matches, or -1 for null, empty or unmatched
     * input. Order matters: "7123456789" matches Amazon before Dangdang, and "90123456" matches
     * Receipt before Guangzhou.
     */
    public static int sidVerify(String sid)
    {
        // Checked first so the regex calls never see null.
        if (StringUtil.isEmpty(sid))
        {
            return -1;
        }
        else if (sid.matches(getBQSidRegEx()))
        {
            return ESidTypes.BQ_SID.getCode();
        }
        else if (sid.matches(getJXSidRegEx()))
        {
            return ESidTypes.JX_SID.getCode();
        }
        else if (sid.matches(getAmazonSidRegEx()))
        {
            return ESidTypes.AMAZON_SID.getCode();
        }
        else if (sid.matches(getDangDSidRegEx()))
        {
            return ESidTypes.DANGDANG_SID.getCode();
        }
        else if (sid.matches(getJuMeiSidRegEx()))
        {
            return ESidTypes.JUMEI_SID.getCode();
        }
        else if (sid.matches(getReceiptSidRegEx()))
        {
            return ESidTypes.RECEIPT_SID.getCode();
        }
        else if (sid.matches(getRegionalSidRegEx()))
        {
            return ESidTypes.REGIONAL_SID.getCode();
        }
        else if (sid.matches(getGuangzhouSubSidRegEx()))
        {
            return ESidTypes.GUANGZHOU_SUB_SID.getCode();
        }
        else if (sid.matches(getNewVersionSidRegEx()))
        {
            return ESidTypes.NEW_VERSION_SID.getCode();
        }
        else if (sid.matches(getOldVersionSidRegEx()))
        {
            return ESidTypes.OLD_VERSION_SID.getCode();
        }
        else
        {
            return -1;
        }
    }

    /**
     * BQ8位数字
     *
     * @return Regular expression String
     */
    private static String getBQSidRegEx()
    {
        return "^BQ[0-9]{8}$";
    }

    /**
     * JX7位数字
     *
     * @return Regular expression String
     */
    private static String getJXSidRegEx()
    {
        return "^JX[0-9]{7}$";
    }

    /**
     * 亚马逊
     *
     * @return Regular expression String
     */
    private static String getAmazonSidRegEx()
    {
        // String.matches tests the whole string, so each alternative must match the entire sid
        // even though the anchors sit only at the outer ends.
        return "^10[0-9]{12}|11[0-9]{11,12}|7[0-9]{9}$";
    }

    /**
     * 当当数字
     *
     * @return Regular expression String
     */
    private static String getDangDSidRegEx()
    {
        return "^[6,7,8][0-9]{9}$";
    }

    /**
     * 聚美 13位数字
     *
     * @return Regular expression String
     */
    private static String getJuMeiSidRegEx()
    {
        return "^14[0-9]{11}$";
    }

    /**
     * 回单8位数字
     *
     * @return Regular expression String
     */
    private static String getReceiptSidRegEx()
    {
        return "^90[0-9]{6}$";
    }

    /**
     * 区域化 9位数字
     *
     * @return Regular expression String
     */
    private static String getRegionalSidRegEx()
    {
        // Any nine digits match here, so more specific nine-digit formats must be tested earlier.
        return "^[0-9]{9}$";
    }

    /**
     * 广州子单 8位数字
     *
     * @return Regular expression String
     */
    private static String getGuangzhouSubSidRegEx()
    {
        return "^9[0-9]{7}$";
    }

    /**
     * 新版本12位数字
     *
     * @return Regular expression String
     */
    private static String getNewVersionSidRegEx()
    {
        // Twelve digits starting with 3 or 8, or starting with 71.
        return "^[3,8][0-9]{11}|71[0-9]{10}$";
    }

    /**
     * 旧版本 12位数字
     *
     * @return Regular expression String
     */
    private static String getOldVersionSidRegEx()
    {
        // Twelve digits starting with 10, 20 or 70. Those starting with 71 were already taken by
        // the new-version pattern.
        return "^[1,2,7]0[0-9]{10}$";
    }
}
