/*
 * Robolectric tests that MainActivity's Unity-facing methods reach GameProxy and answer back
 * through UnityPlayer.UnitySendMessage. Each sent message is recorded in UnityPlayer.messages as
 * object, method and argument. setUp clears that list and GameProxy's paid flag, since both are
 * static and would otherwise carry over between tests.
 */
package com.sydelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torberio.game.proxy.GameProxy;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		UnityPlayer.messages.clear();
		GameProxy.getInstance().setPaid(false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** 最后一条发往 Unity 的消息，已确认发给清单中的 GameObject */
	private String[] last(String method) {
		// The main looper is idled first, so posted work has run before the last message is read.
		shadowOf(Looper.getMainLooper()).idle();
		String[] message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
		// "SDKManager" is the manifest value XMGAME_UNITY3D_OBJECT_NAME, as the last test
		// confirms.
		assertEquals("SDKManager", message[0]);
		assertEquals(method, message[1]);
		return message;
	}

	@Test
	public void lifecycleAndReleaseResourceReachTheSdk() {
		activity.releaseResource();
		controller.pause().stop().restart().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameProxy")) {
			calls.add(item.msg);
		}
		// setup gives applicationInit, onCreate and onResume. releaseResource adds onPause,
		// onStop, onDestroy and applicationDestroy. The controller's pause, stop, restart and
		// destroy then add onPause, onStop, onRestart, onDestroy and applicationDestroy.
		assertEquals(Arrays.asList("applicationInit", "onCreate", "onResume",
				"onPause", "onStop", "onDestroy", "applicationDestroy",
				"onPause", "onStop", "onRestart", "onDestroy", "applicationDestroy"), calls);
	}

	@Test
	public void loginReportsSuccessOrFailureToUnity() throws Exception {
		// GameProxy signs in a user with random ids. The JSON carries the custom argument and the
		// manifest channel label "baidu".
		activity.Login("cp-1");
		JSONObject job = new JSONObject(last("onLoginSuccess")[2]);
		for (String key : new String[] { "username", "uid", "token", "channelid", "productcode", "channeluid" }) {
			assertTrue(key, job.getString(key).length() > 0);
		}
		assertEquals("cp-1", job.getString("customparams"));
		assertEquals("baidu", job.getString("channellabel"));

		UnityPlayer.messages.clear();
		// Login with null sends nothing to Unity.
		activity.Login(null);
		assertTrue(UnityPlayer.messages.isEmpty());

		activity.onLoginFailed("network down", 7);
		JSONObject failed = new JSONObject(last("onLoginFailed")[2]);
		assertEquals("network down", failed.getString("failtips"));
		// The second argument of onLoginFailed is stored as a number, so it reads back with
		// getInt.
		assertEquals(7, failed.getInt("customparams"));
	}

	@Test
	public void checkLoginFollowsLoginAndLogout() {
		activity.Login("cp");
		activity.checkLogin();
		assertTrue(last("afterSuccess")[2].contains("\"uid\""));

		activity.Logout("bye");
		assertEquals("bye", last("onLogout")[2]);

		activity.checkLogin();
		// After logout, checkLogin answers afterFailed with the message and the exception joined
		// by "|".
		assertTrue(last("afterFailed")[2].startsWith("no user signed in|java.lang.IllegalStateException"));
	}

	@Test
	public void payAndChargeAnswerWithTheirOwnMethods() {
		// With paid false, GameProxy reports a failure whose text names the unit and the total,
		// and MainActivity sends it to payonFail.
		activity.pay(600, "元宝", 60, "order-1", "http://localhost/cb");
		String failInfo = last("payonFail")[2];
		assertTrue(failInfo, failInfo.contains("元宝") && failInfo.contains("600"));

		GameProxy.getInstance().setPaid(true);
		// With paid true, chargeonSuccess receives the callBackInfo, here "order-2".
		activity.charge("礼包", 6, 1, "order-2", "http://localhost/cb");
		assertEquals("order-2", last("chargeonSuccess")[2]);
	}

	@Test
	public void setExtDataSendsNumbersAsStrings() throws Exception {
		// The int arguments come back as strings in the JSON, and the first argument is stored
		// under "_id".
		activity.setExtData("id-9", "r1", "勇者", 12, 3, "一区", 100, 2, "公会");
		JSONObject ext = new JSONObject(GameProxy.getInstance().getExtData());
		assertEquals("12", ext.get("roleLevel"));
		assertEquals("100", ext.get("balance"));
		assertEquals("id-9", ext.get("_id"));
	}

	@Test
	public void exitToastAndManifestValues() {
		activity.exit();
		// GameProxy's exit calls onNo3rdExiterProvide, and that method's name is sent as both
		// method and argument.
		assertEquals("onNo3rdExiterProvide", last("onNo3rdExiterProvide")[2]);

		activity.showToast("你好");
		// The toast appears only after the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());

		assertEquals("SDKManager", activity.getMainifestMetaData("XMGAME_UNITY3D_OBJECT_NAME"));
		assertEquals("baidu", activity.getChannelLabel());
	}
}
