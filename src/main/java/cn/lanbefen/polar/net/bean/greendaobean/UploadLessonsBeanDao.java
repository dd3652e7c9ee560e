/*
 * Maps UploadLessonsBean objects to an eleven-column SQLite table for greenDAO's AbstractDao,
 * which calls these hooks on insert, load, refresh and update. The Properties ordinals,
 * createTable's column order, the 1-based bind indexes and the cursor offsets all describe the
 * same columns. For example, StartTime is ordinal 8, bound at index 9 and read at offset+8, so
 * moving a column means changing all four. Lesson marks go to one TEXT column through the entity's
 * Gson-based converter, and the DAO hands its DaoSession to each attached entity so getStudents
 * can load student rows.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "UPLOAD_LESSONS_BEAN", in greenDAO 3.2.2 generator form.
 */
public class UploadLessonsBeanDao extends AbstractDao<UploadLessonsBean, Long> {

    public static final String TABLENAME = "UPLOAD_LESSONS_BEAN";

    /**
     * Properties of entity UploadLessonsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is _id, unlike LESSON_ID in the synced lesson table, and it is the only
         * property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SchoolId = new Property(2, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property CourseId = new Property(3, long.class, "courseId", false, "COURSE_ID");
        public final static Property TeacherId = new Property(4, long.class, "teacherId", false, "TEACHER_ID");
        public final static Property TrainingTime = new Property(5, int.class, "trainingTime", false, "TRAINING_TIME");
        public final static Property BadgeTime = new Property(6, int.class, "badgeTime", false, "BADGE_TIME");
        public final static Property TargetRange = new Property(7, String.class, "targetRange", false, "TARGET_RANGE");
        public final static Property StartTime = new Property(8, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, String.class, "endTime", false, "END_TIME");
        /**
         * String.class because the column stores the converter's JSON text, not the list.
         */
        public final static Property LessonMarks = new Property(10, String.class, "lessonMarks", false, "LESSON_MARKS");
    }

    /**
     * Held only for attachEntity. It stays null when the one-argument constructor is used, and
     * getStudents on an entity attached that way throws DaoException.
     */
    private DaoSession daoSession;

    /**
     * A single converter instance serves both bindValues variants and both readEntity variants.
     */
    private final UploadLessonsBean.LessonMarksConverter lessonMarksConverter = new UploadLessonsBean.LessonMarksConverter();

    public UploadLessonsBeanDao(DaoConfig config) {
        super(config);
    }

    public UploadLessonsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns this into CREATE TABLE IF NOT EXISTS, so a repeated call on an
        // existing database does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids rising even after rows are deleted, so a new lesson never takes
        // an old id. Columns backed by primitive fields are NOT NULL; the others accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_LESSONS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 2: schoolId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 3: courseId
                "\"TEACHER_ID\" INTEGER NOT NULL ," + // 4: teacherId
                "\"TRAINING_TIME\" INTEGER NOT NULL ," + // 5: trainingTime
                "\"BADGE_TIME\" INTEGER NOT NULL ," + // 6: badgeTime
                "\"TARGET_RANGE\" TEXT," + // 7: targetRange
                "\"START_TIME\" TEXT," + // 8: startTime
                "\"END_TIME\" TEXT," + // 9: endTime
                "\"LESSON_MARKS\" TEXT);"); // 10: lessonMarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_LESSONS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadLessonsBean entity) {
        // Clears the previous entity's bindings. Without this, a null name, range, time or marks
        // list, which is skipped below, would be written with the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the database picks the key and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSchoolId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getTeacherId());
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }

        List<LessonMarksBean> lessonMarks = entity.getLessonMarks();
        // A null list is stored as SQL NULL without calling the converter.
        if (lessonMarks != null) {
            stmt.bindString(11, lessonMarksConverter.convertToDatabaseValue(lessonMarks));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadLessonsBean entity) {
        // Twin of the method above for a raw SQLiteStatement; both must bind the same eleven
        // indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSchoolId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getTeacherId());
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }

        List<LessonMarksBean> lessonMarks = entity.getLessonMarks();
        if (lessonMarks != null) {
            stmt.bindString(11, lessonMarksConverter.convertToDatabaseValue(lessonMarks));
        }
    }

    @Override
    protected final void attachEntity(UploadLessonsBean entity) {
        // Base registration comes first, then the session is set. getStudents needs the session to
        // reach UploadStudentsBeanDao and throws DaoException without it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key sits at offset
        // itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadLessonsBean readEntity(Cursor cursor, int offset) {
        // NULL in a nullable column becomes null instead of 0 or a converter call; NOT NULL
        // columns are read directly. With offset 0, lessonMarks comes from column 10.
        UploadLessonsBean entity = new UploadLessonsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // schoolId
                cursor.getLong(offset + 3), // courseId
                cursor.getLong(offset + 4), // teacherId
                cursor.getInt(offset + 5), // trainingTime
                cursor.getInt(offset + 6), // badgeTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // targetRange
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endTime
                cursor.isNull(offset + 10) ? null : lessonMarksConverter.convertToEntityProperty(cursor.getString(offset + 10)) // lessonMarks
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadLessonsBean entity, int offset) {
        // Reloads every field of an object already in memory and must set the same columns as the
        // constructor above. It leaves any cached students list untouched; resetStudents is what
        // clears that.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchoolId(cursor.getInt(offset + 2));
        entity.setCourseId(cursor.getLong(offset + 3));
        entity.setTeacherId(cursor.getLong(offset + 4));
        entity.setTrainingTime(cursor.getInt(offset + 5));
        entity.setBadgeTime(cursor.getInt(offset + 6));
        entity.setTargetRange(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLessonMarks(cursor.isNull(offset + 10) ? null : lessonMarksConverter.convertToEntityProperty(cursor.getString(offset + 10)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadLessonsBean entity, long rowId) {
        // Writes the new key into the object; student rows for this lesson use that id as their
        // tid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadLessonsBean entity) {
        // Returns null for a null entity; hasKey instead needs a non-null argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadLessonsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao run updates from this object and refresh it in place.
        return true;
    }

}
