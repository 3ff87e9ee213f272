/*
 * Tests the data-set and table endpoints and both item downloaders against a loopback server whose
 * page replies each test scripts. Page requests are counted, so a test can check where a download
 * stopped and whether onTaskSuccess ran.
 */
package com.zy.android.comm;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m5.AboutActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Endpoints and the paged item downloads, against a server with 15 items. */
public class TaskTest extends AppTest {

	static final String FAILED = "{\"IsSuccess\":false,\"Msg\":\"page failed\"}";

	static String rows(int n) {
		// A header row followed by n id rows: rows(2) gives
		// {"IsSuccess":true,"list":[["id"],["1"],["2"]]}.
		StringBuilder sb = new StringBuilder("{\"IsSuccess\":true,\"list\":[[\"id\"]");
		for (int i = 1; i <= n; i++) {
			sb.append(",[\"").append(i).append("\"]");
		}
		return sb.append("]}").toString();
	}

	final AtomicInteger pages = new AtomicInteger();
	HttpServer server;
	Activity screen;
	boolean succeeded;

	@Before
	public void screen() {
		signIn("QZone", "u1");
		screen = start(AboutActivity.class);
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Answers page requests with the given replies in turn, the last one again after them. */
	void serveDownload(String... replies) throws Exception {
		// Stops any earlier server and resets the counters, so each scripted run starts from page
		// 1.
		stop();
		pages.set(0);
		succeeded = false;
		server = serve(body -> body.contains("GetDownloadItemsTotal") ? "{\"IsSuccess\":true,\"Total\":15}"
				: replies[Math.min(pages.incrementAndGet(), replies.length) - 1]);
		Config.setUrlServer(url(server));
	}

	@Test
	public void dataSetAndTablesEndpointsReachTheServer() throws Exception {
		assertEquals("unknown label: a", new JSONObject(UtilNet.getDataSetByLabel("a", null)).getString("Msg"));
		assertEquals("unknown label: b", new JSONObject(UtilNet.submitTablesByLabel("b", null, null, null)).getString("Msg"));
	}

	@Test
	public void downloadStopsAtAFailedPageAndReportsItsEnd() throws Exception {
		TaskDownloadItems task = new TaskDownloadItems(screen, "1", "1") {
			@Override
			public void onTaskSuccess() {
				succeeded = true;
			}
		};
		// This first run goes to the AppTest content server, which does not know the total label,
		// so the task only shows its message.
		task.excute();
		idle();
		assertEquals("unknown label: GetDownloadItemsTotal", ShadowToast.getTextOfLatestToast());

		serveDownload(rows(10), FAILED, rows(5));
		task.excute();
		idle();
		// Page 1 brings 10 of the 15 items and page 2 fails, so no third page is requested.
		assertEquals(2, pages.get());
		assertFalse(succeeded);
		assertEquals(screen.getString(R.string.msg_QueryNoData), ShadowToast.getTextOfLatestToast());

		serveDownload(rows(10), rows(5));
		// The task object is reused, so its start index goes back to 0 before rerunning.
		task.indexBegin = 0;
		task.excute();
		idle();
		assertTrue(succeeded);
		assertFalse(task.mDialogLoading.isShowing());
	}

	@Test
	public void threadDownloadStopsAtAFailedPageAndReportsItsEnd() throws Exception {
		serveDownload(rows(10), FAILED, rows(5));
		TaskDownloadItems2 task = new TaskDownloadItems2(screen, "1", "1") {
			@Override
			public void onTaskSuccess() {
				succeeded = true;
			}
		};
		run(task);
		assertEquals(2, pages.get());
		assertFalse(succeeded);

		serveDownload(rows(10), rows(5));
		run(task);
		assertTrue(succeeded);
		assertFalse(task.mDialogLoading.isShowing());
	}

	static void run(TaskDownloadItems2 task) throws InterruptedException {
		task.indexBegin = 0;
		task.excute();
		// Polls up to 100 times 50 ms, running main-looper work each time so the task can post its
		// end and clear isTaskWorking.
		for (int i = 0; i < 100 && task.isTaskWorking; i++) {
			Thread.sleep(50);
			idle();
		}
		assertFalse(task.isTaskWorking);
	}
}
