/*
 * Plain holder with no logic or checks: every setter stores its argument as given and every getter
 * returns the stored value. getHr and getLessonMarksBeans therefore hand out the same array and
 * list the record holds, so changing them changes the record. Fields never set read as 0, 0.0 or
 * null, so a record filled only in part shows zeros rather than failing.
 */
package cn.lanbefen.polar.net.bean;

import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;

import java.util.List;

/**
 * A student's figures in one history record, as the history screen shows them.
 */
public class HUsersBean {
    private String name;
    /**
     * Null until setHr is called; nothing here checks its length or its elements.
     */
    private String[] hr;
    private int avgHeartRate;
    private int maxHeartRate;
    /**
     * Starts at 0, not at a "none yet" marker like the live figures' 211, so a record whose
     * minimum was never set shows 0.
     */
    private int minHeartRate;
    private int xlzb;
    /**
     * The only fractional figure; it is stored as a double, so a caller that rounds it for display
     * does so itself.
     */
    private double xlzs;
    private int kcal;
    private int mbqTotalTime;
    private int totalTime;
    /**
     * time1 to time5 are five separate counters with no sum kept. totalTime and mbqTotalTime are
     * set on their own, and nothing here keeps them equal to that sum.
     */
    private int time1;
    private int time2;
    private int time3;
    private int time4;
    private int time5;
    /**
     * badgNum and yesBadgNum are set independently; nothing here relates one to the other.
     */
    private int badgNum;
    private int yesBadgNum;
    /**
     * Kept as the text given; nothing here parses it, so any format check belongs to the caller.
     */
    private String endTime;
    private int trainingTime;
    /**
     * Null until set; the list is stored by reference, not copied.
     */
    private List<LessonMarksBean> lessonMarksBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getHr() {
        return hr;
    }

    public void setHr(String[] hr) {
        this.hr = hr;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getXlzb() {
        return xlzb;
    }

    public void setXlzb(int xlzb) {
        this.xlzb = xlzb;
    }

    public double getXlzs() {
        return xlzs;
    }

    public void setXlzs(double xlzs) {
        this.xlzs = xlzs;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getMbqTotalTime() {
        return mbqTotalTime;
    }

    public void setMbqTotalTime(int mbqTotalTime) {
        this.mbqTotalTime = mbqTotalTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTime1() {
        return time1;
    }

    public void setTime1(int time1) {
        this.time1 = time1;
    }

    public int getTime2() {
        return time2;
    }

    public void setTime2(int time2) {
        this.time2 = time2;
    }

    public int getTime3() {
        return time3;
    }

    public void setTime3(int time3) {
        this.time3 = time3;
    }

    public int getTime4() {
        return time4;
    }

    public void setTime4(int time4) {
        this.time4 = time4;
    }

    public int getTime5() {
        return time5;
    }

    public void setTime5(int time5) {
        this.time5 = time5;
    }

    public int getBadgNum() {
        return badgNum;
    }

    public void setBadgNum(int badgNum) {
        this.badgNum = badgNum;
    }

    public int getYesBadgNum() {
        return yesBadgNum;
    }

    public void setYesBadgNum(int yesBadgNum) {
        this.yesBadgNum = yesBadgNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    public List<LessonMarksBean> getLessonMarksBeans() {
        return lessonMarksBeans;
    }

    public void setLessonMarksBeans(List<LessonMarksBean> lessonMarksBeans) {
        this.lessonMarksBeans = lessonMarksBeans;
    }
}
