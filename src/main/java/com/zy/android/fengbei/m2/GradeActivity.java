/*
 * Shows the grades of the chosen subject, picked by app.studyMode. In study mode (1) the local
 * list appears first, then a server query rewrites the local KnoGrade rows for the subject and the
 * list reloads. In review mode (2) only the rows from getList4ReviewMode are shown. A tap marks
 * the grade as read, stores its id in app.GradeID and opens either the read screen or the review
 * screen.
 */
package com.zy.android.fengbei.m2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.comm.Util;
import com.zy.android.db.KnoGradeDao;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m2adapter.GradeAdapater;
import com.zy.android.pojo.KnoGrade;

import java.util.ArrayList;
import java.util.Date;

public class GradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView vList;
	public static TextView vTime;
	public static TextView vMiddle;
	GradeAdapater adapter;
	KnoGradeDao dao;
	ArrayList<KnoGrade> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2_grade);
		vList = (ListView) findViewById(R.id.m2_grade_list);

		vTime = (TextView) findViewById(R.id.i_footer_left);
		vMiddle = (TextView) findViewById(R.id.i_footer_middle);

		vList.setOnItemClickListener(this);

		ini();
	}

	// SQL 字符串里的单引号转义
	private static String sqlQuote(String value) {
		// Doubles each single quote so text can sit inside a quoted SQL literal, e.g. "it's"
		// becomes "it''s".
		return value == null ? null : value.replace("'", "''");
	}

	private void ini() {

		dao = new KnoGradeDao(this);

		// Fills the list from local data right away; in study mode it reloads once the sync
		// finishes.
		refreshList();

		if (app.studyMode == 1) {

			vMiddle.setText("学习模式");

			TaskGetTableByLabel task = new TaskGetTableByLabel(this,
					"Kno_GetGradeBySubjectIDInUse", new String[] { app.SubjectID
							+ "" }) {

				@Override
				public void onTaskSuccessAndHaveData(DataTable table) {

					// SubjectID, ShowMode and DownloadTime are numeric and unquoted; GradeName and
					// ModifyDTM are quoted and escaped.
					String sql1 = "Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode,DownloadTime,ModifyDTM)  Values (%s,%s,'%s',%s,%s,'%s') ";
					long time = new Date().getTime(); // 时间戳

					String ids = "";
					for (DataRow dr : table.rows) {

						int id = Util.toInt(dr.getValue("id"));
						ids = ids + id + ",";

						// An existing id is updated in place, which keeps its stored fields such
						// as DownloadTime and EverRead; a new id is inserted.
						KnoGrade tmpGrade = dao.getById(id);
						if (tmpGrade == null) {
							String sql = String.format(sql1, id,
									Util.toInt(dr.getValue("SubjectID")),
									sqlQuote(dr.getValue("GradeName")),
									Util.toInt(dr.getValue("ShowMode")), time,
									sqlQuote(dr.getValue("ModifyDTM")));
							System.out.println("sql:" + sql);
							dao.execSQL(sql);
						} else {
							tmpGrade.SubjectID = Util.toInt(dr
									.getValue("SubjectID"));
							tmpGrade.GradeName = dr.getValue("GradeName");
							tmpGrade.ShowMode = Util.toInt(dr
									.getValue("ShowMode"));
							tmpGrade.ModifyDTM = dr.getValue("ModifyDTM");
							dao.save(tmpGrade);
						}
					}
					// 删除多余的教材
					ids = ids.substring(0, ids.length() - 1);
					// After the trailing comma is dropped, e.g. "4,9," becomes "4,9", the delete
					// runs only when some id is left.
					if (ids.length() > 0) {
						// Limited to the current subject, so other subjects' grades stay.
						String sqlDelete = "Delete From KnoGrade Where SubjectID=%s And id not in (%s)";
						System.out.println("sqlDelete:" + sqlDelete);
						dao.execSQL(String.format(sqlDelete,
								app.SubjectID, ids));
					}

					refreshList();
				}

				@Override
				protected void onTaskFailOrNoData(boolean isSuccess, String msg) {
					// Shows the warning only when there is no local list to fall back on.
					if (isNull(list)) {
						toast("没有获取到题库信息!请返回重试!");
					}
				}
			};

			task.executeInBackground();

		} else {

			vMiddle.setText("抽背模式");

		}
	}

	private void refreshList() {

		if (app.studyMode == 2) {
			// 抽背的过来查询只显示学习过的
			list = dao.getList4ReviewMode(app.SubjectID);
		} else {
			list = dao.getListBySubjectID(app.SubjectID);
		}

		// For an empty result, study mode shows nothing extra and review mode shows a dialog; the
		// adapter is only replaced when there is data.
		if (isNull(list)) {
			if(app.studyMode == 2){

				showDialogOK("你还没有学习本科目下面的教材");
			}
		} else {
			adapter = new GradeAdapater(this, list);
			vList.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KnoGrade grade = list.get(position);
		app.GradeID = grade.id;
		// Saves only when the flag actually changes, so repeat taps do not write again.
		if (grade.EverRead != 1) {
			grade.EverRead = 1;
			dao.save(grade);
		}

		// Study mode closes this screen on the way to reading; review mode keeps it on the back
		// stack and passes both ids as extras.
		if (app.studyMode == 1) {
			gotoActivity(ReadActivity.class);
			finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("SubjectID", app.SubjectID);
			bundle.putInt("GradeID", app.GradeID);
			Intent intent = new Intent(this, ReviewActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
