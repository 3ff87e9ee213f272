/*
 * Home setup screen for a timed study session. It loads the session length in seconds from
 * preferences and shows it as minutes and seconds. The user can edit the length in whole minutes
 * through a dialog. On start, it writes the keep-time flag, the begin time and the length to
 * preferences, then opens TimeKeepActivity. secondTotal is the single value shared by ini, the
 * dialog callback, setTime and the start handler. The back key finishes every activity the
 * application tracks, and in debug builds a long press on the title opens the debug settings.
 */
package com.zy.android.fengbei.m1;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zy.android.comm.BZDailogMinuteInput;
import com.zy.android.comm.Comm;
import com.zy.android.comm.Config;
import com.zy.android.comm.UtilPreference;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.DebugSetActivity;
import com.zy.android.fengbei.R;

import java.util.Date;

public class M1MainActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Static and reassigned in every onCreate, so it refers to the time view of the most recently
	 * created instance.
	 */
	public static TextView vTime;
	protected TextView vEditTime;
	protected TextView vModeGood;
	protected TextView vModeStruggle;
	protected TextView vStart;
	protected ImageButton vGoStudy;
	
	/**
	 * Seconds; ini overwrites this initial value from preferences.
	 */
	private int secondTotal = 30*60;
	@Override
	public  void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1_main);
		vGoStudy=(ImageButton) findViewById(R.id.m1main_go_study);
		vTime=(TextView)findViewById(R.id.m1_main_time);
		vEditTime=(TextView)findViewById(R.id.m1_main_edit_time);
		vStart=(TextView)findViewById(R.id.plan_start);
		vModeGood=(TextView)findViewById(R.id.m1_mode_good);
		vModeStruggle=(TextView)findViewById(R.id.m1_mode_struggle);
		
		vStart.setOnClickListener(this);
		vEditTime.setOnClickListener(this);
		vModeGood.setOnClickListener(this);
		vModeStruggle.setOnClickListener(this);
		vGoStudy.setOnClickListener(this);
		ShareSDK.stopSDK(this);
				
		ini();

		test();//just for test
	}
	/**just for test*/
	private void test(){
		if(Comm.debug){
			findViewById(R.id.m1_main_title).setOnLongClickListener(new View.OnLongClickListener() {			
				@Override
				public boolean onLongClick(View v) {
					gotoActivity( DebugSetActivity.class);									
					return false;
				}
			});
			
			String url=UtilPreference.getString( this,UtilPreference.ParamName.urlServer);
			if(!isNull( url)){
				Config.setUrlServer(url);//set service url
			}
		}
	}

	protected void ini(){
		vStart.setText( "开始\n学习");
		vGoStudy.setVisibility(View.GONE);
		
		secondTotal=UtilPreference.getInt( this, UtilPreference.ParamName.secondTotal);
		if(secondTotal<=0){
			secondTotal=1800;//30分钟 30*60
		}
		setTime();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.m1_main_edit_time:
			BZDailogMinuteInput dialogInput=new BZDailogMinuteInput(M1MainActivity.this) {			
				@Override
				protected void btnOKClick(int minute) {
					if(minute<=0){
						minute=1;//1分钟 
					}
					// Example: 25 minutes gives 1500 seconds. The value stays in memory only,
					// until the start button saves it.
					secondTotal=minute*60;
					setTime();
				}
			};
			dialogInput.show();
			break;
		case R.id.plan_start:					
			// Epoch milliseconds; the finish and give-up screens read it back from preferences to
			// log the session.
			long beginTime=new Date().getTime();
			// All three values are saved before gotoActivity, so the next screen finds them.
			UtilPreference.save(this, UtilPreference.ParamName.isKeepTime,true);
			UtilPreference.save(this, UtilPreference.ParamName.keppBeginTime,beginTime);
			UtilPreference.save(this, UtilPreference.ParamName.secondTotal,secondTotal);
			gotoActivity(TimeKeepActivity.class);						
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {     
        case KeyEvent.KEYCODE_BACK:
            // After the tracked activities are finished, the back key is still passed to super
            // below.
            app.finishAllActivity();
            break;                    
		}
		return super.onKeyDown(keyCode, event);
	}
	private void setTime(){
		// Example: 1830 seconds gives minute 30 and second 30, shown as "30  30"; 1800 shows "30
		// 00".
		int minute=secondTotal/60;
		int second=secondTotal%60;
		String strMinute=lpad( 2, minute);
		String strSecond=lpad( 2, second);
		vTime.setText( strMinute +"  "+strSecond);
	}
	/**example lpad(3,3)->003*/
	public static String lpad(int length,int number){
		String f="%0"+length+"d";
		return String.format(f, number);
	}
}
