/*
 * Stores values as text in the key_value table, keyed by the pair (uid, key), where uid acts as a
 * namespace such as GlobalKeyValue's "global". saveValue looks up the pair and either adds a row
 * or rewrites its value, with the lookup and the write placed between calls to h and j and with i
 * in finally. Each value is saved through String.valueOf, and the typed getters parse it back.
 * They fall back to the caller's default when no row matches or the value is empty.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class KeyValueStore {

    /**
     *
     * @param uid   用户ID,该数据只存储该用户ID下
     */
    public static long saveValue(String uid,String key, Object value) {
        // Stays -1 if anything throws; the exception is printed, not rethrown.
        long result = -1;
        SQLiteDatabase db = EncryptedDbHelper.getInstance().getWritableDatabase();
        try {
            db.h();
            // Uses the same db object as the write that follows, inside the same h/j bracket.
            ContentValues contentValues = queryRowInDb(uid,key, db);
            if (null == contentValues){
                result = db.a("key_value", null, buildValues(key, value,uid));
            }else{
                // Only value changes; the id and key from the lookup go back into the update
                // unchanged, and uid is not touched.
                contentValues.put("value",String.valueOf(value));
                // On this path result is the number of rows the update changed.
                result = db.update("key_value",contentValues,
                        String.format("%s=? and %s=?", "key", "uid"),
                        new String[]{key,uid});
            }
            db.j();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.i();
        }
        return result;
    }



    /**
     * Example: a stored "42" returns 42L, and a missing row or empty value returns defaultValue.
     * An unparsable value such as "abc" throws inside and returns -1L instead of the default.
     */
    public static Long getLong(String uid,String key, Long defaultValue){
        try {
            ContentValues cv = queryRow(uid,key);
            if (null == cv){
                return defaultValue;
            }
            String value = (String) cv.get("value");
            if (TextUtils.isEmpty(value)){
                return defaultValue;
            }
            return Long.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so a stored "yes" reads as
     * false rather than the default; an exception returns false.
     */
    public static Boolean getBoolean(String uid,String key, Boolean defaultValue){
        try {
            ContentValues cv = queryRow(uid,key);
            if (null == cv){
                return defaultValue;
            }
            String value = (String) cv.get("value");
            if (TextUtils.isEmpty(value)){
                return defaultValue;
            }
            return Boolean.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * An exception returns "" rather than defaultValue.
     */
    public static String getString(String uid,String key, String defaultValue){
        try {
            ContentValues cv = queryRow(uid,key);
            if (null == cv){
                return defaultValue;
            }
            String value = (String) cv.get("value");
            if (TextUtils.isEmpty(value)){
                return defaultValue;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Gets the database through the helper itself. Any failure, including getInstance throwing
     * before init, is printed and yields null, so the getters treat it as a missing row.
     */
    private static ContentValues queryRow(String uid,String key) {
        ContentValues result = null;
        List<ContentValues> cvList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = EncryptedDbHelper.getInstance().getWritableDatabase();
            Cursor cursor = db.query("key_value", null,String.format("%s=? and %s=?", "key","uid"),
                    new String[]{key,uid},null, null,null);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("id",cursor.getLong(cursor.getColumnIndex("id")));
                    // key is copied from the argument, not read from the cursor, and uid is not
                    // included.
                    cv.put("key", key);
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    cv.put("value",value);
                    cvList.add(cv);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cvList.size()>0){
            // 有多条也只取第一条
            result = cvList.get(0);
        }
        return result;
    }

    /**
     * Same row mapping as queryRow, but on the caller's db object, so saveValue's lookup stays
     * inside its h/j bracket.
     */
    private static ContentValues queryRowInDb(String uid,String key, SQLiteDatabase db) {
        ContentValues result = null;
        List<ContentValues> cvList = new ArrayList<>();
        try {
            Cursor cursor = db.query("key_value", null,String.format("%s=? and %s=?", "key","uid"),
                    new String[]{key,uid},null, null,null);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("id",cursor.getLong(cursor.getColumnIndex("id")));
                    cv.put("key", key);
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    cv.put("value",value);
                    cvList.add(cv);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cvList.size()>0){
            // 有多条也只取第一条
            result = cvList.get(0);
        }
        return result;
    }
    /**
     * value goes through String.valueOf, so null is stored as the text "null" and Boolean true as
     * "true".
     */
    private static ContentValues buildValues(String key, Object value,String uid) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", String.valueOf(value));
        values.put("uid", uid);
        return values;
    }

}
