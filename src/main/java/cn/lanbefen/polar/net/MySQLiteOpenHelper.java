package cn.lanbefen.polar.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.lanbefen.polar.net.bean.greendaobean.DaoMaster;

/**
 * Opens the app's database and creates its tables on first use. The schema is at its first
 * version, so there is nothing to upgrade yet.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
