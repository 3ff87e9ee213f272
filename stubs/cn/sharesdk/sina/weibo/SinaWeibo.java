/*
 * Stand-in for the sign-in and sharing SDK: the Sina Weibo platform.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected String[] getProfileKeys() {
		return new String[] { "name", "gender", "avatar_large" };
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
