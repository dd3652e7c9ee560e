/*
 * Moves AllTeachersBean rows between SQLite and objects. createTable and dropTable manage the
 * table, bindValues writes an entity's fields into a statement, readEntity builds or refills an
 * entity from a cursor row, and the key methods let greenDAO track which entities are stored. All
 * of them share one column order: position i in Properties is cursor offset i and statement
 * argument i + 1. Adding or reordering a column therefore means changing every method together.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALL_TEACHERS_BEAN", in greenDAO 3.2.2 generator form.
 */
public class AllTeachersBeanDao extends AbstractDao<AllTeachersBean, Long> {

    public static final String TABLENAME = "ALL_TEACHERS_BEAN";

    /**
     * Properties of entity AllTeachersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal and column name here must match createTable and the bind and read positions
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeacherId = new Property(1, Long.class, "teacherId", false, "TEACHER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
    }

    public AllTeachersBeanDao(DaoConfig config) {
        super(config);
    }

    public AllTeachersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, the call does no harm when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. USER_ID is NOT NULL
        // because userId is a primitive and is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_TEACHERS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEACHER_ID\" INTEGER," + // 1: teacherId
                "\"NAME\" TEXT," + // 2: name
                "\"USER_ID\" INTEGER NOT NULL );"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_TEACHERS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllTeachersBean entity) {
        // The statement can be reused for several entities, so clearing it first makes a null
        // field write NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, the _id argument stays NULL and SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        Long teacherId = entity.getTeacherId();
        if (teacherId != null) {
            stmt.bindLong(2, teacherId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllTeachersBean entity) {
        // Same bindings as the other overload, for the platform's statement type; the two must
        // stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long teacherId = entity.getTeacherId();
        if (teacherId != null) {
            stmt.bindLong(2, teacherId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AllTeachersBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. Each nullable column is checked,
        // so a NULL becomes null rather than 0.
        AllTeachersBean entity = new AllTeachersBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teacherId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getLong(offset + 3) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AllTeachersBean entity, int offset) {
        // Refills an existing entity in place and leaves v untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeacherId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AllTeachersBean entity, long rowId) {
        // rowId is the _id value of the new row, since _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AllTeachersBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AllTeachersBean entity) {
        // False means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls rewrite a stored row by its key.
        return true;
    }

}
