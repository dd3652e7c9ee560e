/*
 * Checks TimeUtils' two second-to-clock formatters.
 */
package cn.lanbefen.polar.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest {

    @Test
    public void secondsAreShownAsMinutesOrHours() {
        // 3725 s is 62 min 5 s: secToTime keeps counting minutes past 59 instead of adding hours,
        // and negative input shows 00:00.
        assertEquals("62:05", TimeUtils.secToTime(3725));
        assertEquals("00:00", TimeUtils.secToTime(-5));
        assertEquals("02:05", TimeUtils.secToTime1(125));
        assertEquals("01:02:05", TimeUtils.secToTime1(3725));
        assertEquals("00:00", TimeUtils.secToTime1(-5));
        // 360000 s is 100 h, more than two hour digits hold, so secToTime1 shows its ceiling.
        assertEquals("99:59:59", TimeUtils.secToTime1(360000));
    }
}
