/*
 * Maps StudentsBeanX objects to a five-column SQLite table for greenDAO's AbstractDao and answers
 * one relation query, fetching all rows whose TID equals a given lesson id. Properties ordinals,
 * createTable's column order, 1-based bind indexes and cursor offsets all describe the same
 * columns and must change together. The sport data object is stored as TEXT through
 * SportDataConverter, and the relation query is built once, cached in a field and copied per
 * thread for each call.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX.SportDataBean;

import java.util.List;

/**
 * DAO for table "STUDENTS_BEAN_X", in greenDAO 3.2.2 generator form.
 */
public class StudentsBeanXDao extends AbstractDao<StudentsBeanX, Long> {

    public static final String TABLENAME = "STUDENTS_BEAN_X";

    /**
     * Properties of entity StudentsBeanX.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id; ordinal 0 means it is bound at index 1 and read at
         * offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, Long.class, "tid", false, "TID");
        public final static Property StudentId = new Property(2, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * String.class because the column holds the converter's text, not the SportDataBean
         * itself.
         */
        public final static Property SportData = new Property(4, String.class, "sportData", false, "SPORT_DATA");
    }

    private final StudentsBeanX.SportDataConverter sportDataConverter = new StudentsBeanX.SportDataConverter();

    /**
     * Built lazily on the first relation lookup and reused afterwards; its creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<StudentsBeanX> lessonsBean_StudentsQuery;

    public StudentsBeanXDao(DaoConfig config) {
        super(config);
    }

    public StudentsBeanXDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO has no attachEntity override and keeps
        // no session of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, so a deleted
        // row's id is not given to a new one. STUDENT_ID is the only NOT NULL column besides the
        // key, matching the one primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENTS_BEAN_X\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" INTEGER," + // 1: tid
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 2: studentId
                "\"NAME\" TEXT," + // 3: name
                "\"SPORT_DATA\" TEXT);"); // 4: sportData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENTS_BEAN_X\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentsBeanX entity) {
        // Clearing first keeps a previous entity's values out of slots skipped below for null
        // fields, such as a null tid or name.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(2, tid);
        }
        stmt.bindLong(3, entity.getStudentId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        SportDataBean sportData = entity.getSportData();
        // A null SportDataBean is left as SQL NULL; only non-null objects go through the
        // converter.
        if (sportData != null) {
            stmt.bindString(5, sportDataConverter.convertToDatabaseValue(sportData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentsBeanX entity) {
        // Raw SQLiteStatement twin of the method above; both must bind the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(2, tid);
        }
        stmt.bindLong(3, entity.getStudentId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        SportDataBean sportData = entity.getSportData();
        if (sportData != null) {
            stmt.bindString(5, sportDataConverter.convertToDatabaseValue(sportData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StudentsBeanX readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so they become null rather than 0 or a converter
        // call on NULL; studentId is NOT NULL and read directly.
        StudentsBeanX entity = new StudentsBeanX( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tid
                cursor.getInt(offset + 2), // studentId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : sportDataConverter.convertToEntityProperty(cursor.getString(offset + 4)) // sportData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StudentsBeanX entity, int offset) {
        // Refreshes an existing instance field by field; it must cover the same columns as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStudentId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSportData(cursor.isNull(offset + 4) ? null : sportDataConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(StudentsBeanX entity, long rowId) {
        // Copies the assigned rowId into the object so it can be updated or deleted later and
        // hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StudentsBeanX entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudentsBeanX entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "students" to-many relationship of LessonsBean. */
    public List<StudentsBeanX> _queryLessonsBean_Students(Long tid) {
        // Only the one-time build is synchronized, so the query object is created once even if two
        // threads arrive together.
        synchronized (this) {
            if (lessonsBean_StudentsQuery == null) {
                QueryBuilder<StudentsBeanX> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its real value is set on each call below.
                queryBuilder.where(Properties.Tid.eq(null));
                lessonsBean_StudentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting the
        // parameter here does not race with other threads. Example: tid 7 sets parameter 0 to 7,
        // and list() returns every row with TID = 7.
        Query<StudentsBeanX> query = lessonsBean_StudentsQuery.forCurrentThread();
        query.setParameter(0, tid);
        return query.list();
    }

}
