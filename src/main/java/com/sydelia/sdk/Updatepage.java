/*
 * Runs the update check as its own activity: it registers itself with the shared exit tracker,
 * reads the remote and current version strings sent by `MainActivity.AutoUpdate`, and passes both
 * to an `UpdateManager`.
 */
package com.sydelia.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bellaro.tools.ExitApplication;
import com.bellaro.update.UpdateManager;

public class Updatepage extends Activity {

	Context mContext = null;

	private UpdateManager mUpdateManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		
		String verstr = getIntent().getStringExtra("vertxt");
		String nowverstr = getIntent().getStringExtra("nowvertxt");
		
		mUpdateManager = new UpdateManager(this, this);
		// 检查软件更新
		mUpdateManager.checkUpdateInfo(verstr, nowverstr);

	}
}
