// Stand-in for WCDB's cipher spec: accepted where WCDB takes one, but nothing here can encrypt (see SQLiteDatabase).
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
}
