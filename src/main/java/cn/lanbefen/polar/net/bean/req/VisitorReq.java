package cn.lanbefen.polar.net.bean.req;

/**
 * Invites (actionType 1) or uninvites (actionType 2) the teacher teacherIds to watch the lesson
 * of courseId that began at startTime.
 */
public class VisitorReq {
    public int schoolId;
    public long courseId;
    public String teacherIds;
    public String startTime;
    public String targetRange;
    public int trainingTime;
    public int badgeTime;
    public int actionType;
}
