/*
 * Builds the user profile tab: nickname, avatar, study-time totals and a notice row whose right
 * icon marks unread notices. ini first re-validates the saved third-party login through ShareSDK.
 * Results arrive in onComplete, onCancel or onError and are forwarded through UIHandler to
 * handleMessage. Success updates the views and stores the user, while failure removes the account
 * and sends the user back to LoginActivity. The shared app.user object is the single source of
 * profile data read and written by every step. Notices are synced from the server starting at the
 * newest stored ModifyDTM, and study totals are recomputed on every onResume.
 */
package com.zy.android.fengbei.m5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.Comm;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.db.NotifyDao;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.db.UserDao;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.LoginActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.Notify;
import com.zy.android.pojo.User;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 第五个主界面,用户信息界面
 */
public class M5MainActivity extends BaseActivity implements PlatformActionListener,View.OnClickListener, Handler.Callback {
    /**
     * Message codes passed from the ShareSDK listener callbacks to handleMessage.
     */
    private static final int MSG_USERINFO_GET = 1;
    private static final int MSG_USERINFO_GET_Faild = 2 ;
    ImageView vAvatar;
    TextView vNikeName,vJRXX,vBZXX,vXXJL,vTZ,vSZ;
    Button vAbout,vAdvice;
    /**
     * Platform resolved from app.user.platformName in ini; handleMessage uses it to remove the
     * account on failure.
     */
    Platform plat;
    StudyTimeLogDao dao;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_user_info);
		vAvatar=(ImageView)findViewById(R.id.m5main_avatar);
		vNikeName=(TextView)findViewById(R.id.m5main_nikeName);
		vJRXX=(TextView)findViewById(R.id.m5main_jrxx);
		vBZXX=(TextView)findViewById(R.id.m5main_bzxx);
		vXXJL=(TextView)findViewById(R.id.m5main_xxjl);
		vTZ=(TextView)findViewById(R.id.m5main_tz);
		vSZ=(TextView)findViewById(R.id.m5main_set);
		vTZ.setOnClickListener(this);
		vSZ.setOnClickListener(this);
		vJRXX.setOnClickListener(this);
		vBZXX.setOnClickListener(this);
		vXXJL.setOnClickListener(this);
		ini();
	}
	private void ini()
	{
		dao = new StudyTimeLogDao(this);
		vNikeName.setText(app.user.thirdUserName);
		getAvatar();
		//验证用户信息是否还有效
        ShareSDK.initSDK(this);
        // A platform name that ShareSDK cannot resolve yields null, which is treated as an invalid
        // login.
        plat = ShareSDK.getPlatform(this,app.user.platformName);
		if(plat!=null){
			plat.setPlatformActionListener(this);
	        plat.SSOSetting(true);
			// showUser(null) requests the current user's own profile; the outcome comes back
			// through the PlatformActionListener methods below.
			plat.showUser(null);//授权并获取用户信息
		}
		else{
			// All open activities are closed before opening LoginActivity, so back cannot return
			// to a screen with a stale user.
			app.finishAllActivity();
			gotoActivity(LoginActivity.class);//重新登录
		}
		getUpdateList();
	}
	
	private void refresh()
	{
		// Each total is a sum of seconds for this platform and third-party user id, rendered by
		// getTimeFormat.
		vJRXX.setText(getTimeFormat(dao.getSumToday(app.user.platformName, app.user.thirdUserID)));
		vBZXX.setText(getTimeFormat(dao.getSumWeek(app.user.platformName, app.user.thirdUserID)));
		vXXJL.setText(getTimeFormat(dao.getSumAll(app.user.platformName, app.user.thirdUserID)));
	}
	private String getTimeFormat(int secondTotal)
	{
		// Integer division truncates leftover seconds, so 3725 seconds gives 62 minutes, which
		// becomes 1 hour and 2 minutes, shown as "1小时2分钟".
		int minuteTotal = secondTotal/60;
		int hours = minuteTotal/60;
		int minutes = minuteTotal%60;
		return hours+"小时"+ minutes+"分钟";
	}
	private void getUpdateList()
	{
		NotifyDao dao  = new NotifyDao(this);
		ArrayList<Notify>tmpList = dao.getListOrder();
		for(Notify tmpObj:tmpList){
			// A single unread stored notice is enough to show the unread marker, so the loop stops
			// at the first one.
			if(tmpObj.IsRead==0){//有未读的消息需要显示
				Drawable draLeft= getResources().getDrawable(R.drawable.ico_wo_tz);
				Drawable draRight = getResources().getDrawable(R.drawable.ico_noread);
				vTZ.setCompoundDrawablesWithIntrinsicBounds(draLeft, null, draRight, null);
				break;
			}
		}
		// The newest ModifyDTM already stored is the lower bound for the server query, so only
		// newer or changed notices are fetched.
		String modifyDTM= dao.getMaxModifyDTM();
		if(isNull(modifyDTM))//没有消息记录时从默认的最早时间开始取
		{ 
			modifyDTM="2001-01-01 01:01:01";
		}
		TaskGetTableByLabel task = new TaskGetTableByLabel(this,"Sys_GetNofityInfo",new String[]{"android",modifyDTM})
		{
			@Override
			public void onTaskSuccessAndHaveData(DataTable table) {
				for (DataRow dr : table.rows) {
					Notify notify = new Notify();
					notify.id = dr.getValueInt("id");
					notify.Content = dr.getValue("Content");
					notify.ModifyDTM = dr.getValue("ModifyDTM");
					dao.save(notify);
				}
				Drawable draLeft= getResources().getDrawable(R.drawable.ico_wo_tz);
				Drawable draRight = getResources().getDrawable(R.drawable.ico_noread);
				vTZ.setCompoundDrawablesWithIntrinsicBounds(draLeft, null, draRight, null);
			}
		};
		task.executeInBackground();
	}
	@Override
	protected void onResume() {
		refresh();
		super.onResume();
	}
	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> info) 
	{
		// Only the user-info action is handled; completions of other actions are ignored.
		if (action == Platform.ACTION_USER_INFOR) 
        {
        	getUser(platform,info);
        	// The profile is copied into app.user here, but view and database work is deferred to
        	// handleMessage via UIHandler.
        	UIHandler.sendEmptyMessage(MSG_USERINFO_GET, this);
        }
	}
	@Override
	public void onCancel(Platform platform, int action) {
		 UIHandler.sendEmptyMessage(MSG_USERINFO_GET_Faild, this);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Comm.print("获取用户信息失败 : " +t.getMessage());
		UIHandler.sendEmptyMessage(MSG_USERINFO_GET_Faild, this);
	}
	/**
	 * Copies the third-party id, nickname, gender and avatar URL into app.user. The profile keys
	 * differ per platform: QZone uses nickname and figureurl_qq_2, while SinaWeibo uses name and
	 * avatar_large. Any other platform only gets its user id updated.
	 */
	public void getUser(Platform platform, HashMap<String, Object> userInfo)
	{
		Comm.print("GetUserInfoComplete:"+userInfo.toString());
		String platformName = platform.getName();
		String userId = platform.getDb().getUserId();
		app.user.thirdUserID = userId;
		if(userInfo!=null)
		{
			if(platformName.equalsIgnoreCase(QZone.NAME))
			{
				app.user.thirdUserName = (String)userInfo.get("nickname");
				app.user.gender = (String)userInfo.get("gender");
				app.user.avatarURL = (String)userInfo.get("figureurl_qq_2");//QQ用这个
			}
			if(platformName.equalsIgnoreCase(SinaWeibo.NAME))
			{
				app.user.thirdUserName = (String)userInfo.get("name");
				app.user.gender = (String)userInfo.get("gender");
				app.user.avatarURL = (String)userInfo.get("avatar_large");//新浪用这个
			}
		}
	}
	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what) {
		case MSG_USERINFO_GET:
		{
			vNikeName.setText(app.user.thirdUserName);
			getAvatar();
			//同步到本地
			UserDao userDao = new UserDao(this);
			User user = userDao.getByThirdUserID(app.user.platformName, app.user.thirdUserID);
			// If no local row exists for this platform and third-party id, app.user itself is
			// saved as a new row. Otherwise the existing row receives the fresh profile fields,
			// and app.user adopts its local id.
			if(user == null)
			{
				user = app.user;//保存到数据库
			}
			else
			{
				user.thirdUserName = app.user.thirdUserName;
				user.gender= app.user.gender;
				user.avatarURL = app.user.avatarURL;
				app.user.id = user.id;
			}
			userDao.save(user);
		}
			break;
		// Both cancel and error lead here, clearing the platform authorization so the next login
		// must authorize again.
		case MSG_USERINFO_GET_Faild:
				toast("授权用户信息失败,请重新登录!");
				plat.removeAccount();
				app.finishAllActivity();
				gotoActivity(LoginActivity.class);//重新登录
			break;
		}
		return false;
	}
	/**
	 * URL of the avatar currently displayed. It is set only after a successful download, so a
	 * failed download is attempted again on the next call.
	 */
	String avatarUrl="";
	private void getAvatar()
	{
		// Skips the download when the URL matches the one already shown, because getAvatar runs
		// both in ini and after fresh user info arrives.
		if(!app.user.avatarURL.equalsIgnoreCase(avatarUrl))
		{
			System.out.println("getAvatar:"+app.user.avatarURL);
			if(!isNull(app.user.avatarURL))
			{
				// The picture is fetched off the main thread, which may not use the network, and
				// shown on it.
				final String url = app.user.avatarURL;
				new Thread() {
					@Override
					public void run() {
						try {
							URL picUrl = new URL(url);
							// 获取自网络的输入流
							InputStream in = picUrl.openStream();
							final Bitmap pngBM = BitmapFactory.decodeStream(in);
							in.close();
							// The decoded bitmap is applied on the UI thread because views may
							// only be touched there.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									vAvatar.setImageBitmap(pngBM);
									avatarUrl= url;
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All three study-time rows open the same statistics screen.
		case R.id.m5main_jrxx:
			gotoActivity(StudyStatisticsActivity.class);
			break;
		case R.id.m5main_bzxx:
			gotoActivity(StudyStatisticsActivity.class);
			break;
		case R.id.m5main_xxjl:
			gotoActivity(StudyStatisticsActivity.class);
			break;
		case R.id.m5main_tz:
			//已读通知,右边换箭头
			Drawable draLeft= getResources().getDrawable(R.drawable.ico_wo_tz);
			Drawable draRight = getResources().getDrawable(R.drawable.ico_com_right);
			vTZ.setCompoundDrawablesWithIntrinsicBounds(draLeft, null, draRight, null);
			gotoActivity(NotifyActivity.class);
			break;
		case R.id.m5main_set:
			gotoActivity(SetActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch (keyCode) 
		{
			// Back closes every activity before the default handling runs, so it leaves the app
			// rather than returning to a previous tab.
			case KeyEvent.KEYCODE_BACK:	
				app.finishAllActivity();
				break;
			default:break;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
