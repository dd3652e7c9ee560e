package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished lesson from the lesson sync, keyed by the server's lessonId. Its students are
 * StudentsBeanX rows with tid = lessonId; its marks are kept in the row as JSON.
 */
@Entity
public class LessonsBean {
    @Id
    private Long lessonId;
    private long courseId;
    private long teacherId;
    private String startTime;
    private String endTime;
    private int trainingTime;
    private int badgeTime;
    private String targetRange;
    @Convert(converter = LessonMarksConverter.class, columnType = String.class)
    private List<LessonMarksBean> lessonMarks;

    @ToMany(referencedJoinProperty = "tid")
    private List<StudentsBeanX> students;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public LessonsBean(Long lessonId, long courseId, long teacherId, String startTime, String endTime, int trainingTime, int badgeTime, String targetRange, List<LessonMarksBean> lessonMarks) {
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.teacherId = teacherId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trainingTime = trainingTime;
        this.badgeTime = badgeTime;
        this.targetRange = targetRange;
        this.lessonMarks = lessonMarks;
    }

    public LessonsBean() {
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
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

    public void setLessonMarks(List<LessonMarksBean> lessonMarks) {
        this.lessonMarks = lessonMarks;
    }

    /** Never null: a lesson without marks gives an empty list. */
    public List<LessonMarksBean> getLessonMarks() {
        if (lessonMarks == null) {
            lessonMarks = new ArrayList<>();
        }
        return lessonMarks;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<StudentsBeanX> getStudents() {
        if (students == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StudentsBeanXDao targetDao = daoSession.getStudentsBeanXDao();
            List<StudentsBeanX> studentsNew = targetDao._queryLessonsBean_Students(lessonId);
            synchronized (this) {
                if (students == null) {
                    students = studentsNew;
                }
            }
        }
        return students;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStudents() {
        students = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public static class LessonMarksConverter extends GsonConverter<List<LessonMarksBean>> {
        public LessonMarksConverter() {
            super(new TypeToken<List<LessonMarksBean>>() {
            });
        }
    }
}
