/*
 * Checks NumberUtil's floored decimal formatting and its countdown strings, with no Android
 * runtime.
 */
package cn.lanbefen.polar.Utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class NumberUtilTest {

    @Test
    public void flooredDecimalsKeepTheWrittenValueOfAFloat() {
        // 0.29f is held in binary just below 0.29, yet flooring must still give 0.29, and the
        // string overloads must agree with the float ones.
        assertEquals("0.7 0.29 0.7 0.29", NumberUtil.format1(0.7f) + " " + NumberUtil.format2(0.29f)
                + " " + NumberUtil.format1("0.7") + " " + NumberUtil.format2("0.29"));
    }

    @Test
    public void countdownsShowDaysHoursAndMinutesInAnyZone() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is shared by every test in the JVM, so it is fixed for this run and put
        // back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // One day, two hours and thirty minutes before the day starts.
            long before = NumberUtil.dateToStamp("2024-03-10") - (26 * 60 + 30) * 60_000L;
            assertEquals("01 天02小时30分", NumberUtil.startCountDownTime(before, "2024-03-10"));
            assertEquals("01 天02小时30分", NumberUtil.endCountDownTime(before, "2024-03-10"));
            assertEquals("01 天02小时30分", NumberUtil.endCountDownTimeremove1(before, "2024-03-10"));
            // One day (86,400,000 ms) later only 2 h 30 min remain, and endCountDownTimeremove1
            // then leaves out the day part, keeping the leading space.
            assertEquals(" 02小时30分", NumberUtil.endCountDownTimeremove1(before + 86_400_000L, "2024-03-10"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
