package cn.lanbefen.polar.net.evenbus;

/**
 * Posted by the sensor picker: false while it is open, true when it closes.
 */
public class UserEvent {
    private final boolean flag;

    public UserEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
