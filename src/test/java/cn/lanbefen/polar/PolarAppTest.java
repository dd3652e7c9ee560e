/*
 * Checks that the application Robolectric starts is the same object PolarApp.getPolarApp returns,
 * that a CrashHandler is the default handler for uncaught exceptions, and that the greenDAO
 * session holds an open database file named polar.db with a table for each DAO.
 */
package cn.lanbefen.polar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.lanbefen.polar.Utils.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class PolarAppTest {

    @Test
    public void startsAsTheManifestNamesItWithPolarDbAndEveryTable() {
        PolarApp app = (PolarApp) RuntimeEnvironment.getApplication();
        assertEquals(app, PolarApp.getPolarApp());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        SQLiteDatabase db = (SQLiteDatabase) app.getDaoSession().getDatabase().getRawDatabase();
        assertTrue(db.isOpen() && db.getPath().endsWith("/polar.db"));
        for (AbstractDao<?, ?> dao : app.getDaoSession().getAllDaos()) {
            // The table name is bound as the query argument and also used as the failure message,
            // so a missing table is named in the report.
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{dao.getTablename()})) {
                assertTrue(dao.getTablename(), c.moveToFirst());
            }
        }
    }
}
