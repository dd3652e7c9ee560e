/*
 * Upload request body holding lesson records, set through setLessons and with no getter.
 */
package cn.lanbefen.polar.net.bean.req;

import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;

import java.util.List;

public class UploadDataReq {
    private List<UploadLessonsBean> lessons;

    public void setLessons(List<UploadLessonsBean> lessons) {
        this.lessons = lessons;
    }
}
