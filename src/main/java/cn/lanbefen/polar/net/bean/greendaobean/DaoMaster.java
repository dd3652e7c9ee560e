/*
 * Ties the schema together. createAllTables and dropAllTables run each DAO's static DDL, and the
 * constructor registers each DAO class so AbstractDaoMaster builds a DaoConfig for it. newSession
 * passes those configs to a new DaoSession. The DAO lists in createAllTables, dropAllTables and
 * the constructor, and DaoSession's constructor, must stay in step. OpenHelper is abstract and
 * itself handles only the first creation of the database.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import cn.lanbefen.polar.net.bean.result.LoginResultDao;

/**
 * Master of DAO (schema version 1), in greenDAO 3.2.2 generator form. The DAOs are written by hand
 * in the form the generator gives, since greenDAO's Gradle plugin cannot run in this Maven build.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes both to AbstractDaoMaster and to the open helper, which compares it
     * with the version stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // LoginResultDao comes from another package but is created in the same database as the
        // other tables.
        AllTeachersBeanDao.createTable(db, ifNotExists);
        CoursesBeanDao.createTable(db, ifNotExists);
        DevicesBeanDao.createTable(db, ifNotExists);
        LessonsBeanDao.createTable(db, ifNotExists);
        StudentsBeanXDao.createTable(db, ifNotExists);
        UploadLessonsBeanDao.createTable(db, ifNotExists);
        UploadStudentsBeanDao.createTable(db, ifNotExists);
        VisitLessonsBeanDao.createTable(db, ifNotExists);
        LoginResultDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists set to false, a missing table makes its DROP fail.
        AllTeachersBeanDao.dropTable(db, ifExists);
        CoursesBeanDao.dropTable(db, ifExists);
        DevicesBeanDao.dropTable(db, ifExists);
        LessonsBeanDao.dropTable(db, ifExists);
        StudentsBeanXDao.dropTable(db, ifExists);
        UploadLessonsBeanDao.dropTable(db, ifExists);
        UploadStudentsBeanDao.dropTable(db, ifExists);
        VisitLessonsBeanDao.dropTable(db, ifExists);
        LoginResultDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so the other constructor can
        // take either kind.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds this class's DaoConfig to daoConfigMap; if a DAO were left out,
        // DaoSession's daoConfigMap.get would return null and the clone call after it would throw.
        registerDaoClass(AllTeachersBeanDao.class);
        registerDaoClass(CoursesBeanDao.class);
        registerDaoClass(DevicesBeanDao.class);
        registerDaoClass(LessonsBeanDao.class);
        registerDaoClass(StudentsBeanXDao.class);
        registerDaoClass(UploadLessonsBeanDao.class);
        registerDaoClass(UploadStudentsBeanDao.class);
        registerDaoClass(VisitLessonsBeanDao.class);
        registerDaoClass(LoginResultDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the session's lifetime, so loading the
        // same key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; IdentityScopeType.None turns off the cache so every load
        // builds new objects.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Opens the named database file at SCHEMA_VERSION.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here, since onCreate runs only for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
}
