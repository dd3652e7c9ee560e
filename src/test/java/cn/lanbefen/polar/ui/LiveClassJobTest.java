/*
 * Robolectric tests that drive the live class screen (MainActivity) from start to finish. Before
 * each test a local school server and simulated heart-rate straps start, and after it they stop. A
 * teacher signs in and goes from the course list through the setup screens to the class screen,
 * which is built with its window hidden. `show` makes the window visible to start the chronometer,
 * and each `tick` sets strap rates, moves the clock one second and waits for that second to be
 * counted. Tests then read views, popups, dialogs, stored rows and the app's shared per-student
 * sport data, which every test reaches through the `app` singleton. The final test skips the
 * screens and feeds samples straight into `UserUtils.setData`.
 */
package cn.lanbefen.polar.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.BaseCallback;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.UsersSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.*;
import cn.lanbefen.polar.net.bean.req.ReqVisitDevice;
import cn.lanbefen.polar.net.bean.req.VisitLessonsList;
import cn.lanbefen.polar.stubs.HeartRateStraps;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.*;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.tmall.ultraviewpager.UltraViewPager;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import static cn.lanbefen.polar.R.drawable.*;
import static cn.lanbefen.polar.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: the live class. Each lesson is started as the teacher does (course list 开始, the
 * setup screens' defaults) with the straps advertising; the chronometer ticks on the main clock.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassJobTest {
    /**
     * Shared application singleton: the student lists, comparison list and DAO session that the
     * screen fills are read through it, so state set by one screen is seen by the checks.
     */
    private final PolarApp app = PolarApp.getPolarApp();
    private SchoolServer server;
    private HeartRateStraps straps;
    /**
     * Controller of the class screen. A test that destroys the screen itself sets this to null so
     * that `down` does not destroy it a second time.
     */
    private ActivityController<MainActivity> lesson;
    private MainActivity main;
    /**
     * Strap device ids in the order of the rates passed to `startLesson`/`open`. Index i drives
     * the i-th student of the chosen row.
     */
    private String[] ids;

    /**
     * Each test gets a fresh server on the fixed port and a fresh set of straps, so no data
     * carries over between tests.
     */
    @Before
    public void up() throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
        straps = HeartRateStraps.on();
    }

    /**
     * Teardown order: the class screen first (while the server is still up), then the shared jobs,
     * then the server.
     */
    @After
    public void down() {
        if (lesson != null) lesson.pause().stop().destroy();
        Jobs.end();
        server.stop();
    }

    /** As t001, starts row 0 (初二1班体育: 5 students, "3,4", 30 min) or 1 (初二2班体育: 4, "2,3", 40). */
    private void startLesson(int row, int... rates) throws Exception {
        // Signs in with the teacher's password and opens the row. `ids` and `main` are only set
        // after this, so it must come before `tick`.
        open(Jobs.signIn("t001", "123456"), row, rates);
        show(main);
    }

    /** From the course list's 开始 to the class screen, whose window stays hidden: no second is counted yet. */
    private void open(CourseListActivity list, int row, int... rates) throws Exception {
        // Both the strap list and `ids` are sized by the number of rates, so a row can be started
        // with fewer straps than students, as the first test does with one.
        ids = new String[rates.length];
        // Device ids are "1A2B3C" plus the two-digit hex of row*5+i+1, which matches students by
        // their position in the course. Row 1, i=0 gives 6, so "1A2B3C06", and row 1 ends at
        // "1A2B3C09". Row 0, i=4 gives "1A2B3C05".
        for (int i = 0; i < rates.length; i++) straps.strap(ids[i] = String.format("1A2B3C%02X", row * 5 + i + 1), rates[i]);
        // Uses `getChildAt(row)`, so the row must be a laid-out child of the course list.
        Jobs.click(((RecyclerView) list.findViewById(rv_a_courselist)).getChildAt(row).findViewById(btn_item_courselist_st));
        SelectTrainingAreaActivity select = Jobs.next(list);
        // Keeps the training area's defaults and goes on to the sensor screen.
        Jobs.click(select.findViewById(iv_a_sta_next));
        StudentsSensersActivity sensors = Jobs.open(select);
        Jobs.click(sensors.findViewById(ll_a_ss_next));
        // Builds the class screen from the intent the sensor screen started. `setup()` runs
        // create, start and resume, but the window stays hidden.
        lesson = Robolectric.buildActivity(MainActivity.class, shadowOf(sensors).getNextStartedActivity()).setup();
        main = lesson.get();
    }

    /** Robolectric keeps windows hidden from the app; the chronometer runs (first tick) once shown. */
    private void show(MainActivity activity) throws Exception {
        main = activity;
        // Advertises before the window becomes visible, so the first counted second already has
        // the strap readings.
        straps.advertise();
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Waits until the chronometer has counted its first second.
        Jobs.ticked(1);
    }

    /** One second: the straps advertise `rates`, the chronometer ticks, the update runs. */
    private void tick(int... rates) throws Exception {
        // Only the first `rates.length` straps change, so `tick()` with no rates keeps every strap
        // at its last rate.
        for (int i = 0; i < rates.length; i++) straps.setRate(ids[i], rates[i]);
        // The expected second count is the first student's total time plus one. Example: after
        // `threeTicks`, total time is 3 and the tick waits for 4. This needs at least one student
        // in the class.
        int n = app.getAllUserInfos().get(0).getSportData().getTotalTime() + 1;
        straps.advertise();
        // Moves the clock one second so the chronometer and its update fire.
        Jobs.later(1000);
        Jobs.ticked(n);
    }

    /**
     * 初二2班体育, three ticks: 杨帆 (max 196, rest 72) 120, 150, 170; 赵磊 (196/72) 100, 110, 110;
     * 黄敏 (196/65, alarms 186/55) 50; 周杰 (200/70) 150. Nobody blinks: a running animation moves
     * Robolectric's clock, and with it the chronometer.
     */
    private void threeTicks() throws Exception {
        // Row 1 with all four straps. The rates are listed in student order: 杨帆, 赵磊, 黄敏, 周杰.
        startLesson(1, 120, 100, 50, 150);
        tick(150, 110, 50, 150);
        tick(170, 110, 50, 150);
    }

    private View v(int id) {
        // Looks the view up under the class screen's window, so popups and dialogs need their own
        // root.
        return main.findViewById(id);
    }

    /** The texts of the views `ids` under root (the class screen if null), space-separated. */
    private String t(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each id must name a TextView, since the view is cast before reading its text.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) (root == null ? v(id) : root.findViewById(id))).getText());
        return b.toString();
    }

    /** The names a grid shows, once laid out with count cards. */
    private String names(int grid, int count) throws Exception {
        RecyclerView rv = (RecyclerView) v(grid);
        // Waits for the layout, because cards appear only after the adapter is filled and laid
        // out.
        Jobs.waitFor(() -> rv.getChildCount() == count);
        StringBuilder b = new StringBuilder();
        // The training-zone grid uses its own name view in each tile. The overview and comparison
        // grids share the overview card's name view.
        for (int i = 0; i < count; i++) b.append(i > 0 ? "," : "").append(t(rv.getChildAt(i), grid == rv_f_ta ? tv_i_f_ta_n : tv_i_f_a_n));
        return b.toString();
    }

    private View card(int grid, int i) {
        View c = ((RecyclerView) v(grid)).getChildAt(i);
        // In the overview grid the coloured, clickable part is the inner `PercentRelativeLayout`
        // view. In the other grids it is the item itself.
        return grid == rv_f_a ? c.findViewById(PercentRelativeLayout) : c;
    }

    /** Taps a card and, in its popup, the icon. */
    private void cardPopup(int grid, int i, int icon) {
        Jobs.click(card(grid, i));
        Jobs.click(popup().findViewById(icon));
    }

    private static View popup() {
        // The most recent popup window the application has shown. A test must open its popup just
        // before reading it.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialog() {
        // Decor view of the most recent dialog, so `t` and `findViewById` reach its text and input
        // views.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void tab(int i) {
        ((TabLayout) v(tb_a_m)).getTabAt(i).select();
        // Runs what the tab switch posted, so the newly shown fragment builds its views.
        Jobs.later(0);
    }

    /** Waits, moving the clock, for the drawable: Picasso hands its images over later. */
    private static void assertShows(int drawable, View view) throws Exception {
        // Waits up to 30 s of real time while moving the clock in 20 ms steps, because the image
        // loader sets drawables on another thread and posts them to the main looper.
        for (long end = System.currentTimeMillis() + 30_000; res(view) != drawable && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Jobs.later(20);
        }
        // Asserting after the loop makes a timeout fail with the expected and actual resource ids.
        assertEquals(drawable, res(view));
    }

    private static int res(View view) {
        // Reads an ImageView's drawable, or for any other view its background. Only a bitmap
        // drawable has a source resource, so anything else counts as 0 and never matches a
        // drawable id.
        Drawable d = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        return d instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromResId() : 0;
    }

    private static String ys(LineChart chart, int line) {
        StringBuilder b = new StringBuilder();
        // Y values are truncated to int and joined with commas, one per sample in chart order.
        for (Entry e : chart.getData().getDataSets().get(line).getValues()) b.append(b.length() > 0 ? "," : "").append((int) e.getY());
        return b.toString();
    }

    @Test
    public void openingStoresTheLessonShowsHeaderAndTargetZonesStartsScanAndClockAndKeepsTheScreenOn() throws Exception {
        // Only the first student has a strap, which is enough for the stored lesson row and the
        // header.
        startLesson(1, 120);
        UploadLessonsBean stored = app.getDaoSession().getUploadLessonsBeanDao().loadAll().get(0);
        // Course 12 is row 1: range "2,3", 40 minutes, a badge every 10 minutes. Only the date
        // part of the start time is compared, so the time of day cannot make the test flaky.
        assertEquals("12 2,3 40 10 " + CalendarUtil.getCurrDate(), stored.getCourseId() + " " + stored.getTargetRange()
                + " " + stored.getTrainingTime() + " " + stored.getBadgeTime() + " " + stored.getStartTime().split(" ")[0]);
        assertEquals("初二2班体育 40分钟", t(null, tv_a_m_cn, tv_a_m_at));
        StringBuilder zones = new StringBuilder();
        // Five zone views and three more views, each recorded as 1 if visible or 0 if not.
        for (int id : new int[]{arl_a_m_1, arl_a_m_2, arl_a_m_3, arl_a_m_4, arl_a_m_5, arl_a_m_1z, arl_a_m_2z, arl_a_m_3y}) {
            zones.append(v(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        // Only zones 2 and 3 are visible, matching the range "2,3". All the other views are
        // hidden.
        assertEquals("01100000", zones.toString());
        tick();
        tick();
        // Two ticks after the first counted second show 00:02, because `show` counted second 1 and
        // the display reads elapsed time.
        assertEquals("00:02", t(null, ct_a_m_t));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The screen on lock must stay held for as long as the screen is open and be released when
        // it is destroyed.
        lesson.pause().stop().destroy(); // until the screen is closed
        lesson = null;
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void everySecondTheFiguresFollowTheStrapsAlsoInTheBackground() throws Exception {
        threeTicks();
        UsersSportDataBean d = app.getUserInfos().get(0).getSportData(); // 杨帆
        // 杨帆 after 120, 150, 170: the mean is 440/3 = 146.67, shown as 146; max 170; min 120;
        // 170/196 = 86.7 %, shown as 86.
        assertEquals("120,150,170 146 170 120 86 2.36 1 1 1 0", d.getHrSample() + " " + d.getAvgHr() + " "
                + d.getMaxHeartRate() + " " + d.getMinHeartRate() + " " + d.getPercentum() + " " + d.getHeartRateIndex()
                + " " + d.getTime2() + " " + d.getTime3() + " " + d.getIsBetweenArea() + " " + d.getYseBadgeNum());
        assertEquals(0.242f, d.getCalorie(), 0.0001f);

        straps.setRate(ids[0], 130);
        straps.advertise();
        // Pausing stops the chronometer, but the readings must still be collected. `waitFor`
        // relies on total time reaching 5 without any clock ticks.
        lesson.pause().stop(); // in the background the chronometer stands still
        Jobs.waitFor(() -> d.getTotalTime() >= 5);
        // The first 19 characters are the three live samples plus two background samples at the
        // new rate of 130.
        assertEquals("120,150,170,130,130", d.getHrSample().substring(0, 19));
        lesson.restart().resume(); // in front again, the background refresh ends (a run under way first)
        // The executor behind the background refresh is read by reflection. Returning to the front
        // must shut it down and let any run already in progress finish.
        ScheduledExecutorService refresh = ReflectionHelpers.getField(main, "scheduledExecutorService");
        assertTrue(refresh.awaitTermination(30, TimeUnit.SECONDS));
    }

    @Test
    public void overviewCardsShowZoneColoursBlinkAndOpenDetailsComparisonAndMarks() throws Exception {
        // Row 0 with five straps. The last one reads 0, which gives a card with no reading.
        startLesson(0, 170, 190, 120, 100, 0);
        RecyclerView rv = (RecyclerView) v(rv_f_a);
        assertEquals("张伟,李娜,王芳,刘洋,陈静", names(rv_f_a, 5));
        // The overview refreshes every 2 s, so the test waits for the first card's current rate
        // before checking its layout.
        Jobs.waitFor(() -> t(rv.getChildAt(0), dangQianXinLv).equals("170")); // the 2 s refresh
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("张伟 170 170 0 170 85%", t(rv.getChildAt(0), tv_i_f_a_n, dangQianXinLv, tv_i_f_a_h, tv_i_f_a_k,
                tv_i_f_a_b, tv_i_f_a_p));
        // Each card's background follows its student's zone. 李娜 is at or above her alarm rate, so
        // only her card also gets a blinking animation.
        assertShows(gradual_bg2, card(rv_f_a, 0));
        assertNull(card(rv_f_a, 0).getAnimation());
        assertShows(gradual_bg1, card(rv_f_a, 1)); // 李娜: 190 of 196, at her alarm rate 186
        assertNotNull(card(rv_f_a, 1).getAnimation());
        assertShows(gradual_bg4, card(rv_f_a, 2));
        assertShows(gradual_bg5, card(rv_f_a, 4));

        // The compare icon shows "add" (`vsp`) while a student is not being compared. Tapping it
        // adds the student to `getPreUserInfos`, and the icon then shows "remove" (`vsr`).
        Jobs.click(card(rv_f_a, 0));
        assertShows(vsp, popup().findViewById(iv_p_i_f_a_vs));
        Jobs.click(popup().findViewById(iv_p_i_f_a_vs));
        assertEquals("张伟", app.getPreUserInfos().get(0).getName());
        Jobs.click(card(rv_f_a, 0));
        assertShows(vsr, popup().findViewById(iv_p_i_f_a_vs));
        Jobs.click(popup().findViewById(iv_p_i_f_a_vs));
        assertEquals(0, app.getPreUserInfos().size());

        // The mark icon opens the personal mark dialog, titled with the student's name. The detail
        // icon opens the detail pager on that student.
        cardPopup(rv_f_a, 1, iv_p_i_f_a_w);
        assertEquals("添加个人标记（李娜）", t(dialog(), tv_dia_main_n));
        ShadowDialog.getLatestDialog().dismiss();
        cardPopup(rv_f_a, 1, iv_p_i_f_a_d);
        assertEquals(View.VISIBLE, v(all_a_m_d).getVisibility());
        Jobs.later(0);
        assertEquals("李娜", t(v(ultra_viewpager), tv_a_m_d_n));
    }

    @Test
    public void beforeItsFirstSecondAClassOfSixtyOneIsComparedWholeAndShowsItsDetailPages() throws Exception {
        // no second counted yet, so nobody has a sample; 61 chosen, one past the chart's 60 colours
        CourseListActivity list = Jobs.signIn("t001", "123456");
        // Adds 56 students to course 11, which with its own 5 makes 61. Their "1A2B3D" devices
        // match no strap, so no student gets a reading.
        CoursesBeanDao courses = app.getDaoSession().getCoursesBeanDao();
        CoursesBean course = courses.load(11L);
        for (int i = 0; i < 56; i++) { // 61 students: the grids take up to 63
            // Gson's default lenient parsing accepts the unquoted names and single-quoted strings
            // in this JSON.
            course.getStudents().add(new Gson().fromJson(String.format("{studentId:%d,name:'学生%d',classId:21,"
                    + "deviceId:'1A2B3D%02X',restHeartRate:70,maxHeartRate:196,maxAlarmHr:186,minAlarmHr:55}", 1000 + i, i, i), StudentsBean.class));
        }
        courses.update(course);
        // `open` is called without `show`, so the window stays hidden and no second is counted.
        open(list, 0);
        RecyclerView rv = (RecyclerView) v(rv_f_a);
        for (int i = 0; i < 61; i++) {
            // Scrolls each position into view so that its view holder exists before the card is
            // tapped.
            rv.scrollToPosition(i);
            Jobs.later(0);
            Jobs.click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(PercentRelativeLayout));
            Jobs.click(popup().findViewById(iv_p_i_f_a_vs));
        }
        tab(1);
        LineChart chart = (LineChart) v(lc_f_s);
        // The comparison chart draws one line per chosen student, 61 in all, each with no values.
        Jobs.waitFor(() -> chart.getData() != null && chart.getData().getDataSets().size() == 61);
        List<ILineDataSet> lines = chart.getData().getDataSets();
        assertEquals("已选择61人 0", t(null, tv_f_s) + " " + lines.get(60).getValues().size());
        assertEquals(lines.get(0).getColor(), lines.get(60).getColor()); // the 60 colours come round again
        tab(0);
        rv.scrollToPosition(0);
        Jobs.later(0);
        cardPopup(rv_f_a, 0, iv_p_i_f_a_d);
        Jobs.later(0);
        // With no samples, the detail page shows 0 for the student and for the team average.
        assertEquals("张伟 0 团队平均心率：0", t(v(ultra_viewpager).findViewWithTag(0), tv_a_m_d_n, tv_a_m_d_mb, tv_a_m_tt));
        assertEquals(0, ((LineChart) v(ultra_viewpager).findViewWithTag(0).findViewById(lc_a_m_c)).getData().getDataSets().get(0).getValues().size());
    }

    @Test
    public void comparisonShowsTheChosenStudentsCardsAndLinesUntilCleared() throws Exception {
        threeTicks();
        // Puts 杨帆 and 赵磊 into the comparison list, in that order.
        cardPopup(rv_f_a, 0, iv_p_i_f_a_vs);
        cardPopup(rv_f_a, 1, iv_p_i_f_a_vs);
        tab(1);
        Jobs.waitFor(() -> t(null, tv_f_s).equals("已选择2人"));
        assertEquals("杨帆,赵磊", names(rv_f_s, 2));
        LineChart chart = (LineChart) v(lc_f_s);
        assertEquals("120,150,170 100,110,110", ys(chart, 0) + " " + ys(chart, 1));
        // A comparison card's compare icon removes that student. The clear button then removes
        // everyone and hides the chart.
        cardPopup(rv_f_s, 1, iv_p_i_f_a_vs);
        assertEquals("已选择1人", t(null, tv_f_s));
        Jobs.click(v(btn_f_s));
        Jobs.waitFor(() -> t(null, tv_f_s).equals("已选择0人"));
        assertEquals(View.GONE, v(lc_f_s).getVisibility());
    }

    @Test
    public void teamComparisonAveragesTheTeamAgainstAPickedStudent() throws Exception {
        threeTicks();
        tab(2);
        // The team mean heart rate is (146+106+50+150)/4 = 113, using 赵磊's 320/3 truncated to 106.
        Jobs.waitFor(() -> t(null, tv_a_hr_b).equals("113"));
        // over 杨帆, 赵磊, 黄敏, 周杰: means 146, 106, 50, 150; maxima, minima, % of max, ...
        assertEquals("113 120 105 57% 00:01 0 0 1.70", t(null, tv_a_hr_b, tv_a_hr_bb, tv_a_hr_min, tv_a_hr_xlzb,
                tv_a_hr_time, tv_a_hr_k, tv_a_hr_bxl, tv_a_hr_xlzs));
        // The team maximum is the mean of 170, 110, 50 and 150, which is 120. The team minimum is
        // the mean of 120, 100, 50 and 150, which is 105.
        assertEquals("00:00 00:00 00:01 00:00 00:00 0% 8% 33% 8% 25%", t(null, tv_a_f_t_tv1, tv_a_f_t_tv2,
                tv_a_f_t_tv3, tv_a_f_t_tv4, tv_a_f_t_tv5, tv_f_t_t_1, tv_f_t_t_2, tv_f_t_t_3, tv_f_t_t_4, tv_f_t_t_5));
        assertEquals("杨帆 146 170 120 86% 00:02 2.36 0% 33% 33% 33% 0%", t(null, tv_f_t_n, tv_i_h_s_b, tv_i_h_s_bb,
                tv_i_h_s_min1, tv_i_h_s_xlzb, tv_i_h_s_time, tv_i_h_s_xlzs, tv_f_t_s_11, tv_f_t_s_22, tv_f_t_s_33,
                tv_f_t_s_44, tv_f_t_s_55));
        // The team line is the per-second average: (120+100+50+150)/4 = 105, then 460/4 = 115,
        // then 480/4 = 120.
        assertEquals("120,150,170 105,115,120", ys((LineChart) v(lc_f_t), 0) + " " + ys((LineChart) v(lc_f_t), 1));

        Jobs.click(v(btn_f_t_cs));
        View pop = popup();
        ((EditText) pop.findViewById(edt_p_f_t)).setText("周");
        Jobs.click(pop.findViewById(iv_p_f_t));
        RecyclerView found = pop.findViewById(rv_f_t);
        assertEquals(1, found.getAdapter().getItemCount());
        Jobs.later(0);
        Jobs.click(found.getChildAt(0));
        Jobs.waitFor(() -> t(null, tv_f_t_n).equals("周杰"));
        // 周杰's 150 of his 200 maximum is 75 %.
        assertEquals("150 75%", t(null, tv_i_h_s_b, tv_i_h_s_xlzb));
        lesson.pause().stop().destroy(); // the class is put away with this tab in front: its refresh ends
        lesson = null;
        // The team tab's refresh runs on a thread named "TeamComparedFragment", which must end
        // once the screen is destroyed.
        Jobs.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("TeamComparedFragment")));
    }

    @Test
    public void theTeamTabOpenedWithEveryoneAbsentShowsTheFirstStudentBroughtBack() throws Exception {
        startLesson(1, 120, 100, 50, 150);
        Jobs.click(v(iv_a_m_a));
        RecyclerView in = popup().findViewById(rv_p_m_o), out = popup().findViewById(rv_p_m_off);
        // Each removal takes the first student left in the attendance list, so four taps mark all
        // four students absent.
        for (int i = 0; i < 4; i++) {
            Jobs.later(0);
            Jobs.click(in.getChildAt(0).findViewById(btn_item_p_m_a_s));
        }
        tab(2); // built now, with nobody in class
        Jobs.later(0);
        // Bringing back the first absent student must fill the team tab that was built while the
        // class was empty.
        Jobs.click(out.getChildAt(0).findViewById(btn_item_p_m_a_s));
        Jobs.waitFor(() -> t(null, tv_f_t_n).equals("杨帆"));
    }

    @Test
    public void trainingZoneTilesShowTargetTimeArrowsBadgesAndAlarms() throws Exception {
        threeTicks();
        tab(3);
        assertEquals("杨帆,赵磊,黄敏,周杰", names(rv_f_ta, 4));
        // 周杰 is at 75 % for all three seconds, so he has the most target time. The test waits for
        // his tile to show it.
        Jobs.waitFor(() -> t(card(rv_f_ta, 3), tv_i_f_ta_t).equals("00:03"));
        // 杨帆 counts 2 target seconds (61 % and 76 %) but not his 86 % second. 赵磊 never reaches the
        // range, so he counts 0.
        assertEquals("00:02 00:00", t(card(rv_f_ta, 0), tv_i_f_ta_t) + " " + t(card(rv_f_ta, 1), tv_i_f_ta_t));
        // above the range (86 %), below it (56 %), inside it (75 %); 黄敏's 50 is at her low alarm
        assertShows(arrow_bottom, card(rv_f_ta, 0).findViewById(iv_i_f_ta));
        assertShows(arrow_top, card(rv_f_ta, 1).findViewById(iv_i_f_ta));
        assertShows(arrow_yes, card(rv_f_ta, 3).findViewById(iv_i_f_ta));
        assertShows(gradual_bg2, card(rv_f_ta, 0));
        assertShows(gradual_bg5, card(rv_f_ta, 1));
        assertShows(gradual_bg3, card(rv_f_ta, 3));
        ViewGroup badges = card(rv_f_ta, 0).findViewById(all_i_f_ta);
        // Four badge slots, from a 40-minute lesson with a badge every 10 minutes. The first slot
        // shows the not-earned image.
        assertEquals(4, badges.getChildCount()); // 40 min, a badge each 10 min, none earned yet
        assertShows(no_logo1, badges.getChildAt(0));
        assertEquals(View.VISIBLE, card(rv_f_ta, 2).findViewById(iv_i_f_ta_a).getVisibility());
        assertEquals(View.GONE, card(rv_f_ta, 0).findViewById(iv_i_f_ta_a).getVisibility());
        // 黄敏 at 120 is 61 % of her 196 maximum.
        tick(170, 110, 120, 150); // 黄敏 back over her low alarm: 61 %, and her tile no longer alarms
        Jobs.waitFor(() -> res(card(rv_f_ta, 2)) == gradual_bg4);
        assertEquals(View.GONE, card(rv_f_ta, 2).findViewById(iv_i_f_ta_a).getVisibility());
    }

    private void sortBy(int row, int radio) {
        Jobs.click(v(iv_a_m_sort));
        // Passing 0 for `radio` or `row` skips that click, so a single call can change only the
        // direction, only the key, or both.
        if (radio != 0) Jobs.click(popup().findViewById(radio));
        if (row != 0) Jobs.click(popup().findViewById(row));
    }

    @Test
    public void sortPopupOrdersEveryTabByNameTimeRateOrSensorBothWays() throws Exception {
        startLesson(1, 120, 150, 170, 0);
        // 周杰 started at 0, and this tick gives him his first target second.
        tick(120, 180, 170, 130); // target time now 杨帆 2, 赵磊 1, 黄敏 0, 周杰 1
        cardPopup(rv_f_a, 0, iv_p_i_f_a_vs);
        cardPopup(rv_f_a, 3, iv_p_i_f_a_vs);
        // The first time a sort key is used it sorts falling. The comparison list is reordered as
        // well.
        sortBy(tv_m_p_h, 0); // first use: falling
        assertEquals("赵磊,黄敏,周杰,杨帆", names(rv_f_a, 4));
        assertEquals("周杰", app.getPreUserInfos().get(0).getName());
        sortBy(0, rb_p_m_s); // the direction flips at once, on the same key
        assertEquals(View.VISIBLE, popup().findViewById(iv_p_m_s_h).getVisibility());
        assertEquals("杨帆,周杰,黄敏,赵磊", names(rv_f_a, 4));
        Jobs.click(popup().findViewById(tv_m_p_n)); // with 升序 checked, names rise (pinyin)
        assertEquals("黄敏,杨帆,赵磊,周杰", names(rv_f_a, 4));
        sortBy(0, rb_p_m_j);
        assertEquals("周杰,赵磊,杨帆,黄敏", names(rv_f_a, 4));
        Jobs.click(popup().findViewById(tv_m_p_j));
        assertEquals("周杰,黄敏,赵磊,杨帆", names(rv_f_a, 4));
        sortBy(tv_m_p_m, 0);
        assertEquals("杨帆,周杰,赵磊,黄敏", names(rv_f_a, 4));
        assertEquals("杨帆", app.getPreUserInfos().get(0).getName());
    }

    @Test
    public void teamAndPersonalMarksStoreTypeTextOpeningTimeAndStudent() throws Exception {
        startLesson(1, 120, 100, 50, 150);
        tick();
        tick();
        Jobs.click(v(iv_a_m_sign));
        View dialog = dialog();
        // The dialog shows the lesson time at which it was opened.
        assertEquals("添加团队标记 00:02", t(dialog, tv_dia_main_n, tv_dia_main_t));
        ((EditText) dialog.findViewById(edt_dia_main)).setText("热身结束");
        // A second passes while the dialog is open, but the stored mark must keep the time at
        // which the dialog opened.
        tick();
        Jobs.click(dialog.findViewById(iv_dia_main_con));
        cardPopup(rv_f_a, 0, iv_p_i_f_a_d);
        Jobs.click(v(ultra_viewpager).findViewWithTag(0).findViewById(iv_a_m_m)); // the detail page's icon
        assertEquals("添加个人标记（杨帆） 00:03", t(dialog(), tv_dia_main_n, tv_dia_main_t));
        ((EditText) dialog().findViewById(edt_dia_main)).setText("心率过高");
        Jobs.click(dialog().findViewById(iv_dia_main_con));

        // what the autosave (every 5 s) wrote, read past the session's cache
        UploadLessonsBeanDao disk = new DaoMaster(app.getDaoSession().getDatabase())
                .newSession(IdentityScopeType.None).getUploadLessonsBeanDao();
        // A session with no identity scope bypasses the cache, so these rows come from the
        // database as the autosave wrote them.
        Jobs.waitFor(() -> disk.loadAll().get(0).getLessonMarks() != null && disk.loadAll().get(0).getLessonMarks().size() == 2);
        StringBuilder marks = new StringBuilder();
        for (LessonMarksBean m : disk.loadAll().get(0).getLessonMarks()) {
            marks.append(m.getType()).append(" ").append(m.getMark()).append(" ").append(m.getMarkTime()).append(" ").append(m.getStudentId()).append(";");
        }
        String today = CalendarUtil.getCurrDate();
        // Type 1 is the team mark, whose student id is 0. Type 2 is 杨帆's personal mark, whose
        // student id is 201.
        assertEquals("1 热身结束 " + today + " 00:00:02 0;2 心率过高 " + today + " 00:00:03 201;", marks.toString());
    }

    @Test
    public void attendancePopupMovesStudentsBothWaysAndTheTabsFollow() throws Exception {
        startLesson(1, 120, 100, 50, 150);
        UploadStudentsBeanDao rows = app.getDaoSession().getUploadStudentsBeanDao();
        // The first autosave writes one row per student.
        Jobs.waitFor(() -> rows.count() == 4); // the first autosave
        Jobs.click(v(iv_a_m_a));
        View pop = popup();
        assertEquals("出席学生（4） 缺席学生（0）", t(pop, p_m_a_c, p_m_a_q));
        RecyclerView in = pop.findViewById(rv_p_m_o), out = pop.findViewById(rv_p_m_off);
        Jobs.later(0);
        assertEquals("黄敏 8 删除", t(in.getChildAt(2), tv_item_p_m_a_s_n, tv_item_p_m_a_s_no, btn_item_p_m_a_s));
        Jobs.click(in.getChildAt(2).findViewById(btn_item_p_m_a_s));
        assertEquals("出席学生（3） 缺席学生（1）", t(pop, p_m_a_c, p_m_a_q));
        assertEquals("杨帆,赵磊,周杰", names(rv_f_a, 3));
        Jobs.later(0);
        assertEquals("黄敏 添加", t(out.getChildAt(0), tv_item_p_m_a_s_n, btn_item_p_m_a_s));
        Jobs.click(out.getChildAt(0).findViewById(btn_item_p_m_a_s));
        assertEquals("出席学生（4） 缺席学生（0）", t(pop, p_m_a_c, p_m_a_q));
        assertEquals("杨帆,赵磊,周杰,黄敏", names(rv_f_a, 4));
        // The student brought back appears in the grid again, but the next autosave writes only
        // three rows.
        Jobs.waitFor(() -> rows.count() == 3); // one brought back is in class again, but no longer saved
    }

    @Test
    public void invitationsAddAndRemoveVisitorsOnlineAndTheVisitorWatchesWithoutMarks() throws Exception {
        startLesson(1, 120, 100, 50, 150);
        Jobs.click(v(iv_a_m_a));
        View pop = popup();
        Jobs.click(pop.findViewById(rb_p_m_t));
        RecyclerView rv = pop.findViewById(rv_p_m_t);
        Jobs.later(0);
        assertEquals("李老师 张老师", t(rv.getChildAt(0), tv_item_p_m_a_t_n) + " " + t(rv.getChildAt(1), tv_item_p_m_a_t_n));
        ((EditText) pop.findViewById(edt_p_m)).setText("李");
        Jobs.click(pop.findViewById(iv_p_m_s));
        assertEquals(1, rv.getAdapter().getItemCount());
        CheckBox box = rv.getChildAt(0).findViewById(accb_item_p_m_a_t);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With the network off, ticking the box must show the network toast and leave the box
        // unchecked. The network info is restored afterwards for the server calls that follow.
        Jobs.offline();
        Jobs.click(box);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isChecked());
        shadowOf(cm).setActiveNetworkInfo(network);

        // the list holds the session's rows: their flag follows the server's replies
        AllTeachersBean li = app.getDaoSession().getAllTeachersBeanDao().queryBuilder()
                .where(AllTeachersBeanDao.Properties.Name.eq("李老师")).list().get(0);
        Jobs.click(box);
        // The flag lives on the session's own row, so it changes in place as each server reply
        // arrives.
        Jobs.waitFor(li::isV);
        assertEquals("初二2班体育 王老师", visits());
        Jobs.click(box);
        Jobs.waitFor(() -> !li.isV());
        assertEquals("", visits());
        Jobs.click(box);
        Jobs.waitFor(li::isV);

        // 李老师 syncs on another tablet and watches: the class here is put away
        lesson.pause().stop().destroy();
        lesson = null;
        // Clears the shared student lists so the visitor's screen fills them again.
        app.getUserInfos().clear();
        app.getAllUserInfos().clear();
        CourseListActivity list = Jobs.signIn("t002", "234567");
        // Syncs the visit lessons, which must list exactly one lesson for the second teacher.
        Jobs.click(list.findViewById(all_a_c_s));
        RecyclerView rows = list.findViewById(rv_a_courselist);
        Jobs.waitFor(() -> rows.getChildCount() == 1);
        Jobs.click(rows.getChildAt(0).findViewById(btn_item_courselist_look));
        show(Jobs.open(list));
        // A visitor's stop button reads as leaving the watch, and both the card popup and the
        // detail page hide the mark icon.
        assertEquals("退出观看", t(null, btn_a_m_stop));
        names(rv_f_a, 4);
        Jobs.click(card(rv_f_a, 0));
        assertEquals(View.GONE, popup().findViewById(iv_p_i_f_a_w).getVisibility());
        Jobs.click(popup().findViewById(iv_p_i_f_a_d));
        Jobs.later(0);
        assertEquals(View.GONE, v(ultra_viewpager).findViewWithTag(0).findViewById(iv_a_m_m).getVisibility());
    }

    /** The school's visit lessons as the server lists them in a sync: "name first-teacher". */
    private static String visits() throws Exception {
        ReqVisitDevice req = new ReqVisitDevice();
        req.schoolId = 1;
        StringBuilder got = new StringBuilder();
        boolean[] done = {false};
        // Only the success callback is overridden, so a failed request leaves `done` false and
        // `waitFor` waits without returning.
        APIModel.getInstance().syncDevice(req, new BaseCallback<VisitLessonsList>() {
            @Override
            public void onSuc(Response<VisitLessonsList> response) {
                // Appends each lesson's name and its first teacher, with no separator between
                // lessons. An empty list gives "".
                for (VisitLessonsBean l : response.body().getVisitLessons()) {
                    got.append(l.getName()).append(" ").append(l.getTeachers().get(0).getName());
                }
                done[0] = true;
            }
        });
        Jobs.waitFor(() -> done[0]);
        return got.toString();
    }

    @Test
    public void detailPagesShowEachStudentsFiguresAgainstTheTeamAndClose() throws Exception {
        threeTicks();
        cardPopup(rv_f_a, 0, iv_p_i_f_a_d);
        UltraViewPager pager = (UltraViewPager) v(ultra_viewpager);
        Jobs.later(0);
        View page = pager.findViewWithTag(0);
        assertEquals("杨帆 00:02 /40:00 170 146 86% 120 0 170 2.36 团队平均心率：113", t(page, tv_a_m_d_n, a_m_d_t1,
                a_m_d_t2, tv_a_m_d_b, tv_a_m_d_mb, tv_a_m_d_dqxlzb, tv_a_m_d_pjxlzb, tv_a_m_d_k, tv_a_m_d_zdxl,
                tv_a_m_d_xlzs, tv_a_m_tt));
        assertEquals("0% 33% 33% 33% 0% 00:00 00:01 00:01 00:01 00:00", t(page, tv_a_m_1, tv_a_m_2, tv_a_m_3,
                tv_a_m_4, tv_a_m_5, tv_a_m_tv1, tv_a_m_tv2, tv_a_m_tv3, tv_a_m_tv4, tv_a_m_tv5));
        assertEquals("120,150,170", ys((LineChart) page.findViewById(lc_a_m_c), 0));
        pager.setCurrentItem(1);
        tick(170, 120, 50, 150); // the page shown is rebuilt each second
        page = pager.findViewWithTag(1);
        assertEquals("赵磊 120 61%", t(page, tv_a_m_d_n, tv_a_m_d_b, tv_a_m_d_dqxlzb));
        Jobs.click(page.findViewById(iv_a_m_x));
        assertEquals(View.GONE, v(all_a_m_d).getVisibility());
    }

    /** A student (max 190, rest 70, 60 kg) held `secs` seconds at each rate, in a lesson of `range`. */
    private static String live(String range, int minutes, int badge, int secs, int... rates) {
        UsersBean a = new UsersBean();
        a.setMaxHeartRate(190);
        a.setRestHeartRate(70);
        a.setWeight(60);
        UploadLessonsBean lesson = new UploadLessonsBean();
        lesson.setTargetRange(range);
        lesson.setTrainingTime(minutes);
        lesson.setBadgeTime(badge);
        // The sport data belongs to the new student, so every call starts from zero.
        UsersSportDataBean d = a.getSportData();
        StringBuilder areas = new StringBuilder();
        for (int hr : rates) {
            for (int i = 0; i < secs; i++) {
                d.setCurrHr(hr);
                // Each sample is stamped with the current time before `setData`, so each call
                // counts as one second at that rate.
                d.setLastTime(System.currentTimeMillis());
                UserUtils.setData(Collections.singletonList(a), lesson);
            }
            // Records the area flag after each rate group: 3 below the range, 2 inside it, 1 above
            // it.
            areas.append(d.getIsBetweenArea()).append(" ");
        }
        return areas + "time1,4=" + d.getTime1() + "," + d.getTime4() + " target " + d.getAllTime() + " badges "
                + d.getYseBadgeNum() + "/" + a.getBadgeNum() + " kcal " + (int) d.getCalorie();
    }

    @Test
    public void positionToTheRangeAndBadgesFollowTheRangesEndsAndTheBadgeTime() {
        // range "3,4": 68 % below, 84 % inside, 94 % above, no reading below again
        assertEquals("3 2 1 3 time1,4=0,1 target 1 badges 0/3 kcal 0", live("3,4", 30, 10, 1, 130, 160, 180, 0));
        // 95 is exactly 50 % of 190 and counts in zone 1, while 93 (48.9 %) falls below the range.
        assertEquals("3 2 time1,4=1,0 target 1 badges 0/3 kcal 0", live("1,2,3,4,5", 30, 10, 1, 93, 95));
        assertEquals("2 time1,4=0,0 target 2400 badges 3/3 kcal 302", live("2,3", 30, 10, 2400, 150)); // 4 earned, 3 at most
        // 780 s is 13 minutes, which covers two whole 5-minute badge periods.
        assertEquals("2 time1,4=0,0 target 780 badges 2/6 kcal 98", live("2,3", 40, 5, 780, 150));
    }
}
