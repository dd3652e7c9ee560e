/*
 * Maps CoursesBean to the COURSES_BEAN table. The column order is fixed by the Properties
 * ordinals: createTable declares the columns in that order, both bindValues overloads fill
 * parameters 1 to 10 in that order, and both readEntity methods read offset+0 to offset+9 in that
 * order. A new field has to go in at the same position in all five places. The two list fields
 * pass through one converter instance each, held by the DAO, which turns them into JSON on write
 * and parses them on read. courseId serves as both the SQLite row id and the identity-scope key.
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
 * DAO for table "COURSES_BEAN", in greenDAO 3.2.2 generator form.
 */
public class CoursesBeanDao extends AbstractDao<CoursesBean, Long> {

    public static final String TABLENAME = "COURSES_BEAN";

    /**
     * Properties of entity CoursesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks CourseId as the only primary-key property; its column is named
         * COURSE_ID instead of _id.
         */
        public final static Property CourseId = new Property(0, Long.class, "courseId", true, "COURSE_ID");
        public final static Property SchoolId = new Property(1, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property StudentNum = new Property(5, int.class, "studentNum", false, "STUDENT_NUM");
        public final static Property TargetRange = new Property(6, String.class, "targetRange", false, "TARGET_RANGE");
        public final static Property TrainingTime = new Property(7, int.class, "trainingTime", false, "TRAINING_TIME");
        /**
         * Declared as String.class because the column holds the converter's JSON text, not the
         * list itself; queries on it compare JSON strings.
         */
        public final static Property Teachers = new Property(8, String.class, "teachers", false, "TEACHERS");
        public final static Property Students = new Property(9, String.class, "students", false, "STUDENTS");
    }

    /**
     * Built once per DAO and reused for every row bound or read by this DAO.
     */
    private final CoursesBean.TeachersConverter teachersConverter = new CoursesBean.TeachersConverter();
    private final CoursesBean.StudentsConverter studentsConverter = new CoursesBean.StudentsConverter();

    public CoursesBeanDao(DaoConfig config) {
        super(config);
    }

    public CoursesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to false, the CREATE fails if the table already exists;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSES_BEAN\" (" + //
                "\"COURSE_ID\" INTEGER PRIMARY KEY ," + // 0: courseId
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 1: schoolId
                "\"NAME\" TEXT," + // 2: name
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"STUDENT_NUM\" INTEGER NOT NULL ," + // 5: studentNum
                "\"TARGET_RANGE\" TEXT," + // 6: targetRange
                "\"TRAINING_TIME\" INTEGER NOT NULL ," + // 7: trainingTime
                "\"TEACHERS\" TEXT," + // 8: teachers
                "\"STUDENTS\" TEXT);"); // 9: students
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursesBean entity) {
        // Statements are reused across entities, and a null field skips its bind below; without
        // the clear, that parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long courseId = entity.getCourseId();
        // Leaving parameter 1 unbound inserts NULL into the INTEGER PRIMARY KEY, so SQLite assigns
        // the row id.
        if (courseId != null) {
            stmt.bindLong(1, courseId);
        }
        stmt.bindLong(2, entity.getSchoolId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getStudentNum());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(7, targetRange);
        }
        stmt.bindLong(8, entity.getTrainingTime());

        List<TeachersBean> teachers = entity.getTeachers();
        if (teachers != null) {
            // An empty list is still bound, as the JSON text "[]", so only a null list gives a
            // NULL column.
            stmt.bindString(9, teachersConverter.convertToDatabaseValue(teachers));
        }

        List<StudentsBean> students = entity.getStudents();
        if (students != null) {
            stmt.bindString(10, studentsConverter.convertToDatabaseValue(students));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursesBean entity) {
        stmt.clearBindings();

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(1, courseId);
        }
        stmt.bindLong(2, entity.getSchoolId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindLong(6, entity.getStudentNum());

        String targetRange = entity.getTargetRange();
        if (targetRange != null) {
            stmt.bindString(7, targetRange);
        }
        stmt.bindLong(8, entity.getTrainingTime());

        List<TeachersBean> teachers = entity.getTeachers();
        if (teachers != null) {
            stmt.bindString(9, teachersConverter.convertToDatabaseValue(teachers));
        }

        List<StudentsBean> students = entity.getStudents();
        if (students != null) {
            stmt.bindString(10, studentsConverter.convertToDatabaseValue(students));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same reader works when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CoursesBean readEntity(Cursor cursor, int offset) {
        // The NOT NULL int columns are read with getInt and no null check. Only nullable columns
        // take the isNull branch, so a NULL JSON column gives a null list, not an empty one.
        CoursesBean entity = new CoursesBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // courseId
                cursor.getInt(offset + 1), // schoolId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
                cursor.getInt(offset + 5), // studentNum
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetRange
                cursor.getInt(offset + 7), // trainingTime
                cursor.isNull(offset + 8) ? null : teachersConverter.convertToEntityProperty(cursor.getString(offset + 8)), // teachers
                cursor.isNull(offset + 9) ? null : studentsConverter.convertToEntityProperty(cursor.getString(offset + 9)) // students
        );
        // A new instance is built for each row read; the converters give each instance its own
        // list objects.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CoursesBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting the lists
        // to null when their columns are NULL.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchoolId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStudentNum(cursor.getInt(offset + 5));
        entity.setTargetRange(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrainingTime(cursor.getInt(offset + 7));
        entity.setTeachers(cursor.isNull(offset + 8) ? null : teachersConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setStudents(cursor.isNull(offset + 9) ? null : studentsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CoursesBean entity, long rowId) {
        // The rowid SQLite returns is the value stored in COURSE_ID, an alias of the rowid. For
        // example, inserting with courseId null and getting rowid 7 leaves courseId set to 7.
        entity.setCourseId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoursesBean entity) {
        // Tolerates a null entity and returns null, unlike hasKey below.
        if (entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoursesBean entity) {
        // Dereferences the entity, so it must not be null here.
        return entity.getCourseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because CoursesBean has setters, so an existing instance can be filled through the
        // in-place readEntity.
        return true;
    }

}
