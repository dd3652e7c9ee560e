/*
 * Robolectric tests that drive lesson setup end to end. Each signs in against a local school
 * server stub, taps a course's start button and works the training area screen: range blocks, time
 * bar, interval switch and badge row. Each then checks the lesson JSON carried in the
 * "uploadLesson" extra of the next screen and the roster PolarApp holds. Touch helpers send down,
 * move and up events through the root view, then call Jobs.later so posted work runs. Static state
 * such as PolarApp.isStartScan and the shared server field carries between helpers and is torn
 * down after each test.
 */
package cn.lanbefen.polar.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.stubs.HeartRateStraps;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CostomAreaActivity;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.SelectTrainingAreaActivity;
import cn.lanbefen.polar.ui.activities.StudentsSensersActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: setting up a lesson from the course list's 开始: training area, scanning, custom range. */
@RunWith(RobolectricTestRunner.class)
public class LessonSetupJobTest {
    /**
     * Set by start or by the sensor-less test; rangeBarSnapsToRowsAndKeepsOneRowSelected never
     * starts a server, so it stays null there.
     */
    private SchoolServer server;

    @After
    public void stop() {
        // Jobs.end runs before the server is stopped, and the null check covers tests that never
        // started one.
        Jobs.end();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void trainingAreaShowsTheCourseAndNextBuildsTheRosterAndTheLesson() throws Exception {
        // Turned on before entering the screen, so the scan starts at entry; compare
        // bluetoothOffAtEntryThenSwitchedOnStartsTheScan, which skips this and sees isStartScan
        // false.
        HeartRateStraps.on();
        SelectTrainingAreaActivity area = start(0); // 初二1班体育: range "3,4", time 3
        assertEquals("1000", checked(area));
        assertEquals("30", text(area, R.id.train_time));
        // Default interval of 10 minutes: 30 / 10 = 3 visible badges.
        assertEquals(3, badges(area));
        assertEquals(1, activeScans());
        assertTrue(PolarApp.isStartScan);

        Jobs.click(area.findViewById(R.id.arl_a_s_2));
        // Progress 3 shows "40", and progress 0 later shows "10", so the label reads (progress +
        // 1) * 10 minutes.
        slide(area.findViewById(R.id.sb_a_se), 3);
        tap(area.findViewById(R.id.switch_button));
        assertEquals("0100", checked(area));
        assertEquals("40", text(area, R.id.train_time));
        assertEquals(6, badges(area)); // 40 / 5 = 8, at most 6
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        StudentsSensersActivity sensors = Jobs.open(area);
        UploadLessonsBean lesson = lesson(sensors);
        // Order is name, school, course, teacher, training minutes, badge interval and target
        // range; "2,3" comes from the second block clicked above.
        assertEquals("初二1班体育 1 11 5 40 5 2,3", lesson.getName() + " " + lesson.getSchoolId() + " "
                + lesson.getCourseId() + " " + lesson.getTeacherId() + " " + lesson.getTrainingTime() + " "
                + lesson.getBadgeTime() + " " + lesson.getTargetRange());
        List<UsersBean> all = PolarApp.getPolarApp().getAllUserInfos();
        assertEquals(5, all.size());
        // Both roster lists hold the same five students after next.
        assertEquals(all, PolarApp.getPolarApp().getUserInfos());
        UsersBean first = all.get(0);
        assertEquals("张伟 1A2B3C01 1 40 200 65", first.getName() + " " + first.getDeviceId() + " "
                + first.getDeviceNo() + " " + first.getTrainingTime() + " " + first.getMaxHeartRate() + " "
                + first.getRestHeartRate());
        // Checks the serialized field name "mac" as well as the value, so a rename in UsersBean
        // shows up here.
        assertTrue(new Gson().toJson(all.get(4)).contains("\"mac\":\"A0:9E:1A:00:00:05\""));

        Jobs.click(sensors.findViewById(R.id.iv_a_se_b));
        // Backing out of both screens must finish the area screen and stop the Bluetooth scan it
        // started, clearing the static flag.
        Jobs.click(area.findViewById(R.id.iv_a_se_b));
        assertTrue(area.isFinishing());
        assertEquals(0, activeScans());
        assertFalse(PolarApp.isStartScan);
    }

    /** J16-J19 rules: the stored range preselects its block, badges = time / interval, at most 6. */
    @Test
    public void presetsBadgeCountAndARosterRebuiltOnEveryNext() throws Exception {
        HeartRateStraps.on();
        SelectTrainingAreaActivity area = start(1); // 初二2班体育: range "2,3", time 4
        assertEquals("0100", checked(area));
        assertEquals("40", text(area, R.id.train_time));
        SeekBar time = area.findViewById(R.id.sb_a_se);
        slide(time, 5);
        assertEquals("60", text(area, R.id.train_time));
        // At 10 minutes the badge count drops to 10 / 10 = 1, and the switch toggles it between 10
        // / 5 = 2 and 1.
        slide(time, 0);
        assertEquals("10 1", text(area, R.id.train_time) + " " + badges(area));
        View interval = area.findViewById(R.id.switch_button);
        tap(interval);
        assertEquals(2, badges(area)); // every 5 min
        tap(interval);
        assertEquals(1, badges(area)); // every 10 min again

        String[] ranges = {"3,4", "2,3", "3,4,5"};
        int[] blocks = {R.id.arl_a_s_1, R.id.arl_a_s_2, R.id.arl_a_s_3};
        for (int i = 0; i < 3; i++) {
            Jobs.click(area.findViewById(blocks[i]));
            Jobs.click(area.findViewById(R.id.iv_a_sta_next));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop pass
            // reads the intent its own click produced.
            Intent next = shadowOf(area).getNextStartedActivity();
            assertEquals(StudentsSensersActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ranges[i], lesson(next).getTargetRange());
        }
        Jobs.click(area.findViewById(R.id.arl_a_s_4));
        assertEquals("0001", checked(area));
        // Block four leads to the custom range screen instead, with no range yet but the 10
        // minutes set above.
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        Intent next = shadowOf(area).getNextStartedActivity();
        assertEquals(CostomAreaActivity.class.getName(), next.getComponent().getClassName());
        assertNull(lesson(next).getTargetRange());
        assertEquals(10, lesson(next).getTrainingTime());
        // This course's roster has four students, rebuilt on this last next as on each earlier
        // one.
        assertEquals(4, PolarApp.getPolarApp().getAllUserInfos().size());
        assertEquals(4, PolarApp.getPolarApp().getUserInfos().size());
    }

    @Test
    public void bluetoothOffAtEntryThenSwitchedOnStartsTheScan() throws Exception {
        SelectTrainingAreaActivity area = start(0);
        assertFalse(PolarApp.isStartScan);
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        StudentsSensersActivity sensors = Jobs.open(area);
        // Without Bluetooth the sensor screen still opens and only shows the toast.
        assertEquals("请打开蓝牙", ShadowToast.getTextOfLatestToast());

        HeartRateStraps straps = HeartRateStraps.on().strap("1A2B3C02", 95);
        // The state-change broadcast is what starts the scan here; Jobs.later(0) lets the posted
        // work run before counting scans.
        sensors.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Jobs.later(0);
        assertEquals(1, activeScans());
        straps.advertise();
        // Index 1 is the student whose strap is 1A2B3C02, so the advertised 95 bpm lands in that
        // entry's sport data.
        assertEquals(95, PolarApp.getPolarApp().getAllUserInfos().get(1).getSportData().getCurrHr());
    }

    @Test
    public void customRangeCarriesTheZonesBetweenTheThumbs() throws Exception {
        HeartRateStraps.on();
        SelectTrainingAreaActivity area = start(0);
        Jobs.click(area.findViewById(R.id.arl_a_s_4));
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        CostomAreaActivity custom = Jobs.next(area);
        RangeSeekbar bar = custom.findViewById(R.id.seekbar);
        // Moving the top thumb down one row and the bottom thumb up one row trims "1,2,3,4,5" to
        // "2,3,4".
        dragTop(bar, 1);
        dragBottom(bar, -1);
        Jobs.click(custom.findViewById(R.id.iv_a_ca_next));
        StudentsSensersActivity sensors = Jobs.open(custom);
        UploadLessonsBean lesson = lesson(sensors);
        // Time 30 and interval 10 are the first course's defaults, unchanged on the area screen.
        assertEquals("2,3,4 30 10 5", lesson.getTargetRange() + " " + lesson.getTrainingTime() + " "
                + lesson.getBadgeTime() + " " + lesson.getTeacherId());
    }

    /** RangeSeekbar: thumbs snap to the nearest row boundary, one row stays between them (J20 figures). */
    @Test
    public void rangeBarSnapsToRowsAndKeepsOneRowSelected() {
        // An empty lesson JSON is enough to open the custom screen directly, with no sign-in or
        // server.
        Intent intent = new Intent().putExtra("uploadLesson", "{}");
        CostomAreaActivity custom = Robolectric.buildActivity(CostomAreaActivity.class, intent).setup().get();
        RangeSeekbar bar = custom.findViewById(R.id.seekbar);
        assertEquals("1,2,3,4,5", bar.getArea());
        dragBottom(bar, -3);
        assertEquals("4,5", bar.getArea());     // start 1, end 3
        // Fractional row counts check snapping: 3.4 rows overshoots the track and is clamped at
        // its end.
        dragBottom(bar, 3.4f);
        assertEquals("1,2,3,4,5", bar.getArea()); // past the track's end: stops there
        dragTop(bar, 9);
        assertEquals("1", bar.getArea());       // past the bottom thumb: one row stays, start 5, end 6
        dragTop(bar, -2.6f);
        assertEquals("1,2,3", bar.getArea());   // released nearer boundary 2 than 1: start 3
        dragBottom(bar, -2);
        assertEquals("3", bar.getArea());       // start 3, end 4
        dragBottom(bar, -1);
        // With one row left, pushing the bottom thumb further up changes nothing.
        assertEquals("3", bar.getArea());
        Jobs.click(custom.findViewById(R.id.iv_a_ca_next));
        assertEquals("3", lesson(shadowOf(custom).getNextStartedActivity()).getTargetRange());
    }

    @Test
    public void aStudentWithoutASensorIsListedWithADash() throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
        CourseListActivity list = Jobs.signIn("t001", "123456");
        CoursesBeanDao courses = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao();
        CoursesBean course = courses.load(11L);
        // The trailing comma is removed with the field so the JSON stays valid, which holds only
        // while deviceId is not the last field.
        String students = new Gson().toJson(course.getStudents()).replace("\"deviceId\":\"1A2B3C02\",", ""); // 李娜 has none yet
        course.setStudents(new Gson().fromJson(students, new TypeToken<List<StudentsBean>>() {}.getType()));
        // The edited course is saved before 开始 is tapped, so the roster is built from the student
        // without a device.
        courses.update(course);
        Jobs.click(((RecyclerView) list.findViewById(R.id.rv_a_courselist)).getChildAt(0).findViewById(R.id.btn_item_courselist_st));
        SelectTrainingAreaActivity area = Jobs.next(list);
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        StudentsSensersActivity sensors = Jobs.open(area);
        View row = ((RecyclerView) sensors.findViewById(R.id.rv_a_s_s_1)).getChildAt(1);
        assertEquals("李娜 —", text(row, R.id.tv_item_s_s_name) + " " + text(row, R.id.tv_chuanGanQiId));
    }

    /** With the school server up, signs in as t001 and taps 开始 on the course list's row. */
    private SelectTrainingAreaActivity start(int row) throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
        CourseListActivity list = Jobs.signIn("t001", "123456");
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        // row is a RecyclerView child index, so only rows already laid out can be tapped.
        Jobs.click(rv.getChildAt(row).findViewById(R.id.btn_item_courselist_st));
        return Jobs.next(list);
    }

    private static UploadLessonsBean lesson(Activity screen) {
        // Reads the extra of the intent that started the screen, as the previous screen built it.
        return lesson(screen.getIntent());
    }

    private static UploadLessonsBean lesson(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("uploadLesson"), UploadLessonsBean.class);
    }

    private static int activeScans() {
        // Counts the scans Robolectric's shadow LE scanner has running; zero once the scan is
        // stopped.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().size();
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view so ids anywhere in the window are found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Which of the four range blocks shows its check mark, e.g. "0100". */
    private static String checked(Activity a) {
        int[] marks = {R.id.arl_a_s_1b, R.id.arl_a_s_2b, R.id.arl_a_s_3b, R.id.arl_a_s_4b};
        StringBuilder s = new StringBuilder();
        for (int id : marks) {
            // A block counts as checked only when its mark is VISIBLE; INVISIBLE and GONE both
            // give 0.
            s.append(a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return s.toString();
    }

    private static int badges(Activity a) {
        ViewGroup root = a.findViewById(R.id.badge_root);
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            // Badges above the count stay in the group but hidden, so only visible children are
            // counted.
            n += root.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /** A finger's tap; the switch reports its change when its animation ends. */
    private static void tap(View v) {
        // Down and up at the same centre point, so the view sees a click rather than a drag.
        press(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f);
        // press already runs Jobs.later(0); this waits a further second of posted work for the
        // switch's animation.
        Jobs.later(1000);
    }

    /** A finger put on the time bar where its progress p lies, and lifted. */
    private static void slide(SeekBar bar, int p) {
        // The track between the paddings is split into five steps; with width 500 and 50 padding
        // on each side, p = 3 gives 50 + 400 * 3 / 5 = 290.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * p / 5f;
        press(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }

    private static void dragTop(RangeSeekbar bar, float rows) {
        // Drawing first refreshes topThumbRect, which the bar sets only while drawing; reading it
        // before that gives stale coordinates.
        frame(bar);
        float y = bar.topThumbRect.centerY();
        // x at half the thumb width keeps the finger inside the thumb horizontally; the y offset
        // is rows times rowHeight from the thumb's centre.
        press(bar, bar.thumbWidth / 2, y, bar.thumbWidth / 2, y + rows * bar.rowHeight);
    }

    private static void dragBottom(RangeSeekbar bar, float rows) {
        frame(bar);
        // Same as dragTop, starting from the bottom thumb's centre.
        float y = bar.bottomThumbRect.centerY();
        press(bar, bar.thumbWidth / 2, y, bar.thumbWidth / 2, y + rows * bar.rowHeight);
    }

    /** The frame a device draws after layout or invalidate: the bar places its thumbs' touch areas there. */
    private static void frame(View v) {
        // The bitmap matches the view's size; the drawing itself is thrown away.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger on the screen: down at (x0, y0) of view v, moved, lifted at (x1, y1). */
    private static void press(View v, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        // Touch coordinates are relative to the view, so its window offset is added before
        // dispatching to the root.
        v.getLocationInWindow(at);
        View screen = v.getRootView();
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, which ties them into one gesture, with event times
        // 20 ms apart.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        // One move at the midpoint, so views that act only on moves see the drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + (x0 + x1) / 2, at[1] + (y0 + y1) / 2, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, 0));
        // Runs work the touch handlers posted, such as listener callbacks, before the test reads
        // the screen.
        Jobs.later(0);
    }
}
