/*
 * Stand-in for the sign-in and sharing SDK: a platform whose account lives on this device, kept
 * in preferences of its own. showUser signs that account in and answers with its profile; share
 * prints the shared text; removeAccount signs out.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private PlatformActionListener listener;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	/** The keys of nickname, gender and avatar in this platform's profile. */
	protected abstract String[] getProfileKeys();

	private SharedPreferences account() {
		return context.getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE);
	}

	public Db getDb() {
		return new Db(account().getString("userId", null));
	}

	public boolean isValid() {
		return account().contains("userId");
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the flag here; the real SDK uses it to turn off sign-in through the installed client
	 * app.
	 */
	public void SSOSetting(boolean disable) {
	}

	/** Signs in this platform's local account, made on first use, and answers with its profile. */
	public void showUser(String account) {
		SharedPreferences pre = account();
		if (!pre.contains("userId")) {
			String userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			pre.edit().putString("userId", userId).putString("nickname", getName() + "_" + userId.substring(0, 6)).commit();
		}
		String[] keys = getProfileKeys();
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put(keys[0], pre.getString("nickname", ""));
		res.put(keys[1], pre.getString("gender", "男"));
		res.put(keys[2], pre.getString("avatar", ""));
		if (listener != null) {
			listener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}

	public void share(ShareParams params) {
		System.out.println(getName() + " share: " + params.text);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public void removeAccount() {
		account().edit().remove("userId").commit();
	}

	public static class Db {
		private final String userId;

		Db(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}
	}

	public static class ShareParams {
		String text;
		String title;
		String titleUrl;
		String comment;
		String site;
		String siteUrl;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}
	}
}
