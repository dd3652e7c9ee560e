/*
 * Plain per-student holder: profile fields set through setters, plus one live-figures object
 * created with the bean. LollipopScanner writes currHr and lastTime into that object from
 * Bluetooth scan callbacks, and screens read the same object, so the scanner and its readers share
 * it by reference.
 */
package cn.lanbefen.polar.net.bean;

/**
 * A student in the running lesson, with the live figures in sportData (never null). Not stored:
 * the lists live in PolarApp.
 */
public class UsersBean {
    /**
     * Final and created here, so the object stays the same for the life of the bean and references
     * held elsewhere stay valid. Starting fresh figures means a new UsersBean or resetting the
     * figures' fields.
     */
    private final UsersSportDataBean sportData = new UsersSportDataBean();
    private String name;
    private int studentId;
    private int classId;
    /**
     * Text, kept apart from the numeric deviceNo; the two are set separately and nothing here
     * keeps them consistent.
     */
    private String deviceId;
    private long deviceNo;
    private int restHeartRate;
    private int maxHeartRate;
    /**
     * The alarm bounds are stored as given; nothing here checks that minAlarmHr lies below
     * maxAlarmHr.
     */
    private int maxAlarmHr;
    private int minAlarmHr;
    /**
     * Weight and height default to 0.0 until set, so any figure derived from weight sees 0 if it
     * is never filled.
     */
    private double weight;
    private double height;
    private int trainingTime;
    private String mac;
    /**
     * flag and go start false and change only through their setters.
     */
    private boolean flag;
    private boolean go;
    private int badgeNum;

    public UsersSportDataBean getSportData() {
        return sportData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(int restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMaxAlarmHr() {
        return maxAlarmHr;
    }

    public void setMaxAlarmHr(int maxAlarmHr) {
        this.maxAlarmHr = maxAlarmHr;
    }

    public int getMinAlarmHr() {
        return minAlarmHr;
    }

    public void setMinAlarmHr(int minAlarmHr) {
        this.minAlarmHr = minAlarmHr;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isGo() {
        return go;
    }

    public void setGo(boolean go) {
        this.go = go;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
