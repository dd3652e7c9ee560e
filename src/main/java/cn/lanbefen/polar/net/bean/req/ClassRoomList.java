package cn.lanbefen.polar.net.bean.req;

import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.result.BaseResult;

import java.util.List;

/**
 * Reply to lesson sync: one page of a course's lessons, each with its students' sport data.
 */
public class ClassRoomList extends BaseResult {
    private List<LessonsBean> lessons;

    public List<LessonsBean> getLessons() {
        return lessons;
    }
}
