/*
 * Keeps one process-wide list of activities added through addActivity and a separate Unity
 * activity from setunityActivity. exit finishes every listed activity, then the Unity activity if
 * one was set.
 */
package com.bellaro.tools;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ExitApplication {

	private static ExitApplication instance;

	// 更新等页面的 Activity
	private final List<Activity> activityList = new LinkedList<Activity>();

	// Unity 主 Activity
	private Activity unityActivity;

	public static synchronized ExitApplication getInstance() {
		// Creation is lazy and happens under the class lock, so concurrent first callers get the
		// same instance.
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void setunityActivity(Activity activity) {
		unityActivity = activity;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 关闭所有记录的 Activity 和 Unity 主 Activity，退出游戏
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Clearing means a second exit does not finish the same pages again; the Unity activity
		// reference is kept, so exit finishes it again.
		activityList.clear();
		if (unityActivity != null) {
			unityActivity.finish();
		}
	}
}
