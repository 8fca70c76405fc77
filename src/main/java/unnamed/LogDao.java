/*
 * Reads and writes the log table of the encrypted database. insertLog sends a bean with a
 * non-empty createId through upsertLog, which updates the first row already carrying that createId
 * or else adds a new row; beans without one always get a new row. Each public method catches its
 * own exceptions and reports failure through its return value. That value is -1 for insertLog and
 * deleteAllLogs, 0 for countLogs and deleteLogs, and an empty or partial list for queryLogs.
 * toContentValues writes type, while cursorToLog never reads it back.
 */
package unnamed;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 *
 */
public class LogDao {


    public static long insertLog(LogBean data) {
        long result = -1;
        try {
            SQLiteDatabase db = EncryptedDbHelper.getInstance().getWritableDatabase();
            // null and "" both take the plain insert path, so such beans are never merged with an
            // existing row.
            if (data.getCreateId()!=null&&!data.getCreateId().equals("")){
                result = upsertLog(db,data);
            }else {
                result = insertNewLog(db,data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 事务
     */
    private static long upsertLog(SQLiteDatabase db, LogBean data){
        long result = -1;
        try {
            db.h();
            // Runs the createId lookup on the same db as the write that follows, between the calls
            // to h and j.
            ArrayList<LogBean> logs = queryLogsByCreateId(db, data.getCreateId());
            //如果没有则直接插入
            if (logs.size()==0){
                result = insertNewLog(db,data);
            }else{
                //有记录则更新该条记录
                data.setId(logs.get(0).getId());
                // Only the first returned match is used: its id is copied into the bean so
                // updateLog targets that row. If two rows share createId "c1" and the one with id
                // 5 comes back first, the row with id 9 is left as it was.
                result = updateLog(db,data);
            }
            db.j();
            db.i();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long updateLog(SQLiteDatabase db,LogBean data){
        long result = -1;
        try {
            ContentValues values = toContentValues(data);
            try {
                // Returns the number of rows changed; the values include id itself, set to the
                // same number it is matched on.
                result = db.update("log", values, String.format("%s=?", "id"),
                        new String[]{String.valueOf(data.getId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long insertNewLog(SQLiteDatabase db, LogBean data) {
        long result = -1;
        try {
            ContentValues values = toContentValues(data);
            try {
                // A non-null bean id is written as the row's id; otherwise SQLite assigns one to
                // the INTEGER PRIMARY KEY column.
                result = db.a("log", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the total rows removed. A single delete that throws adds nothing, and an id with no
     * row adds 0, so the sum can be less than list.size().
     */
    public static long deleteLogs(List<LogBean> list) {
        long result = 0;
        SQLiteDatabase db = null;

        try {
            db = EncryptedDbHelper.getInstance().getWritableDatabase();
            db.h();
            for (LogBean bean : list) {
                long r = deleteLog(db, bean);
                if (r != -1) {
                    result += r;
                }
            }
            db.j();
            db.i();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long deleteLog(SQLiteDatabase db, LogBean bean) {
        long result = -1;
        try {
            result = db.delete("log", String.format("%s=?", "id"),
                    new String[]{String.valueOf(bean.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no where clause every row of log is removed; returns that count, or -1 on failure.
     */
    public static long deleteAllLogs(){
        long result = -1;
        try{
            SQLiteDatabase db = EncryptedDbHelper.getInstance().getWritableDatabase();
            result = db.delete("log", null,
                    (String[]) null);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * offset and count go straight into the limit as "offset,count", so 20 and 10 skip twenty rows
     * and return up to ten. No order is given, so row order is whatever the query yields.
     */
    public static ArrayList<LogBean> queryLogs(int offset, int count) {
        ArrayList<LogBean> list = new ArrayList<LogBean>();
        SQLiteDatabase db = null;
        try {
            db = EncryptedDbHelper.getInstance().getWritableDatabase();
            Cursor cursor = db.query("log", null, null, null, null, null, null, String.format("%s,%s", offset, count));
            if (cursor.moveToFirst()) {
                do {
                    LogBean item = cursorToLog(cursor);
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static ArrayList<LogBean> queryLogsByCreateId(SQLiteDatabase db, String createId) {
        ArrayList<LogBean> list = new ArrayList<LogBean>();
        try {
            Cursor cursor = db.query("log", null, "createId=?", new String[]{createId}, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    LogBean item = cursorToLog(cursor);
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public static long countLogs() {
        long result = 0;
        try {
            SQLiteDatabase db = EncryptedDbHelper.getInstance().getWritableDatabase();
            // Runs SELECT COUNT(*) through b and calls n on the result; any failure, including
            // init not yet done, returns 0.
            result = db.b("SELECT COUNT(*) FROM log").n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * id is read with getInt and widened to long; type is not copied from the row, so the bean
     * keeps its own default.
     */
    private static LogBean cursorToLog(Cursor cursor) {
        LogBean bean = new LogBean();
        bean.setId((long)cursor.getInt(cursor.getColumnIndex("id")));
        bean.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        bean.setT(cursor.getInt(cursor.getColumnIndex("timestamp")));
        bean.setLog(cursor.getString(cursor.getColumnIndex("log")));
        bean.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        return bean;
    }

    /**
     * Null fields and a zero timestamp are left out, so an update keeps the row's current value
     * and an insert gets the column default; type is always written.
     */
    private static ContentValues toContentValues(LogBean bean) {
        ContentValues value = new ContentValues();
        if (null != bean.getId()) {
            value.put("id", bean.getId());
        }
        value.put("type", bean.getType());
        if (null != bean.getLog()) {
            value.put("log", bean.getLog());
        }

        if (0 != bean.getT()) {
            value.put("timestamp", bean.getT());
        }
        if (null != bean.getEventId()) {
            value.put("eventId", bean.getEventId());
        }

        if (null != bean.getCreateId()) {
            value.put("createId", bean.getCreateId());
        }

        return value;
    }
}
