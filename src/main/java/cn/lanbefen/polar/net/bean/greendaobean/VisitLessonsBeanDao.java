/*
 * Maps VisitLessonsBean objects to and from the VISIT_LESSONS_BEAN table for greenDAO's
 * AbstractDao, which calls these overrides to create, bind, read and key rows. Properties fixes
 * ten columns: an ordinal is the cursor offset when reading and the statement index minus one when
 * binding. createTable, both bindValues overloads and both readEntity methods must agree on this
 * order. The teachers and students lists each pass through their own converter, so they live
 * inside the row and have no table or relation query of their own.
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
 * DAO for table "VISIT_LESSONS_BEAN", in greenDAO 3.2.2 generator form.
 */
public class VisitLessonsBeanDao extends AbstractDao<VisitLessonsBean, Long> {

    public static final String TABLENAME = "VISIT_LESSONS_BEAN";

    /**
     * Properties of entity VisitLessonsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For example, Students has ordinal 9, so it is read at offset + 9 and bound at index 10.
         * Teachers and Students are typed String because their columns hold the converted text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        public final static Property StudentNum = new Property(4, int.class, "studentNum", false, "STUDENT_NUM");
        public final static Property TrainingTime = new Property(5, int.class, "trainingTime", false, "TRAINING_TIME");
        public final static Property BadgeTime = new Property(6, int.class, "badgeTime", false, "BADGE_TIME");
        public final static Property TargetRange = new Property(7, String.class, "targetRange", false, "TARGET_RANGE");
        public final static Property Teachers = new Property(8, String.class, "teachers", false, "TEACHERS");
        public final static Property Students = new Property(9, String.class, "students", false, "STUDENTS");
    }

    /**
     * Each converter is created once per DAO and used for every bind and read of its list column.
     */
    private final VisitLessonsBean.TeachersConverter teachersConverter = new VisitLessonsBean.TeachersConverter();
    private final VisitLessonsBean.StudentsConverter studentsConverter = new VisitLessonsBean.StudentsConverter();

    public VisitLessonsBeanDao(DaoConfig config) {
        super(config);
    }

    public VisitLessonsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three int fields get NOT NULL because a primitive never carries null; every text
        // column, including the two converted lists, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VISIT_LESSONS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"END_TIME\" TEXT," + // 3: endTime
                "\"STUDENT_NUM\" INTEGER NOT NULL ," + // 4: studentNum
                "\"TRAINING_TIME\" INTEGER NOT NULL ," + // 5: trainingTime
                "\"BADGE_TIME\" INTEGER NOT NULL ," + // 6: badgeTime
                "\"TARGET_RANGE\" TEXT," + // 7: targetRange
                "\"TEACHERS\" TEXT," + // 8: teachers
                "\"STUDENTS\" TEXT);"); // 9: students
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISIT_LESSONS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitLessonsBean entity) {
        // Clearing first matters because the statement is reused: a field that is null here would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id unbound lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        // The ints are bound unconditionally, so a Java default of 0 is written as 0.
        stmt.bindLong(5, entity.getStudentNum());
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        List<TeachersBeanX> teachers = entity.getTeachers();
        // A list is converted only when present, so a null list stays NULL and never reaches the
        // converter.
        if (teachers != null) {
            stmt.bindString(9, teachersConverter.convertToDatabaseValue(teachers));
        }

        List<StudentsBeanXX> students = entity.getStudents();
        if (students != null) {
            stmt.bindString(10, studentsConverter.convertToDatabaseValue(students));
        }
    }

    /**
     * This overload mirrors the one above for Android's statement type; both must change together
     * when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitLessonsBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        stmt.bindLong(5, entity.getStudentNum());
        stmt.bindLong(6, entity.getTrainingTime());
        stmt.bindLong(7, entity.getBadgeTime());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(8, targetRange);
        }

        List<TeachersBeanX> teachers = entity.getTeachers();
        if (teachers != null) {
            stmt.bindString(9, teachersConverter.convertToDatabaseValue(teachers));
        }

        List<StudentsBeanXX> students = entity.getStudents();
        if (students != null) {
            stmt.bindString(10, studentsConverter.convertToDatabaseValue(students));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index, so the same reader works when this entity's
        // columns do not start at the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VisitLessonsBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so NULL reads back as null; the list columns
        // are parsed by their converters only when text is present.
        VisitLessonsBean entity = new VisitLessonsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endTime
                cursor.getInt(offset + 4), // studentNum
                cursor.getInt(offset + 5), // trainingTime
                cursor.getInt(offset + 6), // badgeTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // targetRange
                cursor.isNull(offset + 8) ? null : teachersConverter.convertToEntityProperty(cursor.getString(offset + 8)), // teachers
                cursor.isNull(offset + 9) ? null : studentsConverter.convertToEntityProperty(cursor.getString(offset + 9)) // students
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VisitLessonsBean entity, int offset) {
        // Overwrites every field of an existing object, including id, so that after a refresh it
        // matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStudentNum(cursor.getInt(offset + 4));
        entity.setTrainingTime(cursor.getInt(offset + 5));
        entity.setBadgeTime(cursor.getInt(offset + 6));
        entity.setTargetRange(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeachers(cursor.isNull(offset + 8) ? null : teachersConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setStudents(cursor.isNull(offset + 9) ? null : studentsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(VisitLessonsBean entity, long rowId) {
        // Storing the new row id in the object lets later updates and deletes target this row and
        // makes hasKey return true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VisitLessonsBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitLessonsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity type can be updated by key.
        return true;
    }

}
