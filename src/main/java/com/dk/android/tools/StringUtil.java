package com.dk.android.tools;

/**
 * Name：StringUtil<br>
 * Description:<br>
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return boolean 如果为空，true<br/>不为空false
     */
    public static boolean isEmpty(String str) {
        // A string of only spaces counts as non-empty; callers that want blank input rejected must
        // trim first, as the save handler does.
        return null == str || "".equals(str);
    }

}
