package cn.lanbefen.polar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.EditText;

import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.activities.CourseListActivity;
import cn.lanbefen.polar.ui.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens the way a user reaches them: each screen is started from the intent the
 * previous one sent, and the main thread's queue and clock are moved as time passes.
 */
public final class Jobs {

    private Jobs() {
    }

    /** Screens started by open(), for end() to close after the test. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Starts, and shows, the screen that from asked for last. Intents naming no screen (the
     * permission request of the course list) are passed over.
     */
    public static <T extends Activity> T next(Activity from) {
        return Jobs.<T>start(from).get();
    }

    /**
     * As next, for a screen whose timers or popups would outlive the test (the sensor list's
     * refresh; the class screen's ticks, autosave and popups): end() closes it.
     */
    public static <T extends Activity> T open(Activity from) {
        ActivityController<T> screen = start(from);
        opened.add(screen);
        return screen.get();
    }

    /**
     * Ends what open() started, newest first, through the screens' own lifecycle (paused, stopped,
     * destroyed), so none of their timers, executors or popups runs on into the next test.
     */
    public static void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        } while (intent.getComponent() == null);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap, and what the main thread runs at once after it (ButterKnife takes one click per
     * frame: the next is accepted once the main thread has run).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Shows the screen's window, as the system does for the front screen: Robolectric adds every
     * window hidden, and a Chronometer ticks only in a shown one.
     */
    public static void show(Activity activity) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getViewRootImpl()).dispatchAppVisibility(true);
    }

    /** Lets the main thread run what is due in the next ms milliseconds. */
    public static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main thread until cond holds (server replies, database work, the 5 s autosave);
     * fails after 30 s, room for a loaded machine.
     */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until n seconds are counted for every student of the lesson (the tick takes them in order). */
    public static void ticked(int n) throws Exception {
        List<UsersBean> all = PolarApp.getPolarApp().getAllUserInfos();
        waitFor(() -> all.get(all.size() - 1).getSportData().getTotalTime() == n);
    }

    /**
     * Signs in from the login screen with a typed username, then waits on the course list until
     * its first sync (started by itself, online) has ended. The school server must be up.
     */
    public static CourseListActivity signIn(String username, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_al_o));
        ((EditText) login.findViewById(R.id.et_login_u)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_p)).setText(password);
        click(login.findViewById(R.id.btn_login_login));
        waitFor(() -> login.isFinishing());
        final CourseListActivity list = next(login);
        waitFor(() -> list.findViewById(R.id.all_a_c_sync).getVisibility() == View.GONE);
        return list;
    }

    /** No active network: the app takes its offline paths. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
