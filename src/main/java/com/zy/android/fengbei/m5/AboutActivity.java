/*
 * Shows the app's version name and copies a fixed number to the clipboard when the vQQ text is
 * tapped. onCreate binds the two text views and registers this activity as the vQQ click listener.
 * It then calls ini, which looks up this package's own PackageInfo and displays its versionName
 * with a leading "v".
 */
package com.zy.android.fengbei.m5;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	TextView vVersion,vQQ;
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_about);
		vVersion=(TextView)findViewById(R.id.m5_about_version);
		vQQ=(TextView)findViewById(R.id.m5_about_qq);
		vQQ.setOnClickListener(this);
		ini();
	}
	private void ini()
	{
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			vVersion.setText("v"+info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			showDialogOK(e.getMessage());
		}
	}
	@SuppressWarnings("deprecation")
	private void copyToClip(String strText)
	{
		// This is the older android.text.ClipboardManager, whose setText API is deprecated, which
		// is why the method carries the deprecation suppression.
		ClipboardManager clipboardManager= (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(strText);
		toast("QQ号码已经复制!");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m5_about_qq:
			copyToClip("123456789");
			break;

		// Only the vQQ view is registered with this listener, so any other id is ignored.
		default:
			break;
		}
	}
}
