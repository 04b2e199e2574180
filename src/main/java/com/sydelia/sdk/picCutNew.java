/*
 * Gets a square picture for Unity. The intent extra TakePicType picks the camera or the gallery,
 * and either result goes to the system crop action for a 256 by 256 square. The cropped bitmap is
 * saved as cut_photo.png in internal storage, and its path is sent to onTakePhotoSuccess on the
 * GameObject named by the manifest value XMGAME_UNITY3D_OBJECT_NAME. onActivityResult tells the
 * steps apart by request code, and every path ends in finish.
 */
package com.sydelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.torberio.game.proxy.XMUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class picCutNew extends Activity {

	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	private static final int CUT_PHOTO = 3;

	// 裁剪后的边长
	private static final int CUT_SIZE = 256;

	// 相机拍照保存的文件
	private File photoFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is set before the early return, so a recreated activity still knows where the
		// camera wrote its photo when the TAKE_PHOTO result arrives.
		photoFile = new File(getExternalFilesDir(null), "take_photo.jpg");
		// 重建时相机或相册已在进行中，不再重复启动
		if (savedInstanceState != null) {
			return;
		}

		String type = getIntent().getStringExtra("TakePicType");
		Intent intent;
		// Any other value, including a missing extra, opens the gallery.
		if ("camera".equals(type)) {
			// 拍照
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to photoFile instead of returning it, which is why
			// the TAKE_PHOTO branch ignores data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			// 从相册选取
			intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消则直接关闭，不通知 Unity
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		if (requestCode == TAKE_PHOTO) {
			cutPhoto(Uri.fromFile(photoFile));
		} else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
			cutPhoto(data.getData());
		} else if (requestCode == CUT_PHOTO && data != null && data.getParcelableExtra("data") != null) {
			// With return-data set, the crop result carries the cropped Bitmap in the extra
			// "data".
			savePhoto(data.getParcelableExtra("data"));
		} else {
			finish();
		}
	}

	// 调用系统裁剪，裁成正方形
	private void cutPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CUT_SIZE);
		intent.putExtra("outputY", CUT_SIZE);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CUT_PHOTO);
	}

	// 保存为 PNG 并把路径发给 Unity
	private void savePhoto(Bitmap bitmap) {
		File file = new File(getFilesDir(), "cut_photo.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			UnityPlayer.UnitySendMessage(XMUtils.getManifestMeta(this, "XMGAME_UNITY3D_OBJECT_NAME"),
					"onTakePhotoSuccess", file.getAbsolutePath());
		} catch (IOException e) {
			// On a write failure Unity gets no message; the activity still finishes below.
			Log.e("picCutNew", "save photo failed", e);
		}
		finish();
	}
}
