/*
 * Runs a study countdown. It starts from the stored total seconds, takes off the seconds already
 * passed since the stored begin time, and then lowers the count by one for each message the
 * handler receives. Each tick updates this screen's timer and the static footer TextViews of the
 * other study screens. At zero it clears the keep-time flag, both static and in preferences, and
 * moves to the finish screen. The start button acts as give-up. In the background, the share texts
 * for one mode are fetched and synced into the local ShareText table.
 */
package com.zy.android.fengbei.m1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.BZDialog2;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.ShareTextDao;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m2.CollectActivity;
import com.zy.android.fengbei.m2.GradeActivity;
import com.zy.android.fengbei.m2.M2MainActivity;
import com.zy.android.fengbei.m2.ReadActivity;
import com.zy.android.fengbei.m2.SubjectActivity;
import com.zy.android.pojo.ShareText;

import java.util.Date;

public class TimeKeepActivity extends M1MainActivity implements
		View.OnClickListener {

	/**
	 * Shared with other screens: M2MainActivity reads it to decide whether to show its footer, and
	 * the handler drops every tick once it is false.
	 */
	public static boolean isKeepTime = false;
	private long beginTime = 0;
	/**
	 * The 1800 default is replaced in ini by the value stored in preferences.
	 */
	private int secondTotal = 1800;
	/**
	 * Sent as the only parameter of the share-text query and used to limit the delete to this
	 * mode's rows.
	 */
	private int shareMode = 2; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void ini() {

		vStart.setText("放弃\n学习");
		vEditTime.setVisibility(View.GONE);
		vGoStudy.setVisibility(View.VISIBLE);
		vModeGood.setOnClickListener(null);
		vModeStruggle.setOnClickListener(null);

		isKeepTime = true;
		if (isKeepTime) {
			secondTotal = UtilPreference
					.getInt(this, UtilPreference.ParamName.secondTotal);
			// Shows the full stored total before the elapsed time is subtracted; the first tick,
			// one second later, shows the corrected value.
			setTimeViews(secondTotal);
			beginTime = UtilPreference.getLong(this,
					UtilPreference.ParamName.keppBeginTime);
			long timeNow = new Date().getTime();
			// Example: a total of 1800 with a begin time 65400 ms ago gives 1800 - 65 = 1735,
			// because integer division drops the partial second.
			secondTotal -= (int) ((timeNow - beginTime) / 1000);

			Message msgHandler = new Message();
			msgHandler.what = 1;
			timeHandler.sendMessageDelayed(msgHandler, 1000);
			// Runs in the background, so the countdown does not wait on the network.
			updateShareText();
		} else {
			toast("非正常学习模式!");
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m1main_go_study:
			gotoExistActivity(M2MainActivity.class);
			break;
		case R.id.plan_start:

			// 时间，是开始学习后的2秒内
			long timeNow = new Date().getTime();
			// Within 2000 ms of the stored begin time, giving up ends at once and goes to the main
			// screen without asking.
			if (timeNow - beginTime < 2000) {
				startKeepTime(false);
				gotoExistActivity(MainActivity.class);
				finish();
			} else {
				BZDialog2 dialog = new BZDialog2(this, "你要放弃学习吗?") {
					@Override
					protected void onBtnOKClick() {
						// Clears the flag and its preference first, so queued ticks stop and other
						// screens see the timer as off.
						startKeepTime(false);
						gotoExistActivity(StudyGiveUpActivity.class);
						app.finishAllActivity();
					}
				};
				dialog.show();
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Keeps the static flag and the stored preference in step; this class only calls it with
	 * false.
	 */
	public void startKeepTime(boolean isStart) {
		isKeepTime = isStart;
		UtilPreference.save(this, UtilPreference.ParamName.isKeepTime,
				isKeepTime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// When not timing, the back key falls through to default and gets normal handling;
			// while timing it is consumed by returning true.
			if (isKeepTime) { // 在计时,返回键只把程序转入后台
				moveTaskToBack(true);
				break;
			}
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		// The tick handler checks for null before reposting, so a message already queued runs once
		// more but schedules nothing.
		timeHandler = null;
		super.onDestroy();
	}

	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // handle message

			if (!isKeepTime) {
				return;
			}

			switch (msg.what) {
			case 1:

				// The count goes down by one per message received, not by measured wall-clock
				// time.
				secondTotal--;

				setTimeViews(secondTotal);

				if (secondTotal <= 0) {
					isKeepTime = false;
					UtilPreference.save(TimeKeepActivity.this,
							UtilPreference.ParamName.isKeepTime, isKeepTime);

					gotoExistActivity(StudyFinishActivity.class);
					app.finishAllActivity();
				} else {
					Message msgHandler = new Message();
					msgHandler.what = 1;
					if (timeHandler != null)
						timeHandler.sendMessageDelayed(msgHandler, 1000);
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Shows the seconds left as minutes and seconds; e.g. 1735 gives "28  55" on this screen and
	 * "28:55" in the footers of the other screens.
	 */
	public static void setTimeViews(int seconds) {
		// 根据秒数按 分:秒 格式显示剩余时间
		int minute = seconds / 60;
		int second = seconds % 60;

		String strMinute = lpad(2, minute);
		String strSecond = lpad(2, second);

		// vTime is null when this screen's view is not set up; the other footers below are
		// likewise null until their screens are created.
		if (vTime != null) {
			vTime.setText(strMinute + "  " + strSecond);
		}

		String strTime = strMinute + ":" + strSecond;

		TextView vTimeSubject = SubjectActivity.vTime;
		TextView vTimeGrade = GradeActivity.vTime;
		TextView vTimeRead = ReadActivity.vTime;
		TextView vTimeCollect = CollectActivity.vTime;
		TextView vTimeM2Main = M2MainActivity.vTime;

		if (vTimeSubject != null) {
			vTimeSubject.setText(strTime);
		}
		if (vTimeGrade != null) {
			vTimeGrade.setText(strTime);
		}
		if (vTimeRead != null) {
			vTimeRead.setText(strTime);
		}
		if (vTimeCollect != null) {
			vTimeCollect.setText(strTime);
		}
		if (vTimeM2Main != null) {
			vTimeM2Main.setText(strTime);
		}
	}

	/**
	 * Pads with zeros to at least length digits, e.g. lpad(2, 5) gives "05"; longer values are not
	 * cut, so lpad(2, 123) gives "123".
	 */
	public static String lpad(int length, int number) {
		String f = "%0" + length + "d"; // 这里就是为了format这个字符串,如果对java熟悉就明白了,%04d其实就是取4位,不够在前面补0
		return String.format(f, number);
	}

	// SQL 字符串里的单引号转义
	private static String sqlQuote(String value) {
		// Doubles each quote, so "it's" becomes "it''s"; a null value stays null, and
		// String.format then writes it as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Queries the server for this mode's share texts. Ids not yet stored are inserted, known ids
	 * are updated, and stored rows of this mode that did not come back are deleted.
	 */
	private void updateShareText() {

		final ShareTextDao dao = new ShareTextDao(this);

		TaskGetTableByLabel task = new TaskGetTableByLabel(this,
				"Sar_GetItemByModeIDs", new String[] { shareMode + "" }) {

			@Override
			public void onTaskSuccessAndHaveData(DataTable table) {

				// ModeID and DownloadTime are written unquoted as numbers, while Text and
				// ModifyDTM sit inside quotes and so go through sqlQuote.
				String sqlInsert1 = "Insert Into ShareText (id,ModeID,Text,DownloadTime,ModifyDTM)  Values (%s,%s,'%s',%s,'%s') ";
				long time = new Date().getTime(); // 时间戳

				// Builds a comma list such as "3,7,"; the trailing comma is trimmed after the loop
				// to give "3,7".
				String ids = "";
				for (DataRow dr : table.rows) {

					int id = Util.toInt(dr.getValue("id"));
					ids = ids + id + ",";

					ShareText tmpObj = dao.getById(id);

					if (tmpObj == null) {
						String sql = String.format(sqlInsert1,
								id, Util.toInt(dr.getValue("ModeID")),
								sqlQuote(dr.getValue("Text")), time,
								sqlQuote(dr.getValue("ModifyDTM")));
						System.out.println("sql:" + sql);
						dao.execSQL(sql);
					} else {
						// An update keeps the stored DownloadTime; only newly inserted rows get
						// the current timestamp.
						tmpObj.ModeID = Util.toInt(dr.getValue("ModeID"));
						tmpObj.Text = dr.getValue("Text");
						tmpObj.ModifyDTM = dr.getValue("ModifyDTM");
						dao.save(tmpObj);
					}
				}

				ids = ids.substring(0, ids.length() - 1);
				if (ids.length() > 0) {
					String sqlDelete = "Delete From ShareText Where ModeID=%s And id not in (%s)";
					// Only rows of this shareMode whose id was not returned are removed.
					dao.execSQL(String.format(sqlDelete,shareMode,ids));
				}
			}

			@Override
			protected void onTaskFailOrNoData(boolean isSuccess, String msg) {
			}
		};

		task.executeInBackground();

	}
}
