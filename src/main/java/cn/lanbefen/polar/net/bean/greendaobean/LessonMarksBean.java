package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * A mark set during a lesson: type 1 for the team, 2 for the student studentId. markTime is
 * "yyyy-MM-dd HH:mm:ss". Kept inside the lesson row and sent with the upload.
 */
public class LessonMarksBean {
    private String markTime;
    private String mark;
    private int type;
    private int studentId;

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
