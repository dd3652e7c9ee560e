package cn.lanbefen.polar.Utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class PolarUtilsTest {

    @Test
    public void checkValueIsTheSumsLowByteInTwoDigits() {
        // Seventeen copies of ff sum to 17 × 255 = 4335 = 0x10EF, so the low byte is ef; likewise
        // 0x01 + 0x02 gives 03 and 0xff + 0xac = 0x1ab gives ab.
        String ff17 = new String(new char[17]).replace("\0", "ff");
        assertEquals("03 ab ef", PolarUtils.getCheckValue("0102") + " " + PolarUtils.getCheckValue("ffac")
                + " " + PolarUtils.getCheckValue(ff17));
    }

    @Test
    public void timeZoneIsTheStandardOffsetInHoursWhateverItsShortName() {
        TimeZone saved = TimeZone.getDefault();
        StringBuilder offsets = new StringBuilder();
        try {
            for (String id : new String[]{"Asia/Shanghai", "UTC", "America/Los_Angeles", "Asia/Kolkata"}) {
                // Each zone is set as the JVM default in turn and restored in finally; Los Angeles
                // must give -8 whatever the date, since the standard offset is used.
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                offsets.append(PolarUtils.getCurrentTimeZone()).append(' ');
            }
        } finally {
            TimeZone.setDefault(saved);
        }
        assertEquals("8 0 -8 5.3 ", offsets.toString());
    }
}
