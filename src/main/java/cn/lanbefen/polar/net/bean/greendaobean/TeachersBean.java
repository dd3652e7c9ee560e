package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * A teacher of a course, from the course JSON; kept inside the course row. The first one owns the
 * course.
 */
public class TeachersBean {
    private long teacherId;

    public long getTeacherId() {
        return teacherId;
    }
}
