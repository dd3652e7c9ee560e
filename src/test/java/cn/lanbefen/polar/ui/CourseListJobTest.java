/*
 * Drives the course list screen through Jobs against a SchoolServer, which is started on its fixed
 * port before each test and stopped after it. The tests check the teacher's name, the two course
 * rows and the last-sync text after sign-in. They check that the sync bar hides again when the
 * server is down or the device is offline. They also check which lessons queued in the greenDAO
 * upload tables a sync removes and which it keeps. A test that stops the server starts a new one
 * on the same port before it returns.
 */
package cn.lanbefen.polar.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CourseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8: the course list after a teacher's first sync, and its sync bar. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, so the previous test's server must have been stopped in @After or
        // this start cannot bind it.
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void afterTheFirstSyncTheListShowsTheTeachersCourses() throws Exception {
        CourseListActivity list = Jobs.signIn("t001", "123456");
        assertEquals("王老师", ((TextView) list.findViewById(R.id.tv_a_c_n)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        // The signed-in teacher has two courses. Rows 0 and 1 are read from the laid-out children,
        // so the order asserted is the list's order.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("初二1班体育", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_courselist_coursename)).getText().toString());
        assertEquals("初二2班体育", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item_courselist_coursename)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.tv_a_c_s)).getText().toString().contains("上次同步"));
    }

    @Test
    public void theSyncBarGoesAwayWhenTheServerFailsAndNeedsANetwork() throws Exception {
        final CourseListActivity list = Jobs.signIn("t001", "123456");
        // With the server gone, tapping sync must still end with the bar GONE, and the two courses
        // already stored stay listed.
        server.stop();
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        // The sync runs asynchronously, and the bar's visibility is the only signal that it
        // finished, so the test polls for it.
        Jobs.waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_a_courselist)).getAdapter().getItemCount());

        // While offline, the tap only shows the network toast, and the bar never stays visible.
        Jobs.offline();
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.all_a_c_sync).getVisibility());
        // A live server is started again so that stopServer has an instance to stop.
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @Test
    public void aSyncKeepsALessonTheServerRefusesAndGetsPastALessonWithoutStudents() throws Exception {
        final CourseListActivity list = Jobs.signIn("t001", "123456");
        // saved offline: a lesson of course 11 that no strap recorded, and one of a course the
        // server no longer has (errno 1)
        DaoSession db = PolarApp.getPolarApp().getDaoSession();
        // Course 11 belongs to this teacher. This lesson gets a single student row with an empty
        // device id and default sport data, so it has no samples.
        UploadLessonsBean unworn = new UploadLessonsBean(null, "初二1班体育", 1, 11, 5, 30, 10, "2,3",
                "2025-11-03 11:00:00", "2025-11-03 11:00:03", null);
        // Course 99 is unknown to the server, which refuses it, so this lesson must stay queued
        // after the sync.
        UploadLessonsBean refused = new UploadLessonsBean(null, "初一1班体育", 1, 99, 5, 30, 10, "2,3",
                "2025-11-03 10:00:00", "2025-11-03 10:00:03", null);
        // insertInTx fills in the generated ids, which the student row and the final assertion
        // both use.
        db.getUploadLessonsBeanDao().insertInTx(unworn, refused);
        // The row's lesson id links it to the unworn lesson, not to the refused one.
        db.getUploadStudentsBeanDao().insert(new UploadStudentsBean(null, unworn.getId(), 101, 1, "", 0, 0, new UploadSportDataBean()));
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        Jobs.waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        // Only the refused lesson remains. The lesson without samples was removed, and the sync
        // went past it rather than stopping there.
        assertEquals(1, db.getUploadLessonsBeanDao().count());
        assertEquals(refused.getId(), db.getUploadLessonsBeanDao().loadAll().get(0).getId());
    }
}
