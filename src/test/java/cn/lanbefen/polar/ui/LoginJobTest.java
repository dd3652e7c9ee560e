/*
 * Robolectric tests of the sign-in flow, each run against a SchoolServer started before the test
 * and stopped after it. The tests drive LoginActivity through its views with the login helper,
 * then check the toasts it shows, the activity it starts and the rows stored through the app's
 * DaoSession. Online cases wait for the server's answer with waitForToast or Jobs.waitFor, while
 * offline cases, after Jobs.offline(), read the toast right after the tap. Several assertions
 * depend on the seed: t001 is expected under LoginResult id 5 with course 11, and course 13 and
 * devices of user id 9 are expected to survive t001's deletion.
 */
package cn.lanbefen.polar.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.stubs.SchoolServer;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.LoginActivity;
import cn.lanbefen.polar.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: splash, sign-in online and offline, saved accounts and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Reassigned inside onlineSignInStoresTheAccountOrShowsWhyNot, which stops this server and
     * starts a new one, so stopServer() always gets the current instance.
     */
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Binds the fixed port of the app's server_url, so a second server on this port can only
        // start after the running one is stopped.
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static DaoSession db() {
        return PolarApp.getPolarApp().getDaoSession();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and list
     * can be found and tapped at once.
     */
    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the password (and the username, when given) and taps 登录. */
    private static void login(LoginActivity login, String username, String password) {
        // null leaves the username alone, so the account chosen in the saved-accounts list is
        // used; any non-null name, even an empty one, first switches to other-account mode through
        // btn_al_o if the username field is hidden.
        if (username != null) {
            if (login.findViewById(R.id.et_login_u).getVisibility() != View.VISIBLE) {
                Jobs.click(login.findViewById(R.id.btn_al_o));
            }
            ((EditText) login.findViewById(R.id.et_login_u)).setText(username);
        }
        ((EditText) login.findViewById(R.id.et_login_p)).setText(password);
        // The password is always typed, so an empty string exercises the no-password path.
        Jobs.click(login.findViewById(R.id.btn_login_login));
    }

    private static void waitForToast(final String text) throws Exception {
        // Compares with the latest toast only, so a matching toast shown earlier would pass at
        // once; consecutive expected texts here differ.
        Jobs.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSplashOpensLoginAfterThreeSecondsUnlessClosedFirst() {
        // First run: the splash is left alone.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No activity may be started by 2900, and the next 100 must bring LoginActivity, with the
        // splash finishing itself.
        Jobs.later(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Jobs.later(100);
        assertTrue(Jobs.next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());

        // Second run: the splash is closed at 1000, and 5000 more must start nothing, so closing
        // has to cancel the pending switch.
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        Jobs.later(1000);
        closed.pause().stop().destroy();
        Jobs.later(5000);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void onlineSignInStoresTheAccountOrShowsWhyNot() throws Exception {
        // Goes through the live server; t001 is then expected in the LoginResult table under id 5.
        Jobs.signIn("t001", "123456");
        LoginResult stored = db().getLoginResultDao().load(5L);
        assertEquals("t001", stored.getUsername());
        // Only rules out an empty value or one containing the plain password; the offline test
        // proves 123456 still matches what is stored.
        assertFalse(stored.getPassword().isEmpty() || stored.getPassword().contains("123456")); // a hash of it

        LoginActivity login = openLogin();
        // The expected toasts are the errmsg strings SchoolServer returns for a wrong password
        // (errno 2) and an unknown name (errno 1).
        login(login, "t002", "wrong");
        waitForToast("密码错误");
        login(login, "nobody", "123456");
        waitForToast("账号不存在");
        // Failed sign-ins keep the login screen open.
        assertFalse(login.isFinishing());

        // Nothing is sent without a username (in "other account" mode) or a password.
        server.stop();
        // With the server down, any request sent would fail and log, so the toast and log counts
        // below show the empty-field cases never reach the network.
        LoginActivity empty = openLogin();
        login(empty, "", "123456");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Clearing makes shownToastCount cover only the empty-password case.
        ShadowToast.reset();
        // Back to saved-account mode, where a null username is allowed and only the password is
        // empty.
        Jobs.click(empty.findViewById(R.id.btn_al_o));
        login(empty, null, "");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // one that is sent fails on the stopped server, and is logged: it is the only one
        login(empty, "t001", "123456");
        // The count after Jobs.later(0) expects exactly one line under the polar tag, which only
        // this request with both fields filled can have produced.
        Jobs.waitFor(() -> !ShadowLog.getLogsForTag("polar").isEmpty());
        Jobs.later(0);
        assertEquals(1, ShadowLog.getLogsForTag("polar").size());
        // A new server on the same port, so @After has a running one to stop.
        server = SchoolServer.start(SchoolServer.PORT);
    }

    @Test
    public void offlineSignInChecksTheStoredAccount() throws Exception {
        // The current login is cleared after storing the account, so the final assertion shows it
        // was set by the offline path.
        Jobs.signIn("t001", "123456");
        PolarApp.getPolarApp().setLoginResult(null);
        Jobs.offline();

        LoginActivity login = openLogin();
        // Saved-account mode with the only stored account: a wrong password is rejected without
        // the network, so the toast is read with no wait.
        login(login, null, "999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // An unknown name cannot be checked offline, so the expected toast asks for the network
        // rather than saying the account does not exist.
        login(login, "nobody", "123456");
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // Switch back to the list, pick row 0 (t001), then sign in with the right password.
        Jobs.click(login.findViewById(R.id.btn_al_o));
        Jobs.click(((RecyclerView) login.findViewById(R.id.rv_login)).getChildAt(0));
        login(login, null, "123456");
        assertTrue(Jobs.next(login) instanceof CourseListActivity);
        assertEquals("t001", PolarApp.getPolarApp().getLoginResult().getUsername());
    }

    @Test
    public void savedAccountsAreListedAndOneIsChosen() throws Exception {
        // Two accounts stored, then offline, so the list comes from the database alone.
        Jobs.signIn("t001", "123456");
        Jobs.signIn("t002", "234567");
        Jobs.offline();

        LoginActivity login = openLogin();
        RecyclerView rv = login.findViewById(R.id.rv_login);
        // The list is read after Jobs.later(0); t002 is expected as row 1, after t001, in the
        // order the accounts were stored.
        Jobs.later(0);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("t002", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_i_u_username)).getText().toString());

        Button other = login.findViewById(R.id.btn_al_o);
        // Each tap toggles the mode: the button's label names the other mode, and the username
        // field and the account list all_a_l swap visibility.
        Jobs.click(other);
        assertEquals("选择使用过的账号", other.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_u).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.all_a_l).getVisibility());
        Jobs.click(other);
        assertEquals("使用其他账号登录", other.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.et_login_u).getVisibility());

        // The first account signs in by default; after a tap, the tapped one does.
        login(login, null, "234567");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Tapping row 1 picks t002 for the next attempt.
        Jobs.click(rv.getChildAt(1));
        login(login, null, "234567");
        assertTrue(Jobs.next(login) instanceof CourseListActivity);
        assertEquals("t002", PolarApp.getPolarApp().getLoginResult().getUsername());
    }

    @Test
    public void deletingAnAccountRemovesItsDataAndKeepsOthers() throws Exception {
        // t003 is kept; t001 is the account deleted below.
        Jobs.signIn("t003", "345678");
        // The day's sync has run: the second teacher syncs by a tap on the sync bar.
        final CourseListActivity list = Jobs.signIn("t001", "123456");
        // The wait ends when all_a_c_sync is hidden, so courses, lessons and teachers are stored
        // before the deletion.
        Jobs.click(list.findViewById(R.id.all_a_c_s));
        Jobs.waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        // A pending upload for teacher 5 and course 11, with one student row tied to it by tid, so
        // deletion must also drop unsent work and its child rows.
        UploadLessonsBean pending = new UploadLessonsBean();
        pending.setTeacherId(5L);
        pending.setCourseId(11L);
        db().getUploadLessonsBeanDao().insert(pending);
        UploadStudentsBean row = new UploadStudentsBean();
        row.setTid(pending.getId());
        db().getUploadStudentsBeanDao().insert(row);
        // Preconditions, so the zero counts after deletion show rows were removed, not that they
        // were never there.
        assertTrue(db().getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(11L)).count() > 0);
        assertTrue(db().getAllTeachersBeanDao().count() > 0);

        LoginActivity login = openLogin();
        RecyclerView rv = login.findViewById(R.id.rv_login);
        Jobs.later(0);
        // Row order is not assumed: t001's index is found by its shown username.
        int t001 = "t001".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_i_u_username)).getText().toString()) ? 0 : 1;
        Jobs.click(rv.getChildAt(t001).findViewById(R.id.iv_i_u_del));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the deletion; it counts as done once the list is down to one row.
        Jobs.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        assertNull(db().getLoginResultDao().load(5L));
        assertEquals(0, db().getUploadLessonsBeanDao().count());
        assertEquals(0, db().getUploadStudentsBeanDao().count());
        assertEquals(0, db().getDevicesBeanDao().queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(5L)).count());
        // Devices of user 9 must remain, so deletion is limited to the deleted user's rows.
        assertTrue(db().getDevicesBeanDao().queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(9L)).count() > 0);
        List<Long> courses = new ArrayList<>();
        for (CoursesBean c : db().getCoursesBeanDao().loadAll()) {
            courses.add(c.getCourseId());
        }
        // Only course 13 may remain, and with it its lessons, while course 11's lessons go.
        assertEquals("[13]", courses.toString());
        assertEquals(0, db().getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(11L)).count());
        assertTrue(db().getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(13L)).count() > 0);
        for (VisitLessonsBean v : db().getVisitLessonsBeanDao().loadAll()) {
            // No remaining visit lesson may have teacher 5 at index 1 of its teachers.
            assertTrue(v.getTeachers().get(1).getTeacherId() != 5);
        }
        // t003 moves up to row 0.
        assertEquals("t003", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_i_u_username)).getText().toString());
    }
}
