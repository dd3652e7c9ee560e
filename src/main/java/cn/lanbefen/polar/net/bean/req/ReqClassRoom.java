package cn.lanbefen.polar.net.bean.req;

/**
 * One page of a course's lessons with an id above lastLessonId (0 when none is stored yet).
 */
public class ReqClassRoom {
    public int schoolId;
    public int courseId;
    public int lastLessonId;
    public int page;
    public int pageSize;
}
