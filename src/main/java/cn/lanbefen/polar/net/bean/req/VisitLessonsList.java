package cn.lanbefen.polar.net.bean.req;

import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.net.bean.result.BaseResult;

import java.util.List;

/**
 * Reply to device sync: the school's devices, its open visit lessons and its teachers. The
 * server always sends the first two lists, possibly empty.
 */
public class VisitLessonsList extends BaseResult {
    private List<DevicesBean> devices;
    private List<VisitLessonsBean> visitLessons;
    private List<AllTeachersBean> teachers;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public List<VisitLessonsBean> getVisitLessons() {
        return visitLessons;
    }

    public List<AllTeachersBean> getTeachers() {
        return teachers;
    }
}
