/*
 * Calls MainActivity in the order a game session would: login, login check, role data, a pay and a
 * charge, logout, then exit. It asserts nothing, so it fails only if a call throws.
 */
package com.sydelia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动示例：做 Unity 的那一份工作。像 Android 一样启动 MainActivity，像游戏脚本一样调用它，
 * 回给 Unity 的消息由 UnityPlayer 替身打印。运行：mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playTheGame() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.Login("from-game");
		activity.checkLogin();
		activity.setExtData("1", "role-1", "勇者", 12, 3, "一区", 100, 2, "公会");
		activity.pay(600, "元宝", 60, "order-1", "http://localhost/callback");
		activity.charge("礼包", 6, 1, "order-2", "http://localhost/callback");
		activity.Logout("from-game");
		activity.exit();
		// Idling the main looper delivers any posted messages before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
