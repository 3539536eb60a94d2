/*
 * Lists sid kinds, each with a fixed integer code from 1 to 10, which sid classification returns
 * instead of the ordinal.
 */
package com.dk.fw.common.util;

public enum ESidTypes
{
    BQ_SID(1),
    JX_SID(2),
    AMAZON_SID(3),
    DANGDANG_SID(4),
    JUMEI_SID(5),
    RECEIPT_SID(6),
    REGIONAL_SID(7),
    GUANGZHOU_SUB_SID(8),
    NEW_VERSION_SID(9),
    OLD_VERSION_SID(10);

    private int code;

    ESidTypes(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
