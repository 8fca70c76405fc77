/*
 * Lazily builds one helper for the encrypted database and fails fast unless EncryptedDbConfig.init
 * has supplied a context and a non-empty key. KeyValueStore and LogDao get their database through
 * getInstance, so onCreate and onUpgrade here, at schema version 2, define every table they touch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * 数据库Helper
 *
 */
public class EncryptedDbHelper extends SqlOpenHelperBase {

    /**
     * Read outside the lock in getInstance and assigned only under the class lock.
     */
    private static EncryptedDbHelper mInstance; // 单例

    private EncryptedDbHelper(Context context) {
        super(context, "tuyasmart_cipher.db", null, 2);
    }

    /**
     * Double-checked creation: the outer null test skips the lock after first use, and the inner
     * one stops two racing threads from both constructing. A null context or empty key throws
     * IllegalArgumentException before anything is assigned.
     */
    public static EncryptedDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (EncryptedDbHelper.class) {
                if (mInstance == null) {

                    if (EncryptedDbConfig.context == null||TextUtils.isEmpty(EncryptedDbConfig.key)) {
                        throw new IllegalArgumentException("EncryptedDb.mContext == null, mast init first");
                    }
                    mInstance = new EncryptedDbHelper(EncryptedDbConfig.context);

                    // Besides building the helper, hands the files-dir path plus "/database" and
                    // the key's bytes to SQLiteDatabase.a, then calls b(true) on what it returns.
                    SQLiteDatabase db = SQLiteDatabase.a(EncryptedDbConfig.context.getFilesDir().getAbsolutePath()+"/database", EncryptedDbConfig.key.getBytes(), null, null);
                    db.b(true);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install runs the same statements as an upgrade from version 1, so both end with
        // log holding createId and with temporary_log present.
        db.c("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY,type INTEGER  DEFAULT 0,eventId text DEFAULT '',timestamp INTEGER  DEFAULT 0,log text DEFAULT '');");
        db.c("CREATE TABLE IF NOT EXISTS key_value (id INTEGER PRIMARY KEY,uid text DEFAULT '',key text DEFAULT '',value text DEFAULT '');");
        //升级增加字段createId
        db.c("ALTER TABLE log ADD createId text DEFAULT ''");
        //升级增加temporary_log表
        db.c("CREATE TABLE IF NOT EXISTS temporary_log (id INTEGER PRIMARY KEY,type INTEGER  DEFAULT 0,eventId text DEFAULT '',timestamp INTEGER  DEFAULT 0,log text DEFAULT '',createId text DEFAULT '',repeatKey text DEFAULT '');");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only oldVersion 1 is handled; any other starting version changes nothing.
        switch (oldVersion){
            case 1:
                //升级增加字段createId
                db.c("ALTER TABLE log ADD createId text DEFAULT ''");
                //升级增加temporary_log表
                db.c("CREATE TABLE IF NOT EXISTS temporary_log (id INTEGER PRIMARY KEY,type INTEGER  DEFAULT 0,eventId text DEFAULT '',timestamp INTEGER  DEFAULT 0,log text DEFAULT '',createId text DEFAULT '',repeatKey text DEFAULT '');");
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
