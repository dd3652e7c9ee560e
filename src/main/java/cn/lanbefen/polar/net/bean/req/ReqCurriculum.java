package cn.lanbefen.polar.net.bean.req;

/**
 * One page of the school's courses; page counts from 1.
 */
public class ReqCurriculum {
    public int schoolId;
    public int page;
    public int pageSize;
}
