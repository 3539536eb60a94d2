/*
 * Stores BigExpress records in the ORMLite table named signing.
 */
package com.dk.android;

import com.dk.android.pojo.BigExpress;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "signing")
public class SigningExpress extends BigExpress {
    // 继承父类，本实体类不需要内容
}
