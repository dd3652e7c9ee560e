/*
 * Holds one student's identity, device link, heart-rate settings, weight and height as read-only
 * values. With getters only and no setters or value constructor, its fields keep Java defaults (0,
 * 0.0, null) unless set by reflection.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * A student of a visit lesson, from the device sync JSON; kept inside the visit lesson row.
 */
public class StudentsBeanXX {
    private int studentId;
    private String name;
    private int classId;
    private String deviceId;
    private int deviceNo;
    private int restHeartRate;
    private int maxHeartRate;
    /**
     * Kept beside restHeartRate as a separate value; nothing here relates the two.
     */
    private int quietHeartRate;
    private int maxAlarmHr;
    private int minAlarmHr;
    private double weight;
    private double height;

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public int getClassId() {
        return classId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceNo() {
        return deviceNo;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getQuietHeartRate() {
        return quietHeartRate;
    }

    public int getMaxAlarmHr() {
        return maxAlarmHr;
    }

    public int getMinAlarmHr() {
        return minAlarmHr;
    }

    public double getWeight() {
        return weight;
    }

    public double getHeight() {
        return height;
    }
}
