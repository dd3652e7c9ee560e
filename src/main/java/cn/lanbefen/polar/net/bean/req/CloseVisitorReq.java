package cn.lanbefen.polar.net.bean.req;

/**
 * Ends the visit lesson of courseId that began at startTime.
 */
public class CloseVisitorReq {
    public int schoolId;
    public long courseId;
    public String startTime;
}
