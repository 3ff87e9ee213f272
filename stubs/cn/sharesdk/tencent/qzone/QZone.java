/*
 * Stand-in for the sign-in and sharing SDK: the QZone platform (QQ sign-in).
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected String[] getProfileKeys() {
		return new String[] { "nickname", "gender", "figureurl_qq_2" };
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
