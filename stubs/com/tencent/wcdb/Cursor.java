// Stand-in for WCDB's Cursor: the android.database.Cursor interface under WCDB's name.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
