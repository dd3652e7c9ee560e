/*
 * Maps LessonsBean objects to rows of one SQLite table and back for greenDAO's AbstractDao, which
 * calls these hooks on insert, load, refresh and update. The Properties ordinals, the column order
 * in createTable, the 1-based bind indexes and the cursor offsets all describe the same nine
 * columns, so moving or adding a column means changing all four together. The lesson marks list is
 * stored as one TEXT value through a converter, and the DAO hands its DaoSession to each attached
 * LessonsBean.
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
 * DAO for table "LESSONS_BEAN", in greenDAO 3.2.2 generator form.
 */
public class LessonsBeanDao extends AbstractDao<LessonsBean, Long> {

    public static final String TABLENAME = "LESSONS_BEAN";

    /**
     * Properties of entity LessonsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: it equals the cursor offset used in readEntity
         * and is one less than the bind index, so LessonId is read at offset+0 and bound at index
         * 1. Only this property carries the primary-key flag.
         */
        public final static Property LessonId = new Property(0, Long.class, "lessonId", true, "LESSON_ID");
        public final static Property CourseId = new Property(1, long.class, "courseId", false, "COURSE_ID");
        public final static Property TeacherId = new Property(2, long.class, "teacherId", false, "TEACHER_ID");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property TrainingTime = new Property(5, int.class, "trainingTime", false, "TRAINING_TIME");
        public final static Property BadgeTime = new Property(6, int.class, "badgeTime", false, "BADGE_TIME");
        public final static Property TargetRange = new Property(7, String.class, "targetRange", false, "TARGET_RANGE");
        /**
         * Declared as String.class though the entity holds a list, because the column stores the
         * converter's text form.
         */
        public final static Property LessonMarks = new Property(8, String.class, "lessonMarks", false, "LESSON_MARKS");
    }

    /**
     * Kept only for attachEntity; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    private final LessonsBean.LessonMarksConverter lessonMarksConverter = new LessonsBean.LessonMarksConverter();

    public LessonsBeanDao(DaoConfig config) {
        super(config);
    }

    public LessonsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LESSON_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid and
        // a row inserted with a null id gets a key chosen by SQLite. Columns backed by primitive
        // fields are NOT NULL; the String and list columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSONS_BEAN\" (" + //
                "\"LESSON_ID\" INTEGER PRIMARY KEY ," + // 0: lessonId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"TEACHER_ID\" INTEGER NOT NULL ," + // 2: teacherId
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"TRAINING_TIME\" INTEGER NOT NULL ," + // 5: trainingTime
                "\"BADGE_TIME\" INTEGER NOT NULL ," + // 6: badgeTime
                "\"TARGET_RANGE\" TEXT," + // 7: targetRange
                "\"LESSON_MARKS\" TEXT);"); // 8: lessonMarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSONS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonsBean entity) {
        // The statement is reused across entities, so old bindings must be cleared; otherwise a
        // null field, which is skipped below, would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();

        Long lessonId = entity.getLessonId();
        // A null id leaves slot 1 as NULL, which lets SQLite assign the key; updateKeyAfterInsert
        // then copies it back.
        if (lessonId != null) {
            stmt.bindLong(1, lessonId);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getTeacherId());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        List<LessonMarksBean> lessonMarks = entity.getLessonMarks();
        // A null list is stored as SQL NULL rather than passed to the converter; readEntity maps
        // NULL back to null without calling it.
        if (lessonMarks != null) {
            stmt.bindString(9, lessonMarksConverter.convertToDatabaseValue(lessonMarks));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonsBean entity) {
        // Same binding for a raw SQLiteStatement; both variants must bind the same indexes.
        stmt.clearBindings();

        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(1, lessonId);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getTeacherId());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        List<LessonMarksBean> lessonMarks = entity.getLessonMarks();
        if (lessonMarks != null) {
            stmt.bindString(9, lessonMarksConverter.convertToDatabaseValue(lessonMarks));
        }
    }

    @Override
    protected final void attachEntity(LessonsBean entity) {
        super.attachEntity(entity);
        // The base class registers the entity first, then the entity receives the session so it
        // can reach other DAOs later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset
        // itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LessonsBean readEntity(Cursor cursor, int offset) {
        // Columns that may hold NULL are tested with isNull so they come back as null instead of 0
        // or a converter call; NOT NULL columns are read directly. With offset 3, courseId comes
        // from column 4 and lessonMarks from column 11.
        LessonsBean entity = new LessonsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lessonId
                cursor.getLong(offset + 1), // courseId
                cursor.getLong(offset + 2), // teacherId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
                cursor.getInt(offset + 5), // trainingTime
                cursor.getInt(offset + 6), // badgeTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // targetRange
                cursor.isNull(offset + 8) ? null : lessonMarksConverter.convertToEntityProperty(cursor.getString(offset + 8)) // lessonMarks
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LessonsBean entity, int offset) {
        // Overwrites every field of an already loaded instance from the row; it must set the same
        // fields as the constructor call above.
        entity.setLessonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getLong(offset + 1));
        entity.setTeacherId(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrainingTime(cursor.getInt(offset + 5));
        entity.setBadgeTime(cursor.getInt(offset + 6));
        entity.setTargetRange(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLessonMarks(cursor.isNull(offset + 8) ? null : lessonMarksConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    protected final Long updateKeyAfterInsert(LessonsBean entity, long rowId) {
        // Storing the assigned rowId makes later update or delete calls on this object target the
        // inserted row.
        entity.setLessonId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LessonsBean entity) {
        if (entity != null) {
            return entity.getLessonId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonsBean entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getLessonId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao update rows from this object and refresh it in place through the
        // three-argument readEntity.
        return true;
    }

}
