package cn.lanbefen.polar.net.bean.result;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The login response, also stored (keyed by userId) for signing in offline. Only responses
 * with errno 0 are stored, so errno and errmsg are not columns: a loaded row reads errno 0.
 */
@Entity
public class LoginResult extends BaseResult {
    @Id
    private Long userId;
    private String username;
    private String password;
    private String name;
    private int schoolId;

    public LoginResult(Long userId, String username, String password, String name, int schoolId) {
        this.userId = userId;
        this.username = username;
        this.password = password;
        this.name = name;
        this.schoolId = schoolId;
    }

    public LoginResult() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
