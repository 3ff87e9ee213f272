/*
 * Stand-in for the sign-in and sharing SDK, which these machines cannot reach. It keeps one local
 * account per platform on the device and answers with it; only the members the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {

	/**
	 * Does nothing here, unlike the real SDK, which sets itself up.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/** The platform of that name, or null for a name it does not know. */
	public static Platform getPlatform(Context context, String name) {
		if (QZone.NAME.equals(name)) {
			return new QZone(context);
		}
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		}
		return null;
	}
}
