/*
 * Sends login requests through APIModel to SchoolServer and runs the main looper until the reply
 * or a logged failure comes, checking a right and a wrong password and a call made after the
 * server has stopped.
 */
package cn.lanbefen.polar.net;

import android.net.Uri;

import cn.lanbefen.polar.Jobs;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.req.LoginReq;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.stubs.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** APIModel and BaseCallback against the school server stand-in, on the port of server_url. */
@RunWith(RobolectricTestRunner.class)
public class APIModelTest {

    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // The server listens on the port written in the server_url resource, so APIModel's calls
        // reach it; the log is cleared so entries from earlier tests cannot end a wait.
        server = SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records what reaches onSuc, and on which thread. */
    static class Reply<T> extends BaseCallback<T> {
        /**
         * Stays null until onSuc runs, which is what await watches.
         */
        T body;
        Thread thread;

        @Override
        public void onSuc(Response<T> response) {
            body = response.body();
            thread = Thread.currentThread();
        }
    }

    /** Runs the main looper until onSuc has run or BaseCallback has logged; fails when neither comes. */
    private static <T> T await(Reply<T> reply) throws Exception {
        // Either a body arrives or BaseCallback writes under the polar tag on failure;
        // Jobs.waitFor fails the test after 30 s when neither happens.
        Jobs.waitFor(() -> reply.body != null || !ShadowLog.getLogsForTag("polar").isEmpty());
        return reply.body;
    }

    private static LoginResult login(String username, String password) throws Exception {
        LoginReq req = new LoginReq();
        req.username = username;
        req.password = password;
        Reply<LoginResult> reply = new Reply<>();
        APIModel.getInstance().login(req, reply);
        LoginResult result = await(reply);
        // Robolectric runs the test on the main thread, so this checks that onSuc was delivered
        // there rather than on a network thread.
        assertSame(Thread.currentThread(), reply.thread);
        return result;
    }

    @Test
    public void loginChecksThePasswordAndRepliesOnTheMainThread() throws Exception {
        LoginResult ok = login("t001", "123456");
        assertEquals(0, ok.errno);
        // The values SchoolServer returns for user t001.
        assertEquals(5L, ok.getUserId().longValue());
        assertEquals(1, ok.getSchoolId());
        assertEquals("王老师", ok.getName());

        LoginResult wrong = login("t001", "654321");
        // A wrong password still gets a reply body, carrying a nonzero errno and a message rather
        // than a failed call.
        assertNotEquals(0, wrong.errno);
        assertFalse(wrong.errmsg.isEmpty());
    }

    @Test
    public void aCallToAStoppedServerNeverReachesOnSuc() throws Exception {
        // Stopped before the call, so the request fails and only the logged error can end the
        // wait.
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
