/*
 * Maps LoginResult objects to rows of the LOGIN_RESULT table; greenDAO calls these methods when it
 * inserts, updates and loads rows. Column positions are fixed: each Properties ordinal, cursor
 * offset and statement bind index (the ordinal plus one) must stay in step with the column order
 * in createTable. USER_ID is the primary key, so each user has at most one row.
 */
package cn.lanbefen.polar.net.bean.result;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;

/**
 * DAO for table "LOGIN_RESULT", in greenDAO 3.2.2 generator form.
 */
public class LoginResultDao extends AbstractDao<LoginResult, Long> {

    public static final String TABLENAME = "LOGIN_RESULT";

    /**
     * Properties of entity LoginResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: it is read at cursor offset 0 and bound at index 1.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * A primitive int, which is why its column is NOT NULL and is read with getInt and no null
         * check.
         */
        public final static Property SchoolId = new Property(4, int.class, "schoolId", false, "SCHOOL_ID");
    }

    public LoginResultDao(DaoConfig config) {
        super(config);
    }

    public LoginResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes USER_ID the SQLite rowid, so an insert with a null userId gets
        // a key assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RESULT\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"NAME\" TEXT," + // 3: name
                "\"SCHOOL_ID\" INTEGER NOT NULL );"); // 4: schoolId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginResult entity) {
        // Statements are reused between entities, so clearing first makes each field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        // Null fields are left unbound and so are stored as NULL.
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // schoolId is primitive, so it is always bound.
        stmt.bindLong(5, entity.getSchoolId());
    }

    /**
     * Same binding as the overload above, but for a raw Android statement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginResult entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSchoolId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor, so the key is at offset plus
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginResult readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order.
        LoginResult entity = new LoginResult( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4) // schoolId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginResult entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the
        // constructor-based read.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchoolId(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginResult entity, long rowId) {
        // USER_ID is the rowid, so the new rowid is the key; storing it gives an entity inserted
        // with a null userId its assigned id.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginResult entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginResult entity) {
        // True once userId is set, whether by the caller or after an insert.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place because the entity has a key column.
        return true;
    }

}
