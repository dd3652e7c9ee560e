package cn.lanbefen.polar.net.bean.req;

import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.result.BaseResult;

import java.util.List;

/**
 * Reply to course sync: one page of courses, empty after the last page.
 */
public class CurriculumList extends BaseResult {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }
}
