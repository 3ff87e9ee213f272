package com.zy.android.fengbei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zy.android.comm.Config;
import com.zy.android.comm.UtilPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.UnaryOperator;

import static java.nio.charset.StandardCharsets.UTF_8;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the content server from stubs/ on a free loopback port, the app pointed
 * at it, and background tasks run in place so that a test can wait for them with idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static String serverUrl;

	/** Starts stubs/server/server.py once for the whole run. */
	static synchronized String startServer() throws Exception {
		// synchronized and cached in serverUrl, so one server process serves every test in the
		// run.
		if (serverUrl == null) {
			int port;
			// Binding port 0 gets a free port. The socket is closed so the server can take the
			// port.
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			String script = System.getProperty("server.script", new File("stubs/server/server.py").getAbsolutePath());
			// Server output goes to content-server.log in the temp directory.
			final Process p = new ProcessBuilder("python3", script, "" + port).redirectErrorStream(true)
					.redirectOutput(new File(System.getProperty("java.io.tmpdir"), "content-server.log")).start();
			// Kills the server when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			// Waits up to about ten seconds (100 tries at 100 ms) for the port to accept a
			// connection, then goes on either way.
			for (int i = 0; i < 100; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					Thread.sleep(100);
				}
			}
			serverUrl = "http://127.0.0.1:" + port + "/";
		}
		return serverUrl;
	}

	/** A loopback server that answers each post with answer(request body), for replies the content server never gives. */
	protected static HttpServer serve(UnaryOperator<String> answer) throws Exception {
		// Port 0 picks a free port, and url(s) reads it back.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			byte[] out = answer.apply(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
			// The body length is known, so the reply carries a fixed Content-Length.
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		s.start();
		return s;
	}

	protected static String url(HttpServer s) {
		return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
	}

	protected BaseApplication app;

	@Before
	public void setUpApp() throws Exception {
		Config.setUrlServer(startServer());
		// Runs AsyncTask work inline on the calling thread. Its results are posted to the paused
		// main looper, and idle() delivers them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = BaseApplication.app;
	}

	/** Saves a signed-in user the way LoginActivity does. */
	protected void signIn(String platformName, String thirdUserID) {
		UtilPreference.save(app, UtilPreference.ParamName.platformName, platformName);
		UtilPreference.save(app, UtilPreference.ParamName.thirdUserID, thirdUserID);
		app.user.platformName = platformName;
		app.user.thirdUserID = thirdUserID;
	}

	protected static void idle() {
		// Runs every task queued on the paused main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		idle();
		return c.get();
	}

	/** The activity the given one started last, created and shown in turn. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nothing started from " + from, intent);
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}
}
