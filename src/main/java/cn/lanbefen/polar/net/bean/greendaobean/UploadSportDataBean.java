package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * One student's saved figures of a local lesson: whole kcal, ticks, and the comma list of rates.
 * Kept inside the UploadStudentsBean row and sent with the upload.
 */
public class UploadSportDataBean {
    private int calorie;
    private int totalTime;
    private String hrSample;
    private String sportTime;

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getHrSample() {
        return hrSample;
    }

    public void setHrSample(String hrSample) {
        this.hrSample = hrSample;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }
}
