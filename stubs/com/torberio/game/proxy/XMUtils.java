// Stand-in for the channel SDK's utilities (stubs/), doing the real work: manifest meta-data and stack traces.
package com.torberio.game.proxy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;

public class XMUtils {

	/** 读取 AndroidManifest.xml 中 application 的 meta-data，没有时返回 null */
	public static String getManifestMeta(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getChannelLabel(Context context) {
		return getManifestMeta(context, "XMGAME_CHANNEL_LABEL");
	}

	public static String getStackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
