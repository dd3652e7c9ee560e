package cn.lanbefen.polar.net.bean.greendaobean;

/**
 * A teacher of a visit lesson; kept inside the visit lesson row. The sync appends the signed-in
 * teacher after the server's one.
 */
public class TeachersBeanX {
    private int teacherId;
    private String name;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
