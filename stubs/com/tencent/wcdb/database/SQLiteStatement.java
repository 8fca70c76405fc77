// Stand-in for WCDB's compiled statement: hands on to android.database.sqlite.SQLiteStatement.
package com.tencent.wcdb.database;

public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public long n() {
        return simpleQueryForLong();
    }
}
