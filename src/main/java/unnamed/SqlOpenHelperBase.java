package unnamed;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

/**
 * 加密数据库 Helper 的基类（WCDB）
 */
public abstract class SqlOpenHelperBase extends SQLiteOpenHelper {

    public SqlOpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
