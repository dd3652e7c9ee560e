package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A lesson run on this tablet, kept until it is uploaded. trainingTime and badgeTime are
 * minutes. Its students are UploadStudentsBean rows with tid = id; its marks (null until the first)
 * are kept in the row as JSON. It travels as Gson JSON in intents and in the upload body.
 */
@Entity
public class UploadLessonsBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private int schoolId;
    private long courseId;
    private long teacherId;
    private int trainingTime;
    private int badgeTime;
    private String targetRange;
    private String startTime;
    private String endTime;
    @Convert(converter = LessonMarksConverter.class, columnType = String.class)
    private List<LessonMarksBean> lessonMarks;

    @ToMany(referencedJoinProperty = "tid")
    private List<UploadStudentsBean> students;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UploadLessonsBean(Long id, String name, int schoolId, long courseId, long teacherId, int trainingTime, int badgeTime, String targetRange, String startTime, String endTime, List<LessonMarksBean> lessonMarks) {
        this.id = id;
        this.name = name;
        this.schoolId = schoolId;
        this.courseId = courseId;
        this.teacherId = teacherId;
        this.trainingTime = trainingTime;
        this.badgeTime = badgeTime;
        this.targetRange = targetRange;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lessonMarks = lessonMarks;
    }

    public UploadLessonsBean() {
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

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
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

    public List<LessonMarksBean> getLessonMarks() {
        return lessonMarks;
    }

    public void setLessonMarks(List<LessonMarksBean> lessonMarks) {
        this.lessonMarks = lessonMarks;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<UploadStudentsBean> getStudents() {
        if (students == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UploadStudentsBeanDao targetDao = daoSession.getUploadStudentsBeanDao();
            List<UploadStudentsBean> studentsNew = targetDao._queryUploadLessonsBean_Students(id);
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

    /** Puts a list in place of the loaded one, so that it goes out with the bean's JSON. */
    public void setStudents(List<UploadStudentsBean> students) {
        this.students = students;
    }

    public static class LessonMarksConverter extends GsonConverter<List<LessonMarksBean>> {
        public LessonMarksConverter() {
            super(new TypeToken<List<LessonMarksBean>>() {
            });
        }
    }
}
