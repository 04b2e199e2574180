/*
 * Connects a Unity game to a game-proxy SDK by acting as the Unity activity. Each lifecycle
 * callback is forwarded to the `GameProxy` singleton. Public methods such as login, logout,
 * `charge`, `pay`, `checkLogin` and `exit` start proxy calls. Results come back through
 * `UnitySendMessage` to the game object whose name `onCreate` reads from manifest meta-data.
 * `onCreate` must run first, because it initialises the proxy and sets that target name. The
 * logged-in user is kept in `user` between `onLoginSuccess`, `onLogout` and `checkLogin`.
 */
package com.sydelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bellaro.tools.ExitApplication;
import com.bellaro.update.UpdateManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.torberio.game.proxy.DoAfter;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMLoginCheckerV3;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;
import com.torberio.game.proxy.XMUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity implements
		XMUserListener {
	Activity myActivity;
	/**
	 * Only a default, replaced in `onCreate` by the manifest value; every `UnitySendMessage` call
	 * in this class targets whatever this holds.
	 */
	String SDKListening = "Main Camera"; // 监听的gameObject
	/**
	 * Null until the first login succeeds, and null again after logout; `checkLogin` passes it to
	 * the login checker as it is.
	 */
	private XMUser user;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		myActivity = this;
		// Reads the manifest meta key `XMGAME_UNITY3D_OBJECT_NAME`, so a wrong manifest entry
		// sends every callback to the wrong game object.
		this.SDKListening = this.getGameObjectName();

		// The proxy is initialised before its activity `onCreate`, and only then is this activity
		// registered as the user listener for login and logout events.
		GameProxy.getInstance().applicationInit(this);
		GameProxy.getInstance().onCreate(this);
		GameProxy.getInstance().setUserListener(this, this);

		ExitApplication.getInstance().setunityActivity(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GameProxy.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		// The proxy is torn down before `super.onDestroy`, in the same order that
		// `releaseResource` uses.
		GameProxy.getInstance().onDestroy(this);
		GameProxy.getInstance().applicationDestroy(this);
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		GameProxy.getInstance().onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		GameProxy.getInstance().onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		GameProxy.getInstance().onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("XM", "onNewIntent");
		GameProxy.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameProxy.getInstance().onActivityResult(this, requestCode, resultCode,
				data);
	}

	@Override
	public void onLoginSuccess(XMUser user, Object customParams) {
		// Kept so that a later `checkLogin` can check this session on the server.
		this.user = user;
		JSONObject job = new JSONObject();
		try {
			job.put("username", user.getUsername());
			job.put("uid", user.getUserID());
			job.put("token", user.getToken());
			job.put("channelid", user.getChannelID());
			job.put("productcode", user.getProdcutCode());
			job.put("channeluid", user.getChannelUserId());
			// The cast means a non-String `customParams` throws `ClassCastException`, while
			// `onLoginFailed` puts the object without a cast.
			job.put("customparams", (String) customParams);
			job.put("channellabel", user.getChannelLabel());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unity gets one JSON string, for example
		// `{"username":"a","uid":"1",...,"channellabel":"x"}`, and parses it itself.
		UnityPlayer.UnitySendMessage(SDKListening, "onLoginSuccess",
				job.toString());

	}

	@Override
	public void onLoginFailed(String reason, Object customParams) {
		JSONObject job = new JSONObject();
		try {
			job.put("failtips", reason);
			job.put("customparams", customParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage(SDKListening, "onLoginFailed",
				job.toString());
	}

	@Override
	public void onLogout(Object customParams) {
		user = null;
		// Unlike the login callbacks, the custom parameters are passed raw and not wrapped in
		// JSON.
		UnityPlayer.UnitySendMessage(SDKListening, "onLogout",
				(String) customParams);

	}

	public void Login(String customParams) {
		// A null argument makes no proxy call, so Unity gets no login callback at all.
		if (customParams != null)
			GameProxy.getInstance().login(this, customParams);

	}

	public void Logout(String customParams) {
		if (customParams != null) {
			GameProxy.getInstance().logout(this, customParams);
		}
	}

	/**
	 * Differs from `pay` in taking a unit price and a default count; the success or failure text
	 * from the proxy is forwarded unchanged as `chargeonSuccess` or `chargeonFail`.
	 */
	public void charge(String itemName, int unitPrice, int defaultCount,
			String callBackInfo, String callBackUrl) {

		GameProxy.getInstance().charge(this, itemName, unitPrice, defaultCount,
				callBackInfo, callBackUrl, new PayCallBack() {

					@Override
					public void onSuccess(String sucessInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"chargeonSuccess", sucessInfo);
					}

					@Override
					public void onFail(String failInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"chargeonFail", failInfo);
					}
				});
	}

	public void pay(int total, String unitName, int count, String callBackInfo,
			String callBackUrl) {
		// Results reach Unity as `payonSuccess` or `payonFail`, with the proxy's text unchanged.
		GameProxy.getInstance().pay(this, total, unitName, count, callBackInfo,
				callBackUrl, new PayCallBack() {

					@Override
					public void onSuccess(String sucessInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"payonSuccess", sucessInfo);
					}

					@Override
					public void onFail(String failInfo) {
						UnityPlayer.UnitySendMessage(SDKListening, "payonFail",
								failInfo);
					}
				});
	}

	/**
	 * 验证登录服务器端验证
	 */
	public void checkLogin() {
		// `user` is read when the runnable runs on the UI thread, so the check uses the login
		// state at that moment.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (myActivity != null) {
					XMLoginCheckerV3 checker = new XMLoginCheckerV3(myActivity);
					checker.fetchDataAndDo(user, new DoAfter<String>() {

						@Override
						public void afterSuccess(String t) {
							// 将t返回给Unity，由其自行解析
							UnityPlayer.UnitySendMessage(SDKListening,
									"afterSuccess", t);
						}

						// The message is the failure text and the stack trace joined by `|`, for
						// example `timeout|java.io...`.
						@Override
						public void afterFailed(String msg, Exception e) {
							// 将错误信息和堆栈返回给Unity
							UnityPlayer.UnitySendMessage(SDKListening,
									"afterFailed", msg + "|"
											+ XMUtils.getStackTrace(e));
						}
					});
				}
			}
		});

	}

	public void setExtData(String id, String roleId, String roleName,
			int roleLevel, int zoneId, String zoneName, int balance, int vip,
			String partyName) {
		// Every int is turned into a string before the JSON is built, so `roleLevel` 12 is sent as
		// `"12"`; key order follows the `HashMap` and is not fixed.
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("_id", id);
		datas.put("roleId", roleId);
		datas.put("roleName", roleName);
		datas.put("roleLevel", String.valueOf(roleLevel));
		datas.put("zoneId", String.valueOf(zoneId));
		datas.put("zoneName", zoneName);
		datas.put("balance", String.valueOf(balance));
		datas.put("vip", String.valueOf(vip));
		datas.put("partyName", partyName);
		JSONObject obj = new JSONObject(datas);
		GameProxy.getInstance().setExtData(this, obj.toString());
	}

	/**
	 * 调用渠道SDK的退出流程，并把结果通知Unity
	 */
	public void exit() {
		// Each callback sends its own name as both the Unity method and the payload, so Unity can
		// tell which exit path the proxy took.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GameProxy.getInstance().exit(myActivity,
						new XMExitCallback() {

							@Override
							public void onExit() {
								UnityPlayer.UnitySendMessage(SDKListening,
										"onExit", "onExit");
							}

							@Override
							public void onNo3rdExiterProvide() {
								UnityPlayer.UnitySendMessage(SDKListening,
										"onNo3rdExiterProvide",
										"onNo3rdExiterProvide");
							}
						});
			}
		});

	}

	/* 释放游戏资源 */
	public void releaseResource() {
		// Repeats the proxy teardown of `onPause`, `onStop` and `onDestroy` without finishing the
		// activity.
		GameProxy.getInstance().onPause(this);
		GameProxy.getInstance().onStop(this);
		GameProxy.getInstance().onDestroy(this);
		GameProxy.getInstance().applicationDestroy(this);
	}

	/**
	 * 得到游戏中的GameObject名字
	 */
	private String getGameObjectName() {
		return XMUtils.getManifestMeta(this, "XMGAME_UNITY3D_OBJECT_NAME");
	}

	public void showToast(final String info) {
		// Posted to the UI thread, so Unity can call this from its own thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(myActivity, info, Toast.LENGTH_SHORT).show();
			}
		});

	}

	public String getMainifestMetaData(String metaname) {

		return XMUtils.getManifestMeta(this, metaname);

	}

	public String getChannelLabel() {

		return XMUtils.getChannelLabel(this);

	}

	public void AutoUpdate(String verstr, String nowver) {

		// Only an empty current version is replaced; a null one reaches the compare unchanged.
		if ("".equals(nowver))
			nowver = "1.0.1";

		// When the compare returns true, `Updatepage` is started and reads both strings back
		// through the extras `vertxt` and `nowvertxt`.
		if (UpdateManager.SimpleVerCompare(verstr, nowver)) {
			Intent intentC = new Intent(myActivity, Updatepage.class);

			intentC.putExtra("vertxt", verstr);
			intentC.putExtra("nowvertxt", nowver);

			startActivity(intentC);
		}
	}

	public void OnTakePhoto(String type) {
	
		Log.w("main===============", "Stp_2.2");
	Intent intentC = new Intent(myActivity, picCutNew.class);
	Log.w("main===============", "Stp_2.2");

		// The requested photo type reaches the cropping activity only through the `TakePicType`
		// extra.
		intentC.putExtra("TakePicType", type);
		Log.w("main===============", "Stp_2.2");

		startActivity(intentC);

		Log.w("main===============", "Stp_2222222");

	}

}
