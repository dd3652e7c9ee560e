/*
 * One row per device, with a local auto-increment id kept apart from the server's deviceId.
 * DevicesBeanDao builds it with the five-argument constructor and refreshes it through the
 * setters.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A heart-rate sensor of the school from the device sync, tagged with the signed-in teacher
 * (userId) that stored it.
 */
@Entity
public class DevicesBean {
    /**
     * autoincrement means SQLite never reuses an id, even after rows are deleted; a null id lets
     * SQLite assign one on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String deviceId;
    /**
     * deviceNo and userId are primitive longs, so their columns are NOT NULL and hold 0 when
     * unset.
     */
    private long deviceNo;
    private String mac;
    private long userId;

    public DevicesBean(Long id, String deviceId, long deviceNo, String mac, long userId) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceNo = deviceNo;
        this.mac = mac;
        this.userId = userId;
    }

    public DevicesBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
