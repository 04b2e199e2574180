/*
 * Robolectric tests of the update flow. They cover SimpleVerCompare cases and check that
 * MainActivity.AutoUpdate starts Updatepage with the vertxt and nowvertxt extras only for a newer
 * version. They also press the buttons of Updatepage's dialogs. The download tests serve an APK
 * from a local HttpServer whose address is put into the app's manifest meta-data, and they poll
 * the main looper until the page finishes.
 */
package com.sydelia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bellaro.update.UpdateManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {

	private MainActivity main;
	private HttpServer server;

	@Before
	public void setUp() {
		// Each test gets a new MainActivity taken through create, start and resume.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Only the download tests create a server; stop(0) closes it without waiting.
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void simpleVerCompareComparesNumbersPartByPart() {
		assertTrue(UpdateManager.SimpleVerCompare("1.0.2", "1.0.1"));
		assertFalse(UpdateManager.SimpleVerCompare("1.0.1", "1.0.1"));
		// A missing part counts as 0, so "1.0" equals "1.0.0" and is not newer.
		assertFalse(UpdateManager.SimpleVerCompare("1.0", "1.0.0"));
		assertFalse(UpdateManager.SimpleVerCompare("1.0.1", "1.1"));
		assertTrue(UpdateManager.SimpleVerCompare("1.0.1.1", "1.0.1"));
		// Parts are compared as numbers, not text, so 10 beats 9.
		assertTrue(UpdateManager.SimpleVerCompare("1.0.10", "1.0.9"));
		assertFalse(UpdateManager.SimpleVerCompare("1.0.2", null));
		assertFalse(UpdateManager.SimpleVerCompare(null, "1.0.1"));
		assertFalse(UpdateManager.SimpleVerCompare("1.x", "1.0"));
	}

	@Test
	public void autoUpdateStartsUpdatepageOnlyForANewerVersion() {
		main.AutoUpdate("1.0.0", "1.0.1");
		// The current version reported later in nowvertxt is "1.0.1" whether the second argument
		// is "1.0.1" or empty. So "1.0.0" and "1.0.1" start nothing, and only "1.0.2" opens
		// Updatepage.
		main.AutoUpdate("1.0.1", "");
		assertNull(shadowOf(main).getNextStartedActivity());

		main.AutoUpdate("1.0.2", "");
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Updatepage.class.getName(), started.getComponent().getClassName());
		assertEquals("1.0.2", started.getStringExtra("vertxt"));
		assertEquals("1.0.1", started.getStringExtra("nowvertxt"));
	}

	/** 经 MainActivity.AutoUpdate 打开 Updatepage，返回其提示对话框 */
	private Updatepage openUpdatepage() {
		main.AutoUpdate("1.0.2", "1.0.1");
		// Building Updatepage from the intent that main started passes its version extras on.
		return Robolectric.buildActivity(Updatepage.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private File apkFile(Updatepage page) {
		return new File(page.getExternalFilesDir(null), "update.apk");
	}

	@Test
	public void laterFinishesWithoutDownloading() {
		Updatepage page = openUpdatepage();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence message = shadowOf(notice).getMessage();
		assertTrue(message.toString().contains("1.0.2") && message.toString().contains("1.0.1"));

		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// "Later" finishes only Updatepage. No download starts, so update.apk never appears.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		assertFalse(main.isFinishing());
		assertFalse(apkFile(page).exists());
	}

	/** 本机服务器给出 status 和 body，点“立即更新”，等到 Updatepage 结束 */
	private Updatepage updateNowFrom(final int status, final byte[] body) throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update.apk", exchange -> {
			// Sending body.length as the length gives the client a known content length, so the
			// percent can advance.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// This writes UPDATE_APK_URL into the package meta-data, so the download goes to this
		// server.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
				.applicationInfo.metaData.putString("UPDATE_APK_URL",
						"http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk");

		Updatepage page = openUpdatepage();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The download runs on a real thread. Each round sleeps 20 ms and then idles the main
		// looper to deliver mHandler's messages, giving up after 500 rounds, about 10 seconds.
		for (int i = 0; i < 500 && !page.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(page.isFinishing());
		return page;
	}

	@Test
	public void updateNowDownloadsAndStartsTheInstaller() throws Exception {
		// 100000 bytes span many 4096-byte reads; the 7 in the last byte makes a short file fail
		// the comparison.
		byte[] apk = new byte[100000];
		apk[99999] = 7;
		Updatepage page = updateNowFrom(200, apk);

		assertArrayEquals(apk, Files.readAllBytes(apkFile(page).toPath()));
		Intent installer = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apkFile(page)), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// main is finishing, so success reached ExitApplication.exit and main was among the
		// activities it finishes.
		assertTrue(main.isFinishing());
	}

	@Test
	public void failedDownloadStartsNoInstaller() throws Exception {
		// A 404 becomes "HTTP 404" in the DOWN_FAIL path: the toast starts with "下载失败", Updatepage
		// finishes and main stays open.
		Updatepage page = updateNowFrom(404, "not found".getBytes());

		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
		assertFalse(main.isFinishing());
	}
}
