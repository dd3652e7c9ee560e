package cn.lanbefen.polar.net;

import android.net.Uri;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.req.ClassRoomList;
import cn.lanbefen.polar.net.bean.req.LoginReq;
import cn.lanbefen.polar.net.bean.req.ReqClassRoom;
import cn.lanbefen.polar.net.bean.req.UploadDataReq;
import cn.lanbefen.polar.net.bean.result.BaseResult;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.stubs.SchoolServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** APIModel and BaseCallback against the school server stand-in, on the port of server_url. */
@RunWith(RobolectricTestRunner.class)
public class APIModelTest {

    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records what reaches onSuc, and on which thread. */
    static class Reply<T> extends BaseCallback<T> {
        T body;
        Thread thread;

        @Override
        public void onSuc(Response<T> response) {
            body = response.body();
            thread = Thread.currentThread();
        }
    }

    /** Runs the main looper until onSuc has run or BaseCallback has logged, for at most 5 s. */
    private static <T> T await(Reply<T> reply) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (reply.body == null && ShadowLog.getLogsForTag("polar").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return reply.body;
    }

    private static LoginResult login(String username, String password) throws InterruptedException {
        LoginReq req = new LoginReq();
        req.username = username;
        req.password = password;
        Reply<LoginResult> reply = new Reply<>();
        APIModel.getInstance().login(req, reply);
        LoginResult result = await(reply);
        assertSame(Thread.currentThread(), reply.thread);
        return result;
    }

    @Test
    public void loginChecksThePasswordAndRepliesOnTheMainThread() throws Exception {
        LoginResult ok = login("t001", "123456");
        assertEquals(0, ok.errno);
        assertEquals(5L, ok.getUserId().longValue());
        assertEquals(1, ok.getSchoolId());
        assertEquals("王老师", ok.getName());

        LoginResult wrong = login("t001", "654321");
        assertNotEquals(0, wrong.errno);
        assertFalse(wrong.errmsg.isEmpty());
    }

    private static List<LessonsBean> lessonsAfter(int lastLessonId) throws InterruptedException {
        ReqClassRoom req = new ReqClassRoom();
        req.schoolId = 1;
        req.courseId = 12;
        req.lastLessonId = lastLessonId;
        req.page = 1;
        req.pageSize = 3;
        Reply<ClassRoomList> reply = new Reply<>();
        APIModel.getInstance().syncLesson(req, reply);
        return await(reply).getLessons();
    }

    @Test
    public void anUploadedLessonComesBackInTheNextLessonSync() throws Exception {
        UploadSportDataBean sport = new UploadSportDataBean();
        sport.setHrSample("120,150,170");
        sport.setTotalTime(3);
        UploadStudentsBean student = new UploadStudentsBean();
        student.setStudentId(201);
        student.setSportData(sport);
        UploadLessonsBean lesson = new UploadLessonsBean();
        lesson.setSchoolId(1);
        lesson.setCourseId(12);
        lesson.setTeacherId(5);
        lesson.setName("初二2班体育");
        lesson.setStartTime("2025-11-03 08:00:00");
        lesson.setEndTime("2025-11-03 08:30:00");
        lesson.setTrainingTime(30);
        lesson.setBadgeTime(10);
        lesson.setTargetRange("2,3");
        lesson.setStudents(Collections.singletonList(student));
        UploadDataReq req = new UploadDataReq();
        req.setLessons(Collections.singletonList(lesson));
        Reply<BaseResult> uploaded = new Reply<>();
        APIModel.getInstance().upload(req, uploaded);
        assertEquals(0, await(uploaded).errno);

        List<LessonsBean> lessons = lessonsAfter(0);
        LessonsBean back = lessons.get(lessons.size() - 1);
        assertEquals("2025-11-03 08:00:00", back.getStartTime());
        assertEquals("2,3", back.getTargetRange());
        StudentsBeanX s = back.getStudents().get(0);
        assertEquals(201, s.getStudentId());
        assertEquals("杨帆", s.getName());
        // max heart rate 196: 120, 150, 170 are 61 %, 76 %, 86 %, one second each in zones 2, 3, 4
        assertEquals("120,150,170", s.getSportData().getHrSample());
        assertEquals(146, s.getSportData().getAvgHeartRate());
        assertEquals(170, s.getSportData().getMaxHeartRate());
        assertEquals(120, s.getSportData().getMinHeartRate());
        assertEquals(74, s.getSportData().getAvgHrPercent());
        assertEquals(1, s.getSportData().getTime2());
        assertEquals(1, s.getSportData().getTime4());
        assertEquals(3, s.getSportData().getTotalTime());
        // nothing after the newest lesson, so the app's sync of this course ends
        assertTrue(lessonsAfter(back.getLessonId().intValue()).isEmpty());
    }

    @Test
    public void aCallToAStoppedServerNeverReachesOnSuc() throws Exception {
        server.stop();
        LoginReq req = new LoginReq();
        req.username = "t001";
        req.password = "123456";
        Reply<LoginResult> reply = new Reply<>();
        APIModel.getInstance().login(req, reply);
        assertNull(await(reply));
        assertFalse(ShadowLog.getLogsForTag("polar").isEmpty());
    }
}
