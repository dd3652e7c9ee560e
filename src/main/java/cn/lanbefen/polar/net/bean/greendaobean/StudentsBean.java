/*
 * Holds one student's identity, device link and heart-rate settings as read-only values. With
 * getters only and no setters or value constructor, its fields keep Java defaults (0, 0.0, null)
 * unless set by reflection.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * A student of a course, from the course JSON; kept inside the course row.
 */
public class StudentsBean {
    private int studentId;
    private String name;
    private int classId;
    private String deviceId;
    private int deviceNo;
    private int restHeartRate;
    private int maxHeartRate;
    private int maxAlarmHr;
    private int minAlarmHr;
    /**
     * Height and weight are the only fractional values; every other number here is an int.
     */
    private double height;
    private double weight;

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

    public int getMaxAlarmHr() {
        return maxAlarmHr;
    }

    public int getMinAlarmHr() {
        return minAlarmHr;
    }

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }
}
