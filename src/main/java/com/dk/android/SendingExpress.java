/*
 * Stores BigExpress records in the ORMLite table named sending.
 */
package com.dk.android;

import com.dk.android.pojo.BigExpress;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sending")
public class SendingExpress extends BigExpress {
    // 继承父类，本实体类无需内容
}
