/*
 * Exercises a course's history screen, opened from the course list. It covers the team summary,
 * the zone times and bars, and the badge histogram. It covers the time list, which switches
 * between lessons stored on the tablet and lessons synced from SchoolServer, plus sorting of
 * student rows, marks, the student detail pager and sharing a page as a JPEG. Some tests reach
 * history after a real lesson with set strap rates, and others after inserting records straight
 * into the greenDAO tables. The helpers read view texts by id, scroll RecyclerView rows into view
 * before reading them, and fail fast when an expected popup is not showing. Each test signs in
 * against a fresh server and ends with Jobs.end().
 */
package cn.lanbefen.polar.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanXDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.stubs.HeartRateStraps;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.HistoryRecordActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: a course's history (JOBS.md J45–J50). Course 11 "初二1班体育" (range "3,4") has two
 * lessons on the server stand-in, 2025-10-13 (2 marks) and 2025-10-20 (10/5 min, 1 mark); their
 * figures are the stand-in's, worked out from its samples.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {
    /**
     * These are the student names in the list's order before any sort. Both names(h) checks and
     * the sort expectations compare against it.
     */
    private static final String[] BY_LIST = {"张伟", "李娜", "王芳", "刘洋", "陈静"};
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @After
    public void stopServer() {
        // Jobs.end() runs first, while the server is still up, to end what a test leaves open,
        // such as the time list left shown in rowsBoundAgain.
        Jobs.end();
        server.stop();
    }

    /** 历史 on a row of the course list, and the history screen it starts. */
    private static HistoryRecordActivity history(CourseListActivity list, int row) {
        tapHistory(list, row);
        // Jobs.next returns the activity the list started, typed as the caller's target.
        return Jobs.next(list);
    }

    /** 历史 on a row of the course list. */
    private static void tapHistory(CourseListActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        // Queued main-thread work runs first so that the row exists as a child before getChildAt
        // reads it.
        Jobs.later(0);
        Jobs.click(rv.getChildAt(row).findViewById(R.id.btn_item_courselist_his));
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The search starts from the decor view, so any id in the window is found, not only ids
        // under the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the views with these ids, in order. */
    private static List<String> texts(View root, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(text(root, id));
        return l;
    }

    /** Row i of a list, scrolled into view as the user would. */
    private static View row(RecyclerView rv, int i) {
        // scrollToPosition only requests a layout. later(0) runs it, so
        // findViewHolderForAdapterPosition returns the holder instead of null for a row that was
        // off screen.
        rv.scrollToPosition(i);
        Jobs.later(0);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> names(Activity h) {
        RecyclerView rv = h.findViewById(R.id.rv_a_hr_s);
        List<String> l = new ArrayList<>();
        // Every adapter item is read, each scrolled into view, so names below the first screen are
        // included.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(row(rv, i), R.id.tv_i_h_s_n));
        return l;
    }

    /** Team figures: average, max, min, % of max, time in range, heart-rate index, number passing. */
    private static List<String> team(Activity h) {
        // The seven texts come back in the order the ids are listed. For example, the saved lesson
        // in the first test gives 136, 144, 128, 68%, 00:01, 1.99, 0.
        return texts(h.getWindow().getDecorView(), R.id.tv_a_hr_b, R.id.tv_a_hr_bb, R.id.tv_a_hr_min,
                R.id.tv_a_hr_xlzb, R.id.tv_a_hr_time, R.id.tv_a_hr_xlzs, R.id.tv_a_hr_bxl);
    }

    /** Zone times and bars, zone 5 first. */
    private static List<String> zones(Activity h) {
        // Ten strings come back: five mm:ss times, then five percentages, both in the same zone
        // order.
        return texts(h.getWindow().getDecorView(), R.id.tv_a_hr_tv1, R.id.tv_a_hr_tv2, R.id.tv_a_hr_tv3,
                R.id.tv_a_hr_tv4, R.id.tv_a_hr_tv5, R.id.tv_f_h_t_1, R.id.tv_f_h_t_2, R.id.tv_f_h_t_3,
                R.id.tv_f_h_t_4, R.id.tv_f_h_t_5);
    }

    /** The badge histogram's shown slots. */
    private static List<String> badges(Activity h) {
        List<String> l = new ArrayList<>();
        for (int id : new int[]{R.id.tv_a_hr_h1, R.id.tv_a_hr_h2, R.id.tv_a_hr_h3, R.id.tv_a_hr_h4,
                R.id.tv_a_hr_h5, R.id.tv_a_hr_h6}) {
            // Only VISIBLE slots are read, so lessons with different badge counts give lists of
            // different lengths, such as three slots or two. findViewById on the slot itself
            // returns that slot.
            if (h.findViewById(id).getVisibility() == View.VISIBLE) l.add(text(h.findViewById(id), id));
        }
        return l;
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing, so a helper that reaches a popup after it closed fails here
        // instead of reading stale views.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** The time list's rows, after tapping the time; then taps row pick (-1: none). */
    private static List<String> pickTime(Activity h, int pick) {
        // Tapping the time label opens the time list popup.
        Jobs.click(h.findViewById(R.id.tv_a_hr_t));
        RecyclerView rv = popup().findViewById(R.id.rv_p_h_t);
        List<String> l = new ArrayList<>();
        // All rows are read before any pick, because picking a row closes the popup.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(row(rv, i), R.id.tv_i_hr_t));
        // A pick of -1 leaves the popup open with nothing chosen.
        if (pick >= 0) Jobs.click(row(rv, pick));
        return l;
    }

    /**
     * The front screen's window is shown, as the system shows it: Robolectric's default graphics
     * mode adds every window hidden, and a Chronometer only ticks in a shown window.
     */
    private static void show(Activity a) {
        Jobs.show(a);
        // This runs the work the newly shown window queues, such as the Chronometer's first tick.
        Jobs.later(0);
    }

    /** The pager page of the student, with the page's own views. */
    private static View page(Activity h, String name) {
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList<View>, hence the raw cast. It matches the name in
        // any view of the pager, including pages other than the shown one.
        h.findViewById(R.id.ultra_viewpager).findViewsWithText((ArrayList<View>) (List) found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Only a match on the page's name label counts. Other views carrying the same text are
            // skipped.
            if (v.getId() == R.id.tv_a_h_d_d_n) {
                while (v.findViewById(R.id.iv_a_h_d_e) == null) v = (View) v.getParent();
                return v;
            }
        }
        // No page in the pager carries this student's name label.
        throw new AssertionError("no page of " + name);
    }

    @Test
    public void aLessonSavedOfflineLeadsTheHistoryAndTheTimeListSwitchesRecords() throws Exception {
        // J41 then J45/J46: three ticks of course 11's five students, saved with the network off
        int[][] rates = {{120, 150, 170}, {100, 110, 120}, {150, 150, 150}, {180, 180, 180}, {90, 95, 100}};
        // The straps are on before sign-in so that the sensor screen and the started lesson can
        // see them.
        HeartRateStraps straps = HeartRateStraps.on();
        CourseListActivity list = Jobs.signIn("t001", "123456");
        Jobs.click(((RecyclerView) list.findViewById(R.id.rv_a_courselist)).getChildAt(0).findViewById(R.id.btn_item_courselist_st));
        Activity area = Jobs.next(list);
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        Activity sensors = Jobs.open(area);
        Jobs.click(sensors.findViewById(R.id.ll_a_ss_next));
        Activity main = Jobs.open(sensors);
        for (int t = 0; t < 3; t++) {
            // rates[s][t] is student s at second t, set before each advertisement so that each
            // second carries one column. For example, the first student goes 120, 150, 170.
            for (int s = 0; s < 5; s++) straps.setRate("1A2B3C0" + (s + 1), rates[s][t]);
            straps.advertise();
            // At second one the window is shown, because a Chronometer in a hidden window does not
            // tick. Later seconds move the clock 1000 ms.
            if (t == 0) show(main); else Jobs.later(1000);
            Jobs.ticked(t + 1); // each second's rates stay until every student has ticked
        }
        // With the network off, the save stays on the tablet as an upload record instead of being
        // sent.
        Jobs.offline();
        Jobs.click(main.findViewById(R.id.btn_a_m_stop));
        Jobs.click(popup().findViewById(R.id.btn_p_m_e_s));
        // This confirms the save dialog.
        Jobs.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.waitFor(() -> PolarApp.getPolarApp().getAllUserInfos().isEmpty()); // saved, the course list started
        // The saved lesson is the only upload record, so it is index 0.
        UploadLessonsBean saved = PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao().loadAll().get(0);
        HistoryRecordActivity h = history(Jobs.next(main), 0);

        // The label is the start to the minute with slashes, an em dash, then the end's hour and
        // minute.
        String span = saved.getStartTime().substring(0, 16).replace("-", "/") + "—" + saved.getEndTime().substring(11, 16);
        assertEquals(span, text(h, R.id.tv_a_hr_t));
        assertEquals("初二1班体育", text(h, R.id.tv_a_hr_n));
        // Averages of the students' averages (681.67/5 = 136.3), maxima (720/5 = 144) and minima
        // (640/5 = 128) fit 136, 144 and 128, each truncated.
        assertEquals(Arrays.asList("136", "144", "128", "68%", "00:01", "1.99", "0"), team(h));
        assertEquals("0", text(h, R.id.tv_a_hr_k));
        assertEquals(Arrays.asList("00:00", "00:00", "00:00", "00:00", "00:00", "20%", "6%", "26%", "13%", "19%"), zones(h));
        assertEquals(Arrays.asList("0", "0", "0"), badges(h));
        assertEquals(Arrays.asList(BY_LIST), names(h));
        View a = row((RecyclerView) h.findViewById(R.id.rv_a_hr_s), 0);
        // The first row: the mean of 120, 150 and 170 is 146.67, shown as 146, with max 170 and
        // min 120. The three seconds fall one each into three zones, so each of those zones shows
        // 33%.
        assertEquals(Arrays.asList("146", "170", "120", "73%", "00:02", "0", "2.25", "00:00", "00:01", "00:01", "00:01", "00:00", "0%", "33%", "33%", "33%", "0%"),
                texts(a, R.id.tv_i_h_s_b, R.id.tv_i_h_s_bb, R.id.tv_i_h_s_min, R.id.tv_i_h_s_xlzb, R.id.tv_i_h_s_time, R.id.tv_i_h_s_k, R.id.tv_i_h_s_xlzs,
                        R.id.tv_i_h_s_1, R.id.tv_i_h_s_2, R.id.tv_i_h_s_3, R.id.tv_i_h_s_4, R.id.tv_i_h_s_5,
                        R.id.tv_i_h_s_11, R.id.tv_i_h_s_22, R.id.tv_i_h_s_33, R.id.tv_i_h_s_44, R.id.tv_i_h_s_55));

        // J46: the saved lesson, then the synced ones, newest first; the summary follows the pick
        assertEquals(Arrays.asList(span, "2025/10/20 08:00-08:10", "2025/10/13 08:00-08:05"), pickTime(h, 1));
        // Picking a row closes the time list.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The time list rows use a hyphen, while the picked label uses the em dash.
        assertEquals("2025/10/20 08:00—08:10", text(h, R.id.tv_a_hr_t));
        // These are means over the five students. Their averages 143/148/142/137/142 sum to 712,
        // so 712/5 = 142.4, shown as 142. Their target times sum to 2192 s, so 2192/5 = 438.4 s,
        // shown as 07:18.
        assertEquals(Arrays.asList("142", "160", "87", "71%", "07:18", "2.10", "0"), team(h));
        assertEquals(Arrays.asList("00:00", "01:10", "06:08", "01:45", "00:45", "0%", "11%", "61%", "17%", "7%"), zones(h));
        // The synced lesson shows two badge slots, where the saved lesson showed three.
        assertEquals(Arrays.asList("5", "0"), badges(h));
        // Picking row 0 switches back, and the saved lesson's figures return unchanged.
        pickTime(h, 0);
        assertEquals(span, text(h, R.id.tv_a_hr_t));
        assertEquals(Arrays.asList("136", "144", "128", "68%", "00:01", "1.99", "0"), team(h));
        assertEquals(Arrays.asList("0", "0", "0"), badges(h));
    }

    @Test
    public void aCourseWithoutRecordsShowsThePlaceholder() throws Exception {
        CourseListActivity list = Jobs.signIn("t001", "123456");
        // Course 12's synced lessons are deleted from the local table only. No upload record
        // exists for it either, so its history has no records.
        PolarApp.getPolarApp().getDaoSession().getLessonsBeanDao().queryBuilder()
                .where(LessonsBeanDao.Properties.CourseId.eq(12L)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Row 1 is the course list's second course.
        HistoryRecordActivity h = history(list, 1);
        assertEquals("初二2班体育", text(h, R.id.tv_a_hr_n));
        // With no records the placeholder shows and the data layout is GONE.
        assertEquals(View.VISIBLE, h.findViewById(R.id.arl_a_h_r_no).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.data_linearLayout).getVisibility());
    }

    @Test
    public void theRowsSortByEachKeyBothWays() throws Exception {
        // J48 on the 2025-10-20 lesson: avg 143/148/142/137/142, max 162/168/160/154/160,
        // target time 448/512/459/331/442 s in list order
        HistoryRecordActivity h = history(Jobs.signIn("t001", "123456"), 0);
        assertEquals(Arrays.asList(BY_LIST), names(h));
        Jobs.click(h.findViewById(R.id.iv_a_hr_s));
        // In the sort popup, rb_h_m_j sets descending order.
        Jobs.click(popup().findViewById(R.id.rb_h_m_j));
        // This sorts by average. It gives 148, 143, 142, 142, 137, and the two 142s keep their
        // list order.
        Jobs.click(popup().findViewById(R.id.tv_h_p_ah));
        assertEquals(Arrays.asList("李娜", "张伟", "王芳", "陈静", "刘洋"), names(h));
        Jobs.click(h.findViewById(R.id.iv_a_hr_s));
        View p = popup();
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_p_h_s_ah).getVisibility());
        assertTrue(((android.widget.RadioButton) p.findViewById(R.id.rb_h_m_j)).isChecked());
        // The popup stays open after a direction tap, so the same p is reused below.
        Jobs.click(p.findViewById(R.id.rb_h_m_s)); // the direction alone re-sorts by the same key
        // Ascending by average gives 137, 142, 142, 143, 148. The tie again keeps list order.
        assertEquals(Arrays.asList("刘洋", "王芳", "陈静", "张伟", "李娜"), names(h));
        // This sorts by target time ascending: 331, 442, 448, 459, 512 s. This key tap closes the
        // popup.
        Jobs.click(p.findViewById(R.id.tv_m_h_m));
        assertEquals(Arrays.asList("刘洋", "陈静", "张伟", "王芳", "李娜"), names(h));
        Jobs.click(h.findViewById(R.id.iv_a_hr_s));
        // The name key sorts ascending here. The expected order fits alphabetical order of the
        // names' pinyin.
        Jobs.click(popup().findViewById(R.id.tv_h_p_n));
        assertEquals(Arrays.asList("陈静", "李娜", "刘洋", "王芳", "张伟"), names(h));
        Jobs.click(h.findViewById(R.id.iv_a_hr_s));
        // Changing the direction re-sorts by name in reverse and leaves the popup open.
        Jobs.click(popup().findViewById(R.id.rb_h_m_j));
        assertEquals(Arrays.asList("张伟", "王芳", "刘洋", "李娜", "陈静"), names(h));
        // This sorts by maximum descending: 168, 162, 160, 160, 154. The tie keeps list order, and
        // the key tap closes the popup.
        Jobs.click(popup().findViewById(R.id.tv_h_p_mh));
        assertEquals(Arrays.asList("李娜", "张伟", "王芳", "陈静", "刘洋"), names(h));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theMarksOfAnotherLessonShowAndHide() throws Exception {
        // J46/J47: the 2025-10-13 lesson has a team mark and one for 张伟
        HistoryRecordActivity h = history(Jobs.signIn("t001", "123456"), 0);
        // With no saved records, the time list holds only the two synced lessons, and pick 1 is
        // the older one.
        assertEquals(Arrays.asList("2025/10/20 08:00-08:10", "2025/10/13 08:00-08:05"), pickTime(h, 1));
        // Switching to the older lesson replaces the team figures with its own.
        assertEquals(Arrays.asList("137", "162", "86", "68%", "03:09", "2.02", "0"), team(h));
        RecyclerView marks = h.findViewById(R.id.rv_a_hr_m);
        // The marks list stays hidden until the button is tapped.
        assertEquals(View.GONE, marks.getVisibility());
        Jobs.click(h.findViewById(R.id.btn_a_hr));
        // The button label changes as the list opens, and it changes back at 800.
        assertEquals("关闭标记", text(h, R.id.btn_a_hr));
        assertEquals(View.VISIBLE, marks.getVisibility());
        // The team mark comes first, then the individual mark, which is titled with the student's
        // name and the time.
        assertEquals(2, marks.getAdapter().getItemCount());
        assertEquals(Arrays.asList("团队标记    08:01:00", "热身结束"), texts(row(marks, 0), R.id.tv_i_mark_title, R.id.tv_i_mark_content));
        assertEquals(Arrays.asList("个人(张伟)    08:03:20", "心率过高"), texts(row(marks, 1), R.id.tv_i_mark_title, R.id.tv_i_mark_content));
        Jobs.click(h.findViewById(R.id.btn_a_hr));
        assertEquals("查看标记", text(h, R.id.btn_a_hr));
        assertEquals(View.GONE, marks.getVisibility());
    }

    @Test
    public void aRowOpensTheStudentsDetailPageAndTheCrossClosesIt() throws Exception {
        // J49: 王芳 in the 2025-10-20 lesson: zones 1..5 = 44/85/396/63/0 s of 600, 1 badge of 2
        HistoryRecordActivity h = history(Jobs.signIn("t001", "123456"), 0);
        // Row 2 opens the detail page at pager item 2, the same index as the row.
        Jobs.click(row((RecyclerView) h.findViewById(R.id.rv_a_hr_s), 2));
        View d = h.findViewById(R.id.afl_d);
        assertEquals(View.VISIBLE, d.getVisibility());
        // The current item must match the tapped row's adapter position.
        assertEquals(2, ((com.tmall.ultraviewpager.UltraViewPager) h.findViewById(R.id.ultra_viewpager)).getCurrentItem());
        View p = page(h, "王芳");
        // Zone seconds 44/85/396/63/0 of 600 appear zone 5 first: 0 is 00:00, 63 is 01:03, 396 is
        // 06:36, 85 is 01:25, 44 is 00:44. The percentages are truncated: 63/600 = 10.5, shown as
        // 10%, and 396/600 = 66%. 07:39 is the 459 s target time.
        assertEquals(Arrays.asList("2025-10-20 08:10:00", "07:39", "/10:00", "142", "160", "72%", "1.97", "87",
                        "00:00", "01:03", "06:36", "01:25", "00:44", "0%", "10%", "66%", "14%", "7%"),
                texts(p, R.id.tv_a_h_d_d_t, R.id.a_h_d_d_t1, R.id.a_h_d_d_t2, R.id.tv_a_h_d_d_b, R.id.tv_a_h_d_d_mb,
                        R.id.tv_a_h_d_d_pjxlzb, R.id.tv_a_h_d_d_pjxlzs, R.id.zuidixinlv,
                        R.id.tv_a_h_d_tv1, R.id.tv_a_h_d_tv2, R.id.tv_a_h_d_tv3, R.id.tv_a_h_d_tv4, R.id.tv_a_h_d_tv5,
                        R.id.tv_f_h_s_11, R.id.tv_f_h_s_22, R.id.tv_f_h_s_33, R.id.tv_f_h_s_44, R.id.tv_f_h_s_55));
        // The badge layout holds two slots, one of them earned.
        assertEquals(2, ((ViewGroup) p.findViewById(R.id.biaoji_AutoLinearLayout)).getChildCount());
        // the chart: the student's samples against the team's per-second mean (red)
        List<ILineDataSet> lines = ((LineChart) p.findViewById(R.id.lc_a_h_d_c)).getData().getDataSets();
        // The first line is the student's own samples, and only its first three points are
        // compared.
        assertArrayEquals(new float[]{87, 91, 90}, ys(lines.get(0)), 0);
        // The second line is the team's mean for each second, and it is drawn in red.
        assertArrayEquals(new float[]{89, 90, 89}, ys(lines.get(1)), 0);
        assertEquals(android.graphics.Color.RED, lines.get(1).getColor());
        // the page's own marks
        RecyclerView marks = p.findViewById(R.id.rv_a_h_d);
        // The page's look button toggles the page's own marks list, just as the screen's button
        // does.
        Jobs.click(p.findViewById(R.id.btn_a_h_d_look));
        assertEquals(Arrays.asList("关闭标记", "个人(王芳)    08:04:00", "注意呼吸"), Arrays.asList(text(p, R.id.btn_a_h_d_look),
                text(row(marks, 0), R.id.tv_i_mark_title), text(row(marks, 0), R.id.tv_i_mark_content)));
        assertEquals(View.VISIBLE, marks.getVisibility());
        Jobs.click(p.findViewById(R.id.btn_a_h_d_look));
        assertEquals(View.GONE, marks.getVisibility());
        Jobs.click(p.findViewById(R.id.iv_a_h_d_x));
        assertEquals(View.GONE, d.getVisibility());
    }

    /**
     * Only the first three y values are returned.
     */
    private static float[] ys(ILineDataSet line) {
        float[] y = new float[3];
        for (int i = 0; i < 3; i++) y[i] = line.getValues().get(i).getY();
        // Each line has 600 points, one per second of the 10-minute lesson.
        assertEquals(600, line.getValues().size());
        return y;
    }

    @Test
    public void shareWritesThePageAsJpegAndOffersItThroughTheFileProvider() throws Exception {
        // J50
        HistoryRecordActivity h = history(Jobs.signIn("t001", "123456"), 0);
        Jobs.click(row((RecyclerView) h.findViewById(R.id.rv_a_hr_s), 0));
        Jobs.click(page(h, "张伟").findViewById(R.id.iv_a_h_d_e));
        // Sharing writes exactly one file into the BHTGOFIT folder of external storage, named by
        // digits with a .jpg suffix, and not empty.
        File[] jpgs = new File(Environment.getExternalStorageDirectory(), "BHTGOFIT").listFiles();
        assertEquals(1, jpgs.length);
        assertTrue(jpgs[0].getName().matches("\\d+\\.jpg") && jpgs[0].length() > 0);
        // The share starts an ACTION_SEND intent with an image type and the file's content URI as
        // EXTRA_STREAM.
        Intent share = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built from the provider authority, a bhtgofit path and the file name.
        assertEquals("content://cn.lanbefen.polar.provider/bhtgofit/" + jpgs[0].getName(), uri.toString());
        // Querying the URI returns the file's size, so the provider maps it to that same file.
        try (Cursor c = h.getContentResolver().query(uri, null, null, null, null)) { // the provider serves it
            assertTrue(c.moveToFirst());
            assertEquals(jpgs[0].length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void rowsBoundAgainShowOnlyTheirOwnBadgesAndTimes() throws Exception {
        // two saved lessons: one stored at its start, before a save wrote its end time; one of
        // 5 min with a badge each 5 min, which 张伟 earns with 300 s in zone 3
        CourseListActivity list = Jobs.signIn("t001", "123456");
        DaoSession db = PolarApp.getPolarApp().getDaoSession();
        // This lesson has a start but a null end time, as when it is stored before a save has
        // written the end.
        db.getUploadLessonsBeanDao().insert(new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 30, 10, "3,4",
                "2025-11-03 08:00:00", null, new ArrayList<>()));
        UploadLessonsBean lesson = new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 5, 5, "3,4",
                "2025-11-04 08:00:00", "2025-11-04 08:05:00", new ArrayList<>());
        db.getUploadLessonsBeanDao().insert(lesson);
        UploadSportDataBean sport = new UploadSportDataBean();
        sport.setTotalTime(300);
        // There are 300 samples of 150 over 300 counted seconds. Per the comment above, that is
        // the time in zone 3 that earns the one badge.
        sport.setHrSample(String.join(",", Collections.nCopies(300, "150")));
        sport.setSportTime(lesson.getStartTime());
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, lesson.getId(), 101, 21, "", 0, 0, sport));
        tapHistory(list, 0);
        // This opens the history through Jobs.open instead of history().
        HistoryRecordActivity h = Jobs.open(list); // its time list is left shown: ended after the test
        // A row is first bound for a lesson with two badge slots, then rebound for the saved
        // lesson.
        pickTime(h, 2); // 2025-10-20: every row shows two badge slots
        pickTime(h, 0);
        View a = row((RecyclerView) h.findViewById(R.id.rv_a_hr_s), 0);
        // The earned slot is VISIBLE, and the second slot is GONE, even though the earlier binding
        // had shown it.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(a.findViewById(R.id.iv_i_h_s_h1).getVisibility(),
                a.findViewById(R.id.iv_i_h_s_h2).getVisibility()));
        // a row of the time list bound to 2025-10-20, then to the lesson without an end time
        Jobs.click(h.findViewById(R.id.tv_a_hr_t));
        RecyclerView times = popup().findViewById(R.id.rv_p_h_t);
        // A view holder created by hand is bound twice, first to the synced lesson, then to the
        // lesson with no end time.
        RecyclerView.ViewHolder row = times.getAdapter().createViewHolder(times, 0);
        times.getAdapter().bindViewHolder(row, 2);
        times.getAdapter().bindViewHolder(row, 1);
        // The second binding must clear the label to empty, not keep the text of the first
        // binding.
        assertEquals("", text(row.itemView, R.id.tv_i_hr_t));
    }

    @Test
    public void passCountBadgeHistogramAndMarksOfASavedLesson() throws Exception {
        // a lesson stored as MainActivity.saveData stores it: 10 min, badges every 5 min, range
        // "3,4"; 张伟 601 s, 李娜 600 s and 王芳 300 s in zone 3; a team mark and one for 李娜
        CourseListActivity list = Jobs.signIn("t001", "123456");
        DaoSession db = PolarApp.getPolarApp().getDaoSession();
        List<LessonMarksBean> marks = new ArrayList<>();
        // Each entry is type, student id (0 for the team), time of day and text. The type-2 mark
        // belongs to student 102.
        for (String[] m : new String[][]{{"1", "0", "08:02:00", "热身结束"}, {"2", "102", "08:05:00", "心率过高"}}) {
            LessonMarksBean mark = new LessonMarksBean();
            mark.setType(Integer.parseInt(m[0]));
            mark.setStudentId(Integer.parseInt(m[1]));
            mark.setMarkTime("2025-11-03 " + m[2]);
            mark.setMark(m[3]);
            marks.add(mark);
        }
        // The end time 08:10:01 makes a lesson just over ten minutes.
        UploadLessonsBean lesson = new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 10, 5, "3,4",
                "2025-11-03 08:00:00", "2025-11-03 08:10:01", marks);
        db.getUploadLessonsBeanDao().insert(lesson);
        // Each pair is a student id and a number of counted seconds, all sampled at 150.
        for (int[] s : new int[][]{{101, 601}, {102, 600}, {103, 300}}) {
            UploadSportDataBean sport = new UploadSportDataBean();
            sport.setTotalTime(s[1]);
            sport.setHrSample(String.join(",", Collections.nCopies(s[1], "150")));
            sport.setSportTime(lesson.getStartTime());
            db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, lesson.getId(), s[0], 21, "", 0, 0, sport));
        }
        HistoryRecordActivity h = history(list, 0);
        assertEquals("1", text(h, R.id.tv_a_hr_bxl)); // 601 s > 10 min, 600 s is not
        assertEquals(Arrays.asList("3", "2"), badges(h)); // earned at least 1 / at least 2
        // The mean target time is (601 + 600 + 300) / 3 = 500.33 s, shown as 08:20.
        assertEquals("08:20", text(h, R.id.tv_a_hr_time));
        Jobs.click(h.findViewById(R.id.btn_a_hr));
        RecyclerView rv = h.findViewById(R.id.rv_a_hr_m);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The mark for student 102 is titled with that student's name and shown second, after the
        // team mark.
        assertEquals(Arrays.asList("个人(李娜)    08:05:00", "心率过高"), texts(row(rv, 1), R.id.tv_i_mark_title, R.id.tv_i_mark_content));
    }

    @Test
    public void aStudentWithoutSamplesOrCountedTimeLeavesTheRecordShowing() throws Exception {
        // an upload record whose student has samples but no counted time, and the synced
        // 2025-10-20 lesson with its first student's samples not kept
        CourseListActivity list = Jobs.signIn("t001", "123456");
        DaoSession db = PolarApp.getPolarApp().getDaoSession();
        UploadLessonsBean lesson = new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 10, 5, "3,4",
                "2025-11-03 08:00:00", "2025-11-03 08:00:03", null);
        db.getUploadLessonsBeanDao().insert(lesson);
        UploadSportDataBean sport = new UploadSportDataBean();
        // The sample string is set, but the total time stays at its default, so nothing is
        // counted.
        sport.setHrSample("150,150,150");
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, lesson.getId(), 101, 21, "", 0, 0, sport));
        // The synced lesson is found by its start time, and unique() expects exactly one match.
        Long synced = db.getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.StartTime.eq("2025-10-20 08:00:00")).unique().getLessonId();
        StudentsBeanX unsampled = db.getStudentsBeanXDao().queryBuilder().where(StudentsBeanXDao.Properties.Tid.eq(synced)).list().get(0);
        ReflectionHelpers.setField(unsampled.getSportData(), "hrSample", null); // as sent without it
        // The update writes the change back, so the history screen loads the row without samples.
        db.getStudentsBeanXDao().update(unsampled);

        HistoryRecordActivity h = history(list, 0);
        // With no counted time, the five bars show 0% and the record still shows.
        assertEquals(Arrays.asList("0%", "0%", "0%", "0%", "0%"), zones(h).subList(5, 10));
        pickTime(h, 1);
        // The figures equal those the first test showed for this lesson with every sample kept, so
        // the missing samples leave the summary unchanged.
        assertEquals(Arrays.asList("142", "160", "87", "71%", "07:18", "2.10", "0"), team(h));
    }
}
