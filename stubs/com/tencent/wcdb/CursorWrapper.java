// Stand-in for WCDB's cursor wrapper: an android.database.CursorWrapper that is also a WCDB Cursor.
package com.tencent.wcdb;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {
    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
