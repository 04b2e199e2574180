// Stand-in for the channel SDK's GameProxy (stubs/): sign-in and billing are not rebuilt.
// Lifecycle calls are logged under the tag "GameProxy"; login signs a stand-in user in;
// pay and charge answer unpaid unless a test calls setPaid(true).
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class GameProxy {

	private static final String TAG = "GameProxy";
	private static final GameProxy instance = new GameProxy();

	private XMUserListener userListener;
	private boolean paid;
	private String extData;

	public static GameProxy getInstance() {
		return instance;
	}

	/** 仅供测试：设定替身的支付结果 */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** setExtData 收到的 JSON */
	public String getExtData() {
		return extData;
	}

	public void applicationInit(Activity activity) {
		Log.i(TAG, "applicationInit");
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void applicationDestroy(Activity activity) {
		Log.i(TAG, "applicationDestroy");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		this.userListener = listener;
	}

	public void login(Activity activity, Object customParams) {
		String uid = UUID.randomUUID().toString();
		XMUser user = new XMUser("guest-" + uid.substring(0, 8), uid, UUID.randomUUID().toString(),
				"stand-in", activity.getPackageName(), uid, XMUtils.getChannelLabel(activity));
		userListener.onLoginSuccess(user, customParams);
	}

	public void logout(Activity activity, Object customParams) {
		userListener.onLogout(customParams);
	}

	public void pay(Activity activity, int total, String unitName, int count, String callBackInfo,
			String callBackUrl, PayCallBack callBack) {
		answer("pay " + count + " " + unitName + " for " + total, callBackInfo, callBack);
	}

	public void charge(Activity activity, String itemName, int unitPrice, int defaultCount,
			String callBackInfo, String callBackUrl, PayCallBack callBack) {
		answer("charge " + defaultCount + " " + itemName + " at " + unitPrice, callBackInfo, callBack);
	}

	private void answer(String asked, String callBackInfo, PayCallBack callBack) {
		if (paid) {
			callBack.onSuccess(callBackInfo);
		} else {
			callBack.onFail("unpaid: " + asked);
		}
	}

	public void setExtData(Context context, String json) {
		this.extData = json;
	}

	public void exit(Activity activity, XMExitCallback callback) {
		callback.onNo3rdExiterProvide();
	}
}
