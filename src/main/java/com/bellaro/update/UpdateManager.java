/*
 * Runs an in-app update. checkUpdateInfo asks the user, and the positive button opens a progress
 * dialog and downloads an APK on a new thread. That thread hands results back through mHandler on
 * the main looper: progress moves the bar, completion starts the package installer and then
 * ExitApplication.exit, and failure shows a toast and finishes mActivity. interceptFlag is written
 * on the UI thread when the user cancels and read on the download thread, where it stops the read
 * loop, and in the handler, where it drops later messages. SimpleVerCompare is a standalone static
 * check of whether an offered version is newer.
 */
package com.bellaro.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bellaro.tools.ExitApplication;
import com.torberio.game.proxy.XMUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

	/**
	 * These are message codes for mHandler: DOWN_UPDATE carries a percent in arg1, and DOWN_FAIL
	 * carries the exception message in obj.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;

	/**
	 * mContext builds the dialogs and toast, gives the external files folder and starts the
	 * installer; mActivity is the activity finished on "later", on cancel and on failure.
	 */
	private Context mContext;
	private Activity mActivity;

	// 下载对话框和进度条
	private AlertDialog downloadDialog;
	/**
	 * mProgress and downloadDialog are created in showDownloadDialog, which always runs before
	 * downloadApk, so the handler cases that use them have both in place.
	 */
	private ProgressBar mProgress;

	// 下载的 APK 文件
	private File apkFile;

	// 取消下载
	private volatile boolean interceptFlag = false;

	/**
	 * Bound to the main looper, so messages posted from the download thread run on the UI thread,
	 * where the dialog and progress bar may be touched.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Once the user has cancelled, any message still queued by the download thread is
			// ignored, so a dismissed dialog is not used again and no installer starts.
			if (interceptFlag) {
				return;
			}
			switch (msg.what) {
			case DOWN_UPDATE:
				// A horizontal ProgressBar has a default maximum of 100, so the percent in arg1
				// maps straight onto it.
				mProgress.setProgress(msg.arg1);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				// installApk runs before ExitApplication.exit, so the installer request goes out
				// before the registered activities and the Unity activity are finished.
				installApk();
				ExitApplication.getInstance().exit();
				break;
			case DOWN_FAIL:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败：" + msg.obj, Toast.LENGTH_LONG).show();
				// Only this page is finished; the game keeps running after a failed download.
				mActivity.finish();
				break;
			}
		}
	};

	public UpdateManager(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
	}

	// 版本比较：verstr 比 nowver 新时返回 true，按点分的数字逐段比较，缺少的段按 0 计
	public static boolean SimpleVerCompare(String verstr, String nowver) {
		if (verstr == null || nowver == null) {
			return false;
		}
		String[] newParts = verstr.trim().split("\\.");
		String[] nowParts = nowver.trim().split("\\.");
		try {
			// Parts are compared as numbers from the left, and the first unequal pair decides. For
			// example, "1.0.10" against "1.0.9" is equal up to the third part, then 10 > 9 gives
			// true. "1.0" against "1.0.0" pads the missing part with 0 and finds every pair equal,
			// which gives false. "1.0.1" against "1.1" gives false at the second part because 0 <
			// 1.
			for (int i = 0; i < Math.max(newParts.length, nowParts.length); i++) {
				long newNum = i < newParts.length ? Long.parseLong(newParts[i]) : 0;
				long nowNum = i < nowParts.length ? Long.parseLong(nowParts[i]) : 0;
				if (newNum != nowNum) {
					return newNum > nowNum;
				}
			}
		} catch (NumberFormatException e) {
			// Any part that is not a plain integer, such as "x", an empty part or a number too
			// large for a long, makes the whole answer false.
			return false;
		}
		return false;
	}

	// 检查更新：提示有新版本
	public void checkUpdateInfo(String verstr, String nowverstr) {
		// The dialog cannot be cancelled, so the user must press one of the two buttons. "Later"
		// finishes only mActivity and starts no download.
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("发现新版本 " + verstr + "，当前版本 " + nowverstr + "，是否现在更新？")
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mActivity.finish();
					}
				})
				.show();
	}

	// 下载对话框：进度条和取消按钮
	private void showDownloadDialog() {
		// A new bar and dialog are built on each call, replacing the fields used by mHandler.
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		downloadDialog = new AlertDialog.Builder(mContext)
				.setTitle("正在下载新版本")
				.setView(mProgress)
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						interceptFlag = true;
						dialog.dismiss();
						mActivity.finish();
					}
				})
				.show();
		// The URL is looked up with XMUtils.getManifestMeta under the key UPDATE_APK_URL. The
		// download starts only after the dialog is shown, so mHandler always has a dialog to
		// dismiss.
		downloadApk(XMUtils.getManifestMeta(mContext, "UPDATE_APK_URL"));
	}

	// 在后台线程下载 APK 到外部存储
	private void downloadApk(final String apkUrl) {
		// A fixed file name in the app's external files folder means each download overwrites the
		// previous update.apk, and installApk finds the file at the same path.
		apkFile = new File(mContext.getExternalFilesDir(null), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					// A non-200 status is turned into an IOException, so it reaches the DOWN_FAIL
					// path with a message such as "HTTP 404".
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					// getContentLength returns -1 when the size is unknown; in that case the
					// percent below stays 0 and no progress is sent.
					int length = conn.getContentLength();
					// 读写出错时也关闭流和连接
					try (InputStream is = conn.getInputStream();
							FileOutputStream fos = new FileOutputStream(apkFile)) {
						byte[] buf = new byte[4096];
						int count = 0;
						int progress = 0;
						int numread;
						// interceptFlag is checked before every read, so a cancel stops the copy
						// within one 4096-byte block.
						while (!interceptFlag && (numread = is.read(buf)) != -1) {
							fos.write(buf, 0, numread);
							count += numread;
							// 百分比变化时才通知主线程更新进度条
							int percent = length > 0 ? (int) (count * 100L / length) : 0;
							// A message goes out only when the whole-number percent changes, so
							// there are at most about 100 DOWN_UPDATE messages, however many
							// blocks are read.
							if (percent != progress) {
								progress = percent;
								mHandler.obtainMessage(DOWN_UPDATE, progress, 0).sendToTarget();
							}
						}
					} finally {
						// The streams opened in the try are closed before this finally runs, and
						// the connection is then released even when a read or write throws.
						conn.disconnect();
					}
					// A cancelled download posts nothing, since the user has already dismissed the
					// dialog and finished the page.
					if (!interceptFlag) {
						mHandler.sendEmptyMessage(DOWN_OVER);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(DOWN_FAIL, e.getMessage()).sendToTarget();
				}
			}
		}).start();
	}

	// 启动安装器安装下载的 APK
	private void installApk() {
		// The intent points at apkFile as a file URI with the APK MIME type.
		// FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not an Activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
