/*
 * Drives UserUtils.setData tick by tick for one student and reads back the figures it accumulates,
 * first in the default locale and then in one that writes decimals with a comma.
 */
package cn.lanbefen.polar.Utils;

import android.app.Application;

import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.UsersSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The per-second update of the live figures that MainActivity's tick runs over the lesson's students. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUtilsTest {

    @Test
    public void ticksFillZonesCaloriesAndRatesAndAStaleReadingCountsAsZero() {
        UsersBean student = new UsersBean();
        // Max 190 and rest 70 set the zones and percentages and weight 60 enters the calories; the
        // target range 2,3 and the training and badge times come from the lesson.
        student.setMaxHeartRate(190);
        student.setRestHeartRate(70);
        student.setWeight(60);
        List<UsersBean> users = Collections.singletonList(student);
        UploadLessonsBean lesson = new UploadLessonsBean();
        lesson.setTargetRange("2,3");
        lesson.setTrainingTime(30);
        lesson.setBadgeTime(10);
        UsersSportDataBean data = student.getSportData();

        // 120 bpm is 63 % (zone 2), 150 is 78 % (zone 3), 170 is 89 %: above the range.
        int[] rates = {120, 150, 170};
        // Calories are a running total: the steps are 0.086, 0.126 and 0.153, growing with the
        // rate, and the third zone field turns from 2 to 1 once the rate leaves the range.
        float[] calories = {0.086f, 0.212f, 0.365f};
        String[] zones = {"1 0 2", "1 1 2", "1 1 1"};
        for (int i = 0; i < rates.length; i++) {
            data.setCurrHr(rates[i]);
            // A reading stamped now counts as fresh; the stale case below depends on lastTime
            // being more than 10 s old.
            data.setLastTime(System.currentTimeMillis());
            UserUtils.setData(users, lesson);
            assertEquals(calories[i], data.getCalorie(), 0.0001f);
            assertEquals(zones[i], data.getTime2() + " " + data.getTime3() + " " + data.getIsBetweenArea());
        }
        // 146 is the average of 120, 150 and 170 (440 / 3 = 146.67, cut down), 89 is 170 / 190 as
        // a whole percent, and allTime 2 matches the one second each in zones 2 and 3.
        assertEquals("146 170 120 2 3 89 2.43", data.getAvgHr() + " " + data.getMaxHeartRate() + " " + data.getMinHeartRate()
                + " " + data.getAllTime() + " " + student.getBadgeNum() + " " + data.getPercentum() + " " + data.getHeartRateIndex());
        assertEquals("120,150,170", data.getHrSample());

        // No reading for more than 10 s: the rate counts as 0, and the minimum ignores it.
        data.setLastTime(System.currentTimeMillis() - 10001);
        // 10001 ms is just past the 10 s limit.
        UserUtils.setData(users, lesson);
        // The zero joins the samples, so the average drops to 440 / 4 = 110 and the total time to
        // 4 ticks, while calories stay at 0.365 and the minimum at 120.
        assertEquals("0 110 120 4 0.365", data.getCurrHr() + " " + data.getAvgHr() + " " + data.getMinHeartRate()
                + " " + data.getTotalTime() + " " + data.getCalorie());
        assertEquals("120,150,170,0", data.getHrSample());
    }

    @Test
    public void aCommaDecimalLocaleStillGivesPointDecimals() {
        Locale saved = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            UsersBean student = new UsersBean();
            student.setMaxHeartRate(190);
            student.setRestHeartRate(70);
            student.setWeight(60);
            UploadLessonsBean lesson = new UploadLessonsBean();
            lesson.setTargetRange("2,3");
            lesson.setTrainingTime(30);
            lesson.setBadgeTime(10);
            student.getSportData().setCurrHr(150);
            student.getSportData().setLastTime(System.currentTimeMillis());
            UserUtils.setData(Collections.singletonList(student), lesson);
            // A single tick at 150 gives the same 0.126 as the second step above, written with a
            // point despite the German locale.
            assertEquals("0.126 2.14", student.getSportData().getCalorie() + " " + student.getSportData().getHeartRateIndex());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
