/*
 * Plain mutable holder with no logic: each figure changes only through its setter, and nothing
 * here links one field to another. Sums, maxima and minima are therefore kept by whoever calls the
 * setters. Every field except minHeartRate starts at zero or null. LollipopScanner writes currHr
 * and lastTime from scan callbacks.
 */
package cn.lanbefen.polar.net.bean;

/**
 * A student's live figures, updated once a second by UserUtils.setData. lastTime is the time
 * (ms) of the last sensor reading. minHeartRate starts at 211, read as "none yet".
 */
public class UsersSportDataBean {
    /**
     * 0 until the first reading. As epoch milliseconds that lies far in the past, so any age test
     * against now treats a student never heard from as silent for a very long time.
     */
    private long lastTime;
    /**
     * Set from one unsigned byte of a strap's advertisement and kept between readings; lastTime
     * tells how fresh it is.
     */
    private int currHr;
    /**
     * Starts at 0, so under a greater-than test the first reading above 0 becomes the maximum.
     */
    private int maxHeartRate;
    /**
     * Under a less-than test, the first reading below 211 replaces the start value: 211 then 95
     * gives 95, and a later 102 keeps 95.
     */
    private int minHeartRate = 211;
    private int zongHe;
    private int percentum;
    /**
     * heartRateIndex and hrSample are text and read null until first set, so readers formatting
     * them must allow for null.
     */
    private String heartRateIndex;
    /**
     * A float, unlike the int figures around it; nothing here rounds it.
     */
    private float calorie;
    private String hrSample;
    private int isBetweenArea;
    /**
     * time1 to time5 and allTime1 to allTime5 are ten independent counters, and no total is
     * derived from them here. allTime and allAllTime are set on their own.
     */
    private int time1;
    private int time2;
    private int time3;
    private int time4;
    private int time5;
    private int allTime1;
    private int allTime2;
    private int allTime3;
    private int allTime4;
    private int allTime5;
    private int allTime;
    private int allAllTime;
    /**
     * The name is kept as spelled; callers reach it only through getYseBadgeNum and
     * setYseBadgeNum.
     */
    private int yseBadgeNum;
    private int totalTime;
    /**
     * Set whole by a caller; no running sum or sample count is kept here to derive it.
     */
    private int avgHr;
    private int quietHeartRate;
    private String sportTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getCurrHr() {
        return currHr;
    }

    public void setCurrHr(int currHr) {
        this.currHr = currHr;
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

    public int getZongHe() {
        return zongHe;
    }

    public void setZongHe(int zongHe) {
        this.zongHe = zongHe;
    }

    public int getPercentum() {
        return percentum;
    }

    public void setPercentum(int percentum) {
        this.percentum = percentum;
    }

    public String getHeartRateIndex() {
        return heartRateIndex;
    }

    public void setHeartRateIndex(String heartRateIndex) {
        this.heartRateIndex = heartRateIndex;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public String getHrSample() {
        return hrSample;
    }

    public void setHrSample(String hrSample) {
        this.hrSample = hrSample;
    }

    public int getIsBetweenArea() {
        return isBetweenArea;
    }

    public void setIsBetweenArea(int isBetweenArea) {
        this.isBetweenArea = isBetweenArea;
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

    public int getAllTime1() {
        return allTime1;
    }

    public void setAllTime1(int allTime1) {
        this.allTime1 = allTime1;
    }

    public int getAllTime2() {
        return allTime2;
    }

    public void setAllTime2(int allTime2) {
        this.allTime2 = allTime2;
    }

    public int getAllTime3() {
        return allTime3;
    }

    public void setAllTime3(int allTime3) {
        this.allTime3 = allTime3;
    }

    public int getAllTime4() {
        return allTime4;
    }

    public void setAllTime4(int allTime4) {
        this.allTime4 = allTime4;
    }

    public int getAllTime5() {
        return allTime5;
    }

    public void setAllTime5(int allTime5) {
        this.allTime5 = allTime5;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public int getAllAllTime() {
        return allAllTime;
    }

    public void setAllAllTime(int allAllTime) {
        this.allAllTime = allAllTime;
    }

    public int getYseBadgeNum() {
        return yseBadgeNum;
    }

    public void setYseBadgeNum(int yseBadgeNum) {
        this.yseBadgeNum = yseBadgeNum;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getQuietHeartRate() {
        return quietHeartRate;
    }

    public void setQuietHeartRate(int quietHeartRate) {
        this.quietHeartRate = quietHeartRate;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }
}
