/*
 * Holds one course row for greenDAO. Scalar fields each map to their own column, while the teacher
 * and student lists pass through the nested converters into JSON text columns. CoursesBeanDao
 * builds instances with the all-argument constructor when reading rows and reads them back through
 * the getters when binding an insert or update. The setters let the DAO refresh an existing
 * instance in place.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * A course from the course sync, keyed by the server's courseId. trainingTime counts tens of
 * minutes. Teachers (the first one owns the course) and students are kept in the row as JSON.
 */
@Entity
public class CoursesBean {
    @Id
    private Long courseId;
    /**
     * Primitive fields map to NOT NULL columns and default to 0 when never set, so a missing
     * school reads back as 0 rather than null.
     */
    private int schoolId;
    private String name;
    private String startTime;
    private String endTime;
    private int studentNum;
    private String targetRange;
    private int trainingTime;
    /**
     * columnType String means the whole list is one TEXT value; a null list stays SQL NULL, while
     * an empty list is stored as JSON text.
     */
    @Convert(converter = TeachersConverter.class, columnType = String.class)
    private List<TeachersBean> teachers;
    @Convert(converter = StudentsConverter.class, columnType = String.class)
    private List<StudentsBean> students;

    /**
     * The parameter order must match the order CoursesBeanDao.readEntity reads the cursor columns,
     * offset+0 through offset+9; swapping two same-typed parameters would compile but mix up the
     * columns.
     */
    public CoursesBean(Long courseId, int schoolId, String name, String startTime, String endTime, int studentNum, String targetRange, int trainingTime, List<TeachersBean> teachers, List<StudentsBean> students) {
        this.courseId = courseId;
        this.schoolId = schoolId;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.studentNum = studentNum;
        this.targetRange = targetRange;
        this.trainingTime = trainingTime;
        this.teachers = teachers;
        this.students = students;
    }

    public CoursesBean() {
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getTargetRange() {
        return targetRange;
    }

    public void setTargetRange(String targetRange) {
        this.targetRange = targetRange;
    }

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type List<TeachersBean>, so Gson
     * rebuilds each element as a TeachersBean rather than a generic map. The DAO creates it with
     * the public no-argument constructor.
     */
    public static class TeachersConverter extends GsonConverter<List<TeachersBean>> {
        public TeachersConverter() {
            super(new TypeToken<List<TeachersBean>>() {
            });
        }
    }

    /**
     * Same as TeachersConverter, with StudentsBean as the element type.
     */
    public static class StudentsConverter extends GsonConverter<List<StudentsBean>> {
        public StudentsConverter() {
            super(new TypeToken<List<StudentsBean>>() {
            });
        }
    }
}
