/*
 * Holds one row of a lesson's student table, with each field mapped to a column and sportData
 * stored as a single text column through SportDataConverter. UploadStudentsBeanDao builds objects
 * with the eight-argument constructor, in column order, and fills existing ones through the
 * setters. The id stays null until the first insert assigns it.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A student of a local lesson (UploadLessonsBean.students, joined on tid = the lesson's id).
 * The figures are kept in the row as JSON.
 */
@Entity
public class UploadStudentsBean {
    /**
     * Null marks an object not yet stored; after insert the DAO writes the new row id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Boxed so it may be null; the lesson's student lookup selects rows by this value.
     */
    private Long tid;
    private int studentId;
    private int classId;
    private String deviceId;
    private int deviceNo;
    private int quietHr;
    /**
     * A null value is stored as NULL and reads back as null without passing through the converter.
     */
    @Convert(converter = SportDataConverter.class, columnType = String.class)
    private UploadSportDataBean sportData;

    /**
     * Argument order must match the column order readEntity passes in: id, tid, studentId,
     * classId, deviceId, deviceNo, quietHr, sportData.
     */
    public UploadStudentsBean(Long id, Long tid, int studentId, int classId, String deviceId, int deviceNo, int quietHr, UploadSportDataBean sportData) {
        this.id = id;
        this.tid = tid;
        this.studentId = studentId;
        this.classId = classId;
        this.deviceId = deviceId;
        this.deviceNo = deviceNo;
        this.quietHr = quietHr;
        this.sportData = sportData;
    }

    public UploadStudentsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(int deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getQuietHr() {
        return quietHr;
    }

    public void setQuietHr(int quietHr) {
        this.quietHr = quietHr;
    }

    public UploadSportDataBean getSportData() {
        return sportData;
    }

    public void setSportData(UploadSportDataBean sportData) {
        this.sportData = sportData;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type at run time, which Gson needs to
     * rebuild the object from text despite erasure.
     */
    public static class SportDataConverter extends GsonConverter<UploadSportDataBean> {
        public SportDataConverter() {
            super(new TypeToken<UploadSportDataBean>() {
            });
        }
    }
}
