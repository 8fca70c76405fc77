/*
 * Keeps LogBean records in the temporary_log table of the database from EncryptedDbHelper. saveLog
 * either upserts by createId or inserts, deleteLogsByRepeatKey removes and returns the matching
 * records, and countLogsByRepeatKey counts them. The query helpers take an open database, so the
 * upsert and delete paths run their lookup and writes on one handle. Every method catches its own
 * exceptions, prints them and returns a fallback: -1, an empty or partial list, or 0.
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteStatement;
import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

public class LogDao2 {

    /**
     * Returns -1 on failure. Otherwise it returns the insert path's result or, when an existing
     * row is updated, the count of updated rows.
     */
    public static long saveLog(LogBean log) {
        long flag = -1;
        try {
            SQLiteDatabase database = EncryptedDbHelper.getInstance().getDatabase();
            // A null or empty createId skips the lookup and always inserts a new row.
            if (log.getCreateId() != null && !log.getCreateId().equals("")) {
                flag = saveOrUpdateLog(database, log);
            } else {
                flag = insertLog(database, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    private static long saveOrUpdateLog(SQLiteDatabase database, LogBean log) {
        long flag = -1;
        try {
            // h runs before the lookup, and j then i run after the write, all on this same handle.
            database.h();
            ArrayList<LogBean> logList = queryLogsByCreateId(database, log.getCreateId());
            if (logList.size() == 0) {
                flag = insertLog(database, log);
            } else {
                // Only the first match is updated; other rows sharing the createId keep their
                // values.
                log.setId(logList.get(0).getId());
                flag = updateLog(database, log);
            }
            database.j();
            database.i();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    private static long updateLog(SQLiteDatabase database, LogBean log) {
        long flag = -1;
        try {
            ContentValues cv = logToValues(log);
            try {
                // Returns the number of rows whose id matches, for example 1 for an existing row.
                flag = database.update("temporary_log", cv, "id=?", new String[]{String.valueOf(log.getId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    private static long insertLog(SQLiteDatabase database, LogBean log) {
        long flag = -1;
        try {
            ContentValues cv = logToValues(log);
            try {
                // Holds the result of a for temporary_log and these values, or -1 if the call
                // throws.
                flag = database.a("temporary_log", null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static List<LogBean> deleteLogsByRepeatKey(String repeatKey) {
        List<LogBean> result = new ArrayList<>();
        try {
            SQLiteDatabase database = EncryptedDbHelper.getInstance().getDatabase();
            database.h();

            // Each match is deleted by its id, and only records whose delete did not throw go into
            // the result.
            List<LogBean> logList = queryLogsByRepeatKey(database, repeatKey);
            for (LogBean logBean : logList) {
                long id = deleteLogById(database, logBean);
                if (id != -1) {
                    result.add(logBean);
                }
            }
            database.j();
            database.i();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long deleteLogById(SQLiteDatabase database, LogBean log) {
        long id = -1;
        try {
            // Builds the clause id=? so the id is bound as an argument.
            String whereClause = String.format("%s=?", "id");
            String[] whereArgs = {String.valueOf(log.getId())};
            id = database.delete("temporary_log", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static ArrayList<LogBean> queryLogsByCreateId(SQLiteDatabase database, String createId) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {

            String selection = "createId=?";
            String[] selectionArgs = {createId};
            Cursor cursor = database.query("temporary_log", null, selection, selectionArgs, null, null, null, null);
            // moveToFirst is false for an empty result, which gives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursorToLog(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<LogBean> queryLogsByRepeatKey(SQLiteDatabase database, String repeatKey) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            String selection = "repeatKey=?";
            String[] selectionArgs = {repeatKey};
            Cursor cursor = database.query("temporary_log", null, selection, selectionArgs, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursorToLog(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static long countLogsByRepeatKey(String repeatKey) {
        long count = 0;
        try {
            SQLiteDatabase database = EncryptedDbHelper.getInstance().getDatabase();
            // String.valueOf turns a null key into the text null before sqlEscapeString quotes it,
            // so the value is embedded as a SQL string literal.
            SQLiteStatement statement = database.b("SELECT COUNT(*) FROM temporary_log WHERE repeatKey = " + DatabaseUtils.sqlEscapeString(String.valueOf(repeatKey)));
            // The single COUNT(*) value comes from n; the count stays 0 if anything throws.
            count = statement.n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    private static LogBean cursorToLog(Cursor cursor) {
        LogBean logBean = new LogBean();
        // The id is read as an int and widened to long, and the timestamp is read as an int for
        // setT.
        logBean.setId((long) cursor.getInt(cursor.getColumnIndex("id")));
        logBean.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        logBean.setT(cursor.getInt(cursor.getColumnIndex("timestamp")));
        logBean.setLog(cursor.getString(cursor.getColumnIndex("log")));
        logBean.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        logBean.setRepeatKey(cursor.getString(cursor.getColumnIndex("repeatKey")));
        return logBean;
    }

    private static ContentValues logToValues(LogBean log) {
        ContentValues cv = new ContentValues();
        // Only set fields are written: id, log, eventId, createId and repeatKey when non-null,
        // timestamp when non-zero, and type always. An update therefore leaves other columns
        // unchanged; for example, a t of 0 keeps the stored timestamp.
        if (log.getId() != null) {
            cv.put("id", log.getId());
        }
        cv.put("type", log.getType());
        if (log.getLog() != null) {
            cv.put("log", log.getLog());
        }
        if (0 != log.getT()) {
            cv.put("timestamp", log.getT());
        }
        if (log.getEventId() != null) {
            cv.put("eventId", log.getEventId());
        }
        if (log.getCreateId() != null) {
            cv.put("createId", log.getCreateId());
        }
        if (log.getRepeatKey() != null) {
            cv.put("repeatKey", log.getRepeatKey());
        }
        return cv;
    }

}
