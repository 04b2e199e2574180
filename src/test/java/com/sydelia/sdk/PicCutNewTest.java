/*
 * Robolectric tests of picCutNew, opened through MainActivity.OnTakePhoto. receiveResult plays the
 * camera, gallery and crop results, and the tests check the crop request and the PNG path sent to
 * Unity, or that a cancel sends nothing. MediaScanner answers media-scan calls in place of a
 * device media library.
 */
package com.sydelia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PicCutNewTest {

	/**
	 * 设备媒体库的替身：目标 SDK 低于 30 时，系统把相机的 file:// 输出交给媒体库扫描，
	 * Robolectric 没有媒体库；这里扫描结果就是该文件的 URI
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// UnityPlayer.messages is static, so each test starts with it empty.
		UnityPlayer.messages.clear();
		// "media" is the MediaStore authority, so calls the framework makes there land in
		// MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
	}

	/** 经 MainActivity.OnTakePhoto 打开 picCutNew */
	private picCutNew takePhoto(String type) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.OnTakePhoto(type);
		// MainActivity passes the type on in the TakePicType extra, and picCutNew is built with
		// that same intent.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(type, started.getStringExtra("TakePicType"));
		return Robolectric.buildActivity(picCutNew.class, started).setup().get();
	}

	/** 上一步的结果交给系统裁剪 */
	private Intent cropOf(picCutNew page, IntentForResult step, Intent data) {
		// This plays the earlier step's successful result; picCutNew should answer by starting the
		// crop, which is read next.
		shadowOf(page).receiveResult(step.intent, Activity.RESULT_OK, data);
		Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals("image/*", crop.getType());
		// The defaults 0 and -1 differ, so the check fails unless both aspect extras are present
		// and equal.
		assertEquals(crop.getIntExtra("aspectX", 0), crop.getIntExtra("aspectY", -1));
		assertTrue(crop.getBooleanExtra("return-data", false));
		return crop;
	}

	@Test
	public void cameraPhotoIsCroppedAndSavedForUnity() throws Exception {
		picCutNew page = takePhoto("camera");
		IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// The camera result has no data, so the crop must use the file given in EXTRA_OUTPUT, as
		// the next line checks.
		Intent crop = cropOf(page, capture, null);
		assertEquals(photo, crop.getData());

		// Any small bitmap will do as the crop result under "data".
		Bitmap cut = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cut));
		String[] message = UnityPlayer.messages.get(0);
		assertEquals("SDKManager", message[0]);
		assertEquals("onTakePhotoSuccess", message[1]);
		byte[] png = Files.readAllBytes(new File(message[2]).toPath());
		// The first four bytes of a PNG file are 0x89 followed by "PNG".
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		assertTrue(page.isFinishing());
	}

	@Test
	public void galleryPickIsCroppedAndCancelTellsUnityNothing() {
		picCutNew page = takePhoto("album");
		IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		Uri picked = Uri.parse("content://media/external/images/media/5");
		Intent crop = cropOf(page, pick, new Intent().setData(picked));
		assertEquals(picked, crop.getData());

		// A cancel at the crop step finishes the page and sends nothing.
		shadowOf(page).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertTrue(page.isFinishing());
		assertTrue(UnityPlayer.messages.isEmpty());
	}
}
