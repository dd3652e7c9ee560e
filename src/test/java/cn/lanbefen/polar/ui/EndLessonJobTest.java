package cn.lanbefen.polar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.OnMultiClickListener;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBeanDao;
import cn.lanbefen.polar.stubs.HeartRateStraps;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 12: ending a lesson (autosave, continue, save, delete) and watching a colleague's lesson.
 * t001 (王老师) starts course 11 (5 students, straps 1A2B3C01..05 at 150) through the setup screens.
 */
@RunWith(RobolectricTestRunner.class)
public class EndLessonJobTest {
    SchoolServer server;
    HeartRateStraps straps;
    DaoSession db;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
        PolarApp.isStartScan = false; // a fresh process: no scan left from an earlier test
        straps = HeartRateStraps.on();
        for (int i = 1; i <= 5; i++) straps.strap("1A2B3C0" + i, 150);
        db = PolarApp.getPolarApp().getDaoSession();
    }

    @After
    public void tearDown() {
        Jobs.end();
        server.stop();
    }

    /** 开始 on the course list's first row, Next on the two setup screens; the first autosave ran. */
    MainActivity startLesson(CourseListActivity list) throws Exception {
        // the sensor screen's Next takes one click in 2 s (of real time); a user waits longer
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        Jobs.click(rv.getChildAt(0).findViewById(R.id.btn_item_courselist_st));
        Activity area = Jobs.next(list);
        Jobs.click(area.findViewById(R.id.iv_a_sta_next));
        Activity sensors = Jobs.open(area);
        Jobs.click(sensors.findViewById(R.id.ll_a_ss_next));
        MainActivity main = shown(Jobs.open(sensors));
        Jobs.waitFor(() -> rows(lesson()).size() == 5);
        return main;
    }

    /**
     * The straps advertise while the system shows the started screen's window; Robolectric 4.18
     * leaves it hidden (window visibility GONE), and a hidden Chronometer does not tick. Shown,
     * it ticks at once ("00:00"); the screen is returned once every student has that tick.
     */
    <T extends Activity> T shown(T activity) throws Exception {
        straps.advertise();
        Jobs.show(activity);
        Jobs.later(10);
        Jobs.ticked(1);
        return activity;
    }

    /** Seconds of class with the straps advertising, and their figures worked out (on the executor). */
    void ticks(int seconds) throws Exception {
        int done = PolarApp.getPolarApp().getAllUserInfos().get(0).getSportData().getTotalTime() + seconds;
        for (int s = 0; s < seconds; s++) {
            straps.advertise();
            Jobs.later(1000);
        }
        Jobs.ticked(done);
    }

    static long time(String stored) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(stored).getTime();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The stop button, then one button of the end popup, then 确定 in the dialog if it asks. */
    static PopupWindow endMenu(MainActivity main, int button, String question) {
        Jobs.click(main.findViewById(R.id.btn_a_m_stop));
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        Jobs.click(pop.getContentView().findViewById(button));
        if (question != null) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            Jobs.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        return pop;
    }

    /** The newest stored lesson of this tablet. */
    UploadLessonsBean lesson() {
        List<UploadLessonsBean> all = db.getUploadLessonsBeanDao().loadAll();
        return all.get(all.size() - 1);
    }

    List<UploadStudentsBean> rows(UploadLessonsBean lesson) {
        return db.getUploadStudentsBeanDao().queryBuilder().where(UploadStudentsBeanDao.Properties.Tid.eq(lesson.getId())).list();
    }

    /** History's time line for the lesson: "2025/11/03 09:00—09:45". */
    static String period(String start, String end) {
        return start.substring(0, 16).replace("-", "/") + "—" + end.substring(11, 16);
    }

    String historyOfTheFirstCourse(CourseListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        Jobs.click(rv.getChildAt(0).findViewById(R.id.btn_item_courselist_his));
        return ((TextView) Jobs.next(list).findViewById(R.id.tv_a_hr_t)).getText().toString();
    }

    @Test
    public void everyFiveSecondsThePresentStudentsAreSaved() throws Exception {
        MainActivity main = startLesson(Jobs.signIn("t001", "123456"));
        ticks(3);
        // the window hidden, the chronometer takes no further second while Robolectric's clock
        // moves on with the frames drawn during the wait
        ((ViewRootImpl) main.getWindow().getDecorView().getViewRootImpl()).dispatchAppVisibility(false);
        Jobs.later(10);
        final long ticked = System.currentTimeMillis() / 1000 * 1000; // the end time is to the second
        final UploadLessonsBean lesson = lesson();
        // a save after the last tick: every row has its samples, and the end time is moved to then
        Jobs.waitFor(() -> rows(lesson).stream().allMatch(r -> "150,150,150,150".equals(r.getSportData().getHrSample()))
                && time(lesson().getEndTime()) >= ticked);
        Jobs.show(main);
        List<UploadStudentsBean> rows = rows(lesson);
        assertEquals(5, rows.size());
        assertEquals(4, rows.get(4).getSportData().getTotalTime());
        assertTrue(time(lesson().getEndTime()) <= System.currentTimeMillis());
        // 删除 on the first present student in the attendance popup: the next save drops the row
        Jobs.click(main.findViewById(R.id.iv_a_m_a));
        RecyclerView present = popup().getContentView().findViewById(R.id.rv_p_m_o);
        Jobs.click(present.getChildAt(0).findViewById(R.id.btn_item_p_m_a_s));
        Jobs.waitFor(() -> rows(lesson).size() == 4);
        assertEquals(rows.get(1).getStudentId(), rows(lesson).get(0).getStudentId());
    }

    @Test
    public void continueClosesTheMenuAndTheClassGoesOn() throws Exception {
        MainActivity main = startLesson(Jobs.signIn("t001", "123456"));
        ticks(2);
        Chronometer clock = main.findViewById(R.id.ct_a_m_t);
        assertEquals("00:02", clock.getText().toString());
        assertFalse(endMenu(main, R.id.btn_p_m_e_r, null).isShowing());
        ticks(2);
        assertEquals("00:04", clock.getText().toString());
        assertEquals(150, PolarApp.getPolarApp().getUserInfos().get(0).getSportData().getCurrHr());
    }

    @Test
    public void savedOfflineTheLessonStaysAndHistoryShowsIt() throws Exception {
        MainActivity main = startLesson(Jobs.signIn("t001", "123456"));
        ticks(3);
        Jobs.offline();
        endMenu(main, R.id.btn_p_m_e_s, "是否确认保存？");
        Jobs.waitFor(() -> PolarApp.getPolarApp().getAllUserInfos().isEmpty());
        // the final save ran before the rosters were cleared: the rows are there, with every tick
        UploadLessonsBean lesson = lesson();
        assertEquals(5, rows(lesson).size());
        assertEquals("150,150,150,150", rows(lesson).get(2).getSportData().getHrSample());
        assertEquals(period(lesson.getStartTime(), lesson.getEndTime()), historyOfTheFirstCourse(Jobs.next(main)));
    }

    @Test
    public void savedOnlineEveryPendingLessonIsUploadedAndComesBackFromTheServer() throws Exception {
        CourseListActivity list = Jobs.signIn("t001", "123456");
        // lessons saved offline the day before: one of course 12, one of a course the server no
        // longer has (it refuses it, errno 1)
        UploadLessonsBean earlier = new UploadLessonsBean(null, "初二2班体育", 1, 12, 5, 30, 10, "2,3",
                "2025-11-03 09:00:00", "2025-11-03 09:00:03", null);
        UploadLessonsBean refused = new UploadLessonsBean(null, "初一1班体育", 1, 99, 5, 30, 10, "2,3",
                "2025-11-03 10:00:00", "2025-11-03 10:00:03", null);
        db.getUploadLessonsBeanDao().insertInTx(earlier, refused);
        UploadSportDataBean data = new UploadSportDataBean();
        data.setHrSample("120,130,140");
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, earlier.getId(), 201, 2, "1A2B3C06", 6, 0, data));
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, refused.getId(), 201, 2, "1A2B3C06", 6, 0, data));
        MainActivity main = startLesson(list);
        final String start = lesson().getStartTime();
        // and during this one, a lesson of course 11 with no samples (nobody wore a strap), and
        // the school's sensors are all taken off the server
        UploadLessonsBean unworn = new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 30, 10, "2,3",
                "2025-11-03 11:00:00", "2025-11-03 11:00:03", null);
        db.getUploadLessonsBeanDao().insert(unworn);
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, unworn.getId(), 101, 1, "", 0, 0, new UploadSportDataBean()));
        ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "school"), "devices")).clear();
        ticks(3);
        endMenu(main, R.id.btn_p_m_e_s, "是否确认保存？");
        // course 11's reply ends on the lesson without students, which is dropped: the sync goes
        // on past it to course 12
        Jobs.waitFor(() -> served(12, "2025-11-03 09:00:00") != null && served(11, start) != null);
        assertEquals(refused.getId(), db.getUploadLessonsBeanDao().loadAll().get(0).getId());
        assertEquals(1, db.getUploadLessonsBeanDao().count());
        assertEquals(1, db.getUploadStudentsBeanDao().count());
        assertEquals(0, db.getDevicesBeanDao().count());
        LessonsBean back = served(11, start);
        assertEquals(5, back.getStudents().size());
        assertEquals(period(start, back.getEndTime()), historyOfTheFirstCourse(Jobs.next(main)));
    }

    LessonsBean served(long courseId, String start) {
        return db.getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(courseId),
                LessonsBeanDao.Properties.StartTime.eq(start)).unique();
    }

    @Test
    public void deletedOfflineTheLessonIsGoneAtOnce() throws Exception {
        MainActivity main = startLesson(Jobs.signIn("t001", "123456"));
        Jobs.offline();
        endMenu(main, R.id.btn_p_m_e_d, "是否确认删除？");
        assertEquals(0, db.getUploadLessonsBeanDao().count());
        assertEquals(0, db.getUploadStudentsBeanDao().count());
        assertTrue(PolarApp.getPolarApp().getAllUserInfos().isEmpty());
        assertTrue(Jobs.next(main) instanceof CourseListActivity);
    }

    @Test
    public void deletedOnlineTheLessonIsGoneAtOnceAndTheServerIsTold() throws Exception {
        MainActivity main = startLesson(Jobs.signIn("t001", "123456"));
        final UploadLessonsBean deleted = lesson();
        server.stop(); // no reply: the rows are gone all the same, and the failed call is logged
        endMenu(main, R.id.btn_p_m_e_d, "是否确认删除？");
        assertTrue(Jobs.next(main) instanceof CourseListActivity);
        Jobs.waitFor(() -> ShadowLog.getLogsForTag("polar").stream().anyMatch(l -> l.msg.contains("visitor/close")));
        assertEquals(0, db.getUploadLessonsBeanDao().count());
        assertTrue(rows(deleted).isEmpty());
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @Test
    public void aColleagueWatchesTheLessonAndLeavesWithoutWritingAnything() throws Exception {
        // 王老师 invites 李老师 from the attendance popup's teachers tab
        MainActivity owner = startLesson(Jobs.signIn("t001", "123456"));
        Jobs.click(owner.findViewById(R.id.iv_a_m_a));
        View pop = popup().getContentView();
        Jobs.click(pop.findViewById(R.id.rb_p_m_t));
        RecyclerView teachers = pop.findViewById(R.id.rv_p_m_t);
        final List<AllTeachersBean> shown = ReflectionHelpers.getField(teachers.getAdapter(), "data");
        for (int i = 0; i < teachers.getChildCount(); i++) {
            View row = teachers.getChildAt(i);
            if ("李老师".equals(((TextView) row.findViewById(R.id.tv_item_p_m_a_t_n)).getText().toString())) {
                Jobs.click(row.findViewById(R.id.accb_item_p_m_a_t));
                final AllTeachersBean invited = shown.get(i);
                Jobs.waitFor(() -> invited.isV());
            }
        }
        popup().dismiss();
        // his class goes on on his own tablet; here it leaves this one without a word to the server
        ConnectivityManager cm = (ConnectivityManager) owner.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        Jobs.offline();
        endMenu(owner, R.id.btn_p_m_e_d, "是否确认删除？");
        shadowOf(cm).setActiveNetworkInfo(network);

        CourseListActivity list = Jobs.signIn("t002", "234567");
        Jobs.click(list.findViewById(R.id.all_a_c_s)); // sync
        Jobs.waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("王老师", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_courselist_t)).getText().toString());
        Jobs.click(rv.getChildAt(0).findViewById(R.id.btn_item_courselist_look));
        MainActivity visit = shown(Jobs.open(list));
        long shownAt = System.currentTimeMillis();
        assertEquals("初二1班体育", ((TextView) visit.findViewById(R.id.tv_a_m_cn)).getText().toString());
        assertEquals("30分钟", ((TextView) visit.findViewById(R.id.tv_a_m_at)).getText().toString());
        ticks(3);
        List<UsersBean> students = PolarApp.getPolarApp().getUserInfos();
        assertEquals(5, students.size());
        assertEquals("1A2B3C01", students.get(0).getDeviceId());
        assertEquals("150,150,150,150", students.get(0).getSportData().getHrSample());
        assertEquals(View.INVISIBLE, visit.findViewById(R.id.iv_a_m_a).getVisibility());
        assertEquals(View.INVISIBLE, visit.findViewById(R.id.iv_a_m_sign).getVisibility());
        Button stop = visit.findViewById(R.id.btn_a_m_stop);
        assertEquals("退出观看", stop.getText().toString());
        Jobs.click(stop);
        assertTrue(visit.isFinishing());
        assertTrue(PolarApp.getPolarApp().getAllUserInfos().isEmpty());
        // an autosave runs at once and every 5 s, a save on leaving at once: past that, none came
        Thread.sleep(Math.max(0, shownAt + 5500 - System.currentTimeMillis()));
        assertEquals(0, db.getUploadLessonsBeanDao().count() + db.getUploadStudentsBeanDao().count());
    }
}
