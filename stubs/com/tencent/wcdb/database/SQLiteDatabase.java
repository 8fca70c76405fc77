// Stand-in for WCDB's SQLiteDatabase: hands on to android.database.sqlite.SQLiteDatabase. The cipher password is accepted but NOT applied (nothing here can encrypt): the file is plain SQLite.
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.util.Log;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

public final class SQLiteDatabase {
    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;
    private boolean asyncCheckpointEnabled;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    android.database.sqlite.SQLiteDatabase unwrap() {
        return db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] password, SQLiteCipherSpec cipher,
                                                      CursorFactory factory) {
        if (password != null && password.length > 0) {
            Log.w("WCDB", "cipher password accepted but not applied: " + path + " is stored unencrypted");
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    public static SQLiteDatabase a(String path, byte[] password, SQLiteCipherSpec cipher, CursorFactory factory) {
        return openOrCreateDatabase(path, password, cipher, factory);
    }

    // WCDB checkpoints the WAL on a background thread when enabled; the framework database checkpoints by itself.
    public void setAsyncCheckpointEnabled(boolean enabled) {
        asyncCheckpointEnabled = enabled;
    }

    public void b(boolean enabled) {
        setAsyncCheckpointEnabled(enabled);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void c(String sql) {
        execSQL(sql);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void h() {
        beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void i() {
        endTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void j() {
        setTransactionSuccessful();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long a(String table, String nullColumnHack, ContentValues values) {
        return insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return new CursorWrapper(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return new CursorWrapper(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public SQLiteStatement b(String sql) {
        return compileStatement(sql);
    }
}
