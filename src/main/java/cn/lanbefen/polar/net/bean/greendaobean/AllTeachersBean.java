/*
 * greenDAO entity in which id, teacherId, name and userId are table columns. v is left out of the
 * table, so a teacher loaded from the database always starts with v false.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A teacher of the school, kept per signed-in teacher (userId). v marks a teacher invited as
 * visitor to the running lesson; it lives in memory only.
 */
@Entity
public class AllTeachersBean {
    /**
     * Null until the first insert, when the DAO sets it to the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long teacherId;
    private String name;
    /**
     * A primitive, so it is never null and is stored as 0 when not set.
     */
    private long userId;
    @Transient
    private boolean v;

    /**
     * The DAO builds loaded rows through this constructor, which leaves v false.
     */
    public AllTeachersBean(Long id, Long teacherId, String name, long userId) {
        this.id = id;
        this.teacherId = teacherId;
        this.name = name;
        this.userId = userId;
    }

    public AllTeachersBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isV() {
        return v;
    }

    public void setV(boolean v) {
        this.v = v;
    }
}
