/*
 * Maps UploadStudentsBean objects to and from the UPLOAD_STUDENTS_BEAN table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through these overrides. Column positions
 * are fixed by Properties: each ordinal is the cursor offset when reading and one less than the
 * statement index when binding. createTable, both bindValues methods and both readEntity methods
 * must keep that order. sportData passes through one shared SportDataConverter in both directions.
 * _queryUploadLessonsBean_Students returns the students whose tid equals a given lesson id,
 * building its query once and reusing it.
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

import java.util.List;

/**
 * DAO for table "UPLOAD_STUDENTS_BEAN", in greenDAO 3.2.2 generator form.
 */
public class UploadStudentsBeanDao extends AbstractDao<UploadStudentsBean, Long> {

    public static final String TABLENAME = "UPLOAD_STUDENTS_BEAN";

    /**
     * Properties of entity UploadStudentsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; for example, SportData's ordinal 7 is read at offset +
         * 7 and bound at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, Long.class, "tid", false, "TID");
        public final static Property StudentId = new Property(2, int.class, "studentId", false, "STUDENT_ID");
        public final static Property ClassId = new Property(3, int.class, "classId", false, "CLASS_ID");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceNo = new Property(5, int.class, "deviceNo", false, "DEVICE_NO");
        public final static Property QuietHr = new Property(6, int.class, "quietHr", false, "QUIET_HR");
        public final static Property SportData = new Property(7, String.class, "sportData", false, "SPORT_DATA");
    }

    /**
     * One instance serves every bind and read of this DAO.
     */
    private final UploadStudentsBean.SportDataConverter sportDataConverter = new UploadStudentsBean.SportDataConverter();

    /**
     * Built on first use and then shared between threads, guarded by the lock on this DAO.
     */
    private Query<UploadStudentsBean> uploadLessonsBean_StudentsQuery;

    public UploadStudentsBeanDao(DaoConfig config) {
        super(config);
    }

    public UploadStudentsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The int fields are NOT NULL because a primitive cannot hold null, while the Long, String
        // and converted sportData columns stay nullable. AUTOINCREMENT keeps SQLite from reusing
        // the row id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_STUDENTS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" INTEGER," + // 1: tid
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 2: studentId
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 3: classId
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"DEVICE_NO\" INTEGER NOT NULL ," + // 5: deviceNo
                "\"QUIET_HR\" INTEGER NOT NULL ," + // 6: quietHr
                "\"SPORT_DATA\" TEXT);"); // 7: sportData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_STUDENTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadStudentsBean entity) {
        // The statement is reused, so clearing first keeps a value bound for an earlier entity
        // from filling a column that is null for this one; an unbound index is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, and SQLite then chooses the new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(2, tid);
        }
        stmt.bindLong(3, entity.getStudentId());
        stmt.bindLong(4, entity.getClassId());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
        stmt.bindLong(6, entity.getDeviceNo());
        stmt.bindLong(7, entity.getQuietHr());

        UploadSportDataBean sportData = entity.getSportData();
        // Only a non-null sportData reaches the converter; the column then holds its text form.
        if (sportData != null) {
            stmt.bindString(8, sportDataConverter.convertToDatabaseValue(sportData));
        }
    }

    /**
     * These are the same bindings through Android's statement type, so any column change must be
     * made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadStudentsBean entity) {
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
        stmt.bindLong(4, entity.getClassId());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
        stmt.bindLong(6, entity.getDeviceNo());
        stmt.bindLong(7, entity.getQuietHr());

        UploadSportDataBean sportData = entity.getSportData();
        if (sportData != null) {
            stmt.bindString(8, sportDataConverter.convertToDatabaseValue(sportData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at the
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadStudentsBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull before reading, so NULL becomes null rather than
        // a number; the NOT NULL int columns are read directly.
        UploadStudentsBean entity = new UploadStudentsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tid
                cursor.getInt(offset + 2), // studentId
                cursor.getInt(offset + 3), // classId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
                cursor.getInt(offset + 5), // deviceNo
                cursor.getInt(offset + 6), // quietHr
                cursor.isNull(offset + 7) ? null : sportDataConverter.convertToEntityProperty(cursor.getString(offset + 7)) // sportData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadStudentsBean entity, int offset) {
        // Fills an existing object in place, so every holder of that reference sees the stored
        // values after a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStudentId(cursor.getInt(offset + 2));
        entity.setClassId(cursor.getInt(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceNo(cursor.getInt(offset + 5));
        entity.setQuietHr(cursor.getInt(offset + 6));
        entity.setSportData(cursor.isNull(offset + 7) ? null : sportDataConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadStudentsBean entity, long rowId) {
        // Writing the row id back lets a later update or delete of this object find its row, and
        // hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadStudentsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadStudentsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that objects of this type may be updated by key.
        return true;
    }

    /** Internal query to resolve the "students" to-many relationship of UploadLessonsBean. */
    public List<UploadStudentsBean> _queryUploadLessonsBean_Students(Long tid) {
        // The lazy build is locked so that two threads cannot both create the cached query.
        synchronized (this) {
            if (uploadLessonsBean_StudentsQuery == null) {
                QueryBuilder<UploadStudentsBean> queryBuilder = queryBuilder();
                // The null only reserves parameter 0; each call sets the real tid below.
                queryBuilder.where(Properties.Tid.eq(null));
                uploadLessonsBean_StudentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot change
        // a query another thread is running.
        Query<UploadStudentsBean> query = uploadLessonsBean_StudentsQuery.forCurrentThread();
        query.setParameter(0, tid);
        return query.list();
    }

}
