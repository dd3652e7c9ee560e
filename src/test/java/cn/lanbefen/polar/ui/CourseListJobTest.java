package cn.lanbefen.polar.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8: the app's start, and the course list after a teacher's first sync. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLauncherReachesTheLoginScreen() {
        PolarApp app = PolarApp.getPolarApp();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertTrue(launch.getComponent().getClassName().endsWith("SplashActivity"));
        Activity started = Robolectric.buildActivity(
                cn.lanbefen.polar.ui.activities.SplashActivity.class, launch).setup().get();
        Jobs.later(3000);
        assertTrue(Jobs.next(started) instanceof LoginActivity);
    }

    @Test
    public void afterTheFirstSyncTheListShowsTheTeachersCourses() throws Exception {
        CourseListActivity list = Jobs.signIn("t001", "123456");
        assertEquals("王老师", ((TextView) list.findViewById(R.id.tv_a_c_n)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_a_courselist);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("初二1班体育", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_courselist_coursename)).getText().toString());
        assertEquals("初二2班体育", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item_courselist_coursename)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.tv_a_c_s)).getText().toString().contains("上次同步"));
    }

    @Test
    public void theSyncBarGoesAwayWhenTheServerFailsAndNeedsANetwork() throws Exception {
        final CourseListActivity list = Jobs.signIn("t001", "123456");
        server.stop();
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        Jobs.waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_a_courselist)).getAdapter().getItemCount());

        Jobs.offline();
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.all_a_c_sync).getVisibility());
        server = SchoolServer.start(SchoolServer.PORT);
    }
}
