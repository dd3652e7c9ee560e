/*
 * Holds one row of the visit-lesson table. Scalar fields map to their own columns, while the
 * teachers and students lists are each turned into one text column through TeachersConverter and
 * StudentsConverter. VisitLessonsBeanDao builds objects with the ten-argument constructor in
 * column order and refreshes them with the setters. The id stays null until the first insert
 * assigns it.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * Another teacher's lesson this teacher may watch, from the device sync. Teachers (the server's
 * one, then the signed-in teacher) and students are kept in the row as JSON.
 */
@Entity
public class VisitLessonsBean {
    /**
     * Null marks an object not yet stored; the DAO sets it from the row id after insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * These int fields map to NOT NULL columns, so a value that was never set is stored as 0.
     */
    private int studentNum;
    private int trainingTime;
    private int badgeTime;
    private String targetRange;
    /**
     * The whole list sits in one column, so changing one teacher means writing the row again; a
     * null list is stored as NULL.
     */
    @Convert(converter = TeachersConverter.class, columnType = String.class)
    private List<TeachersBeanX> teachers;
    @Convert(converter = StudentsConverter.class, columnType = String.class)
    private List<StudentsBeanXX> students;

    /**
     * Parameter order follows the table's column order, which readEntity relies on when it passes
     * values positionally.
     */
    public VisitLessonsBean(Long id, String name, String startTime, String endTime, int studentNum, int trainingTime, int badgeTime, String targetRange, List<TeachersBeanX> teachers, List<StudentsBeanXX> students) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.studentNum = studentNum;
        this.trainingTime = trainingTime;
        this.badgeTime = badgeTime;
        this.targetRange = targetRange;
        this.teachers = teachers;
        this.students = students;
    }

    public VisitLessonsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    public int getBadgeTime() {
        return badgeTime;
    }

    public void setBadgeTime(int badgeTime) {
        this.badgeTime = badgeTime;
    }

    public String getTargetRange() {
        return targetRange;
    }

    public void setTargetRange(String targetRange) {
        this.targetRange = targetRange;
    }

    public List<TeachersBeanX> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBeanX> teachers) {
        this.teachers = teachers;
    }

    public List<StudentsBeanXX> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBeanXX> students) {
        this.students = students;
    }

    /**
     * Each converter carries an anonymous TypeToken subclass so that the list's element type
     * survives erasure and Gson can rebuild the list from its text.
     */
    public static class TeachersConverter extends GsonConverter<List<TeachersBeanX>> {
        public TeachersConverter() {
            super(new TypeToken<List<TeachersBeanX>>() {
            });
        }
    }

    public static class StudentsConverter extends GsonConverter<List<StudentsBeanXX>> {
        public StudentsConverter() {
            super(new TypeToken<List<StudentsBeanXX>>() {
            });
        }
    }
}
