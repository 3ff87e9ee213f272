/*
 * Exercises the study module against the stub content server: the hub, the subject and grade
 * pickers, reading cards in a pager, reviewing read cards, and the collection list. Screens pass
 * choices through fields on app (studyMode, SubjectID, GradeID) or through intent extras. Server
 * replies are synced into the KnoGradeDao and KnoItemDao tables, which the tests seed and inspect.
 * The helpers find pager pages by their shown text and build local item rows directly.
 */
package com.zy.android.fengbei.m2;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zy.android.comm.Config;
import com.zy.android.db.KnoGradeDao;
import com.zy.android.db.KnoItemDao;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m1.TimeKeepActivity;
import com.zy.android.pojo.KnoGrade;
import com.zy.android.pojo.KnoItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyTest extends AppTest {

	@Before
	public void user() {
		// Every test starts signed in with no timed session, so screens show no timer footer
		// unless a test sets the flag.
		signIn("QZone", "u1");
		TimeKeepActivity.isKeepTime = false;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The page of the pager whose view with the given id shows the given text. */
	static View page(ViewGroup pager, int id, String shown) {
		// Pages are searched by shown text so the test does not rely on the pager's child order. A
		// missing card fails with an AssertionError.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (shown.equals(text(child, id))) {
				return child;
			}
		}
		throw new AssertionError("no page shows " + shown);
	}

	/**
	 * Builds an unreviewed item of subject 1, grade 1, whose content is the title plus " content".
	 * everRead and collect set the read and collected flags.
	 */
	static KnoItem item(int id, String title, int everRead, int collect) {
		KnoItem item = new KnoItem();
		item.id = id;
		item.SubjectID = 1;
		item.GradeID = 1;
		item.title = title;
		item.content = title + " content";
		item.EverRead = everRead;
		item.EverReviewd = 0;
		item.isCollect = collect;
		return item;
	}

	static void insert(KnoItemDao dao, KnoItem... items) {
		for (KnoItem item : items) {
			dao.insert(item);
		}
	}

	@Test
	public void hubSubjectsAndGradesFromTheServer() {
		M2MainActivity hub = start(M2MainActivity.class);
		assertEquals(View.GONE, hub.findViewById(R.id.i_footer_main).getVisibility());
		hub.findViewById(R.id.study_study).performClick();
		// The study button sets study mode 1; the first subject button sets SubjectID 1, and the
		// stub returns two grades for that subject.
		assertEquals(1, app.studyMode);
		SubjectActivity subjects = next(hub, SubjectActivity.class);
		subjects.findViewById(R.id.subject_yw).performClick();
		assertEquals(1, app.SubjectID);
		GradeActivity grades = next(subjects, GradeActivity.class);
		ListView list = (ListView) grades.findViewById(R.id.m2_grade_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("必修一", ((KnoGrade) list.getAdapter().getItem(0)).GradeName);
		// Clicking the second row stores its grade id, 2, and opens the reader.
		shadowOf(list).performItemClick(1);
		assertEquals(2, app.GradeID);
		next(grades, ReadActivity.class);

		hub.findViewById(R.id.study_collect).performClick();
		next(hub, CollectActivity.class);
		// While a timed session runs, a newly started hub shows the timer footer.
		TimeKeepActivity.isKeepTime = true;
		assertEquals(View.VISIBLE, start(M2MainActivity.class).findViewById(R.id.i_footer_main).getVisibility());
		TimeKeepActivity.isKeepTime = false;
	}

	@Test
	public void gradeSyncInsertsUpdatesAndPrunes() {
		KnoGradeDao dao = new KnoGradeDao(app);
		// Seeds grade 1 with an outdated name, grade 3 that the server no longer lists for subject
		// 1, and grade 4 of subject 2.
		dao.execSQL("Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode) Values (1,1,'old name',1)");
		dao.execSQL("Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode) Values (3,1,'withdrawn',1)");
		dao.execSQL("Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode) Values (4,2,'other subject',1)");
		app.studyMode = 1;
		app.SubjectID = 1;
		start(GradeActivity.class);
		// After the sync, grade 1 is renamed, grade 2 is added and grade 3 is pruned. Grade 4 is
		// kept because it belongs to another subject.
		assertEquals("必修一", dao.getById(1).GradeName);
		assertNotNull(dao.getById(2));
		assertNull(dao.getById(3));
		assertNotNull(dao.getById(4));
	}

	@Test
	public void gradeReplyWithoutRowsCountsAsNoBank() throws Exception {
		// A successful reply with an empty Msg is treated the same as no grades.
		HttpServer server = serve(body -> "{\"IsSuccess\":true,\"Msg\":\"\"}");
		Config.URLGetTableByLabel = url(server);
		app.studyMode = 1;
		app.SubjectID = 1;
		start(GradeActivity.class);
		server.stop(0);
		assertEquals("没有获取到题库信息!请返回重试!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reviewModeShowsLocalGradesOrTheDialog() {
		// Review mode reads grades only from the local table. Subject 5 has none, so a dialog is
		// shown instead of a list.
		app.studyMode = 2;
		app.SubjectID = 5;
		start(GradeActivity.class);
		Dialog empty = ShadowDialog.getLatestDialog();
		assertTrue(text(empty.getWindow().getDecorView(), R.id.bz_dialog_text).contains("还没有学习"));

		new KnoGradeDao(app).execSQL("Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode) Values (9,5,'地理一',1)");
		GradeActivity grades = start(GradeActivity.class);
		// Choosing grade 9 opens ReviewActivity with GradeID 9, and afterwards the grade's
		// EverRead is 1.
		shadowOf((ListView) grades.findViewById(R.id.m2_grade_list)).performItemClick(0);
		Intent review = shadowOf(grades).getNextStartedActivity();
		assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(9, review.getIntExtra("GradeID", 0));
		assertEquals(1, (int) new KnoGradeDao(app).getById(9).EverRead);
	}

	@Test
	public void readingFetchesItemsCountsCollectsAndResumes() {
		app.SubjectID = 1;
		app.GradeID = 1;
		ReadActivity read = start(ReadActivity.class);
		// The stub serves three items for subject 1, grade 1, held in the static list.
		assertEquals(3, ReadActivity.list.size());
		assertEquals("1/3", text(read.getWindow().getDecorView(), R.id.i_footer_right));
		ViewGroup pager = (ViewGroup) read.findViewById(R.id.viewpager);
		View first = page(pager, R.id.m2_read_A, "《劝学》作者");
		assertEquals("荀子,战国末期思想家。", text(first, R.id.m2_read_Q));
		assertEquals(R.drawable.ico_menu_collect, shadowOf(((android.widget.ImageButton) read.findViewById(R.id.m2_read_collect)).getDrawable()).getCreatedFromResId());

		// In the reader, collecting toggles isCollect between 1 and -1.
		read.findViewById(R.id.m2_read_collect).performClick();
		assertEquals(1, (int) new KnoItemDao(app).getById(101).isCollect);
		read.findViewById(R.id.m2_read_collect).performClick();
		assertEquals(-1, (int) new KnoItemDao(app).getById(101).isCollect);

		((android.support.v4.view.ViewPager) pager).setCurrentItem(2);
		idle();
		assertEquals("3/3", text(read.getWindow().getDecorView(), R.id.i_footer_right));
		assertEquals("最后一题!", ShadowToast.getTextOfLatestToast());
		read.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		next(read, GradeActivity.class);

		// A new reader resumes at the page it was left on, index 2.
		ReadActivity again = start(ReadActivity.class);
		assertEquals(2, ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());

		again.findViewById(R.id.m2_read_menu).performClick();
		ViewGroup menu = (ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The menu's first entry goes back to the subject picker.
		menu.getChildAt(0).performClick();
		next(again, SubjectActivity.class);
	}

	@Test
	public void withdrawnItemIsDroppedAndUpdatesAreFlagged() {
		KnoItemDao dao = new KnoItemDao(app);
		// Records id 104 for grade 1 of subject 1, although the server does not list it. Starting
		// the reader deletes it and stores the three served items, while the static list is left
		// empty on this start.
		dao.insertWithAllIDs(1, 1, new String[] { "104" });
		app.SubjectID = 1;
		app.GradeID = 1;
		start(ReadActivity.class);
		assertNull(dao.getById(104));
		assertTrue(ReadActivity.list.isEmpty());
		assertEquals(3, dao.getList(1, 1).size());

		// Items 101 to 103 get an old ModifyDTM, and the next start flags 103 as needing an
		// update. Viewing its page refetches the served title and clears the flag.
		KnoItem old = dao.getById(103);
		old.title = "old";
		old.ModifyDTM = "2014-03-01 09:05:00";
		dao.update(old);
		dao.execSQL("Update KnoItem Set title='t', ModifyDTM='2014-03-01 09:05:00' Where id in (101,102)");
		ReadActivity read = start(ReadActivity.class);
		assertEquals(1, (int) dao.getById(103).isNeedUpdate);
		((android.support.v4.view.ViewPager) read.findViewById(R.id.viewpager)).setCurrentItem(2);
		idle();
		assertEquals("《师说》作者", dao.getById(103).title);
		assertEquals(0, (int) dao.getById(103).isNeedUpdate);
	}

	@Test
	public void emptyServerAnswerSaysNoBankYet() {
		// Grade 77 has no items on the stub, so the reader shows the no-bank-yet toast.
		app.SubjectID = 3;
		app.GradeID = 77;
		start(ReadActivity.class);
		assertEquals("题库暂无,敬请期待!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reviewRevealsRemembersFinishesAndRestarts() {
		KnoItemDao dao = new KnoItemDao(app);
		// Only the two read items take part in review; item 103 is unread.
		insert(dao, item(101, "q1", 1, 0), item(102, "q2", 1, 0), item(103, "unread", 0, 0));
		new KnoGradeDao(app).execSQL("Insert Into KnoGrade (id,SubjectID,GradeName,ShowMode,ReviewTimes) Values (1,1,'g',1,0)");
		Intent intent = new Intent().putExtra("SubjectID", 1).putExtra("GradeID", 1);
		ReviewActivity review = start(ReviewActivity.class, intent);
		ViewGroup pager = (ViewGroup) review.findViewById(R.id.viewpager);
		View card = page(pager, R.id.i_m2_review_question, "q1");
		// The answer stays empty and the remember button hidden until the mask is tapped.
		assertEquals("", text(card, R.id.i_m2_review_answer));
		assertEquals(View.GONE, card.findViewById(R.id.i_m2_review_remember).getVisibility());
		card.findViewById(R.id.i_m2_review_mask).performClick();
		assertEquals("q1 content", text(card, R.id.i_m2_review_answer));
		card.findViewById(R.id.i_m2_review_remember).performClick();
		idle();
		assertEquals(1, (int) dao.getById(101).EverReviewd);

		View second = page(pager, R.id.i_m2_review_question, "q2");
		second.findViewById(R.id.i_m2_review_mask).performClick();
		// Forgetting leaves the item unreviewed. After the last card the finish view appears and
		// the grade's ReviewTimes goes from 0 to 1.
		second.findViewById(R.id.i_m2_review_forget).performClick();
		assertEquals(0, (int) dao.getById(102).EverReviewd);
		assertNotNull(review.findViewById(R.id.m3_review_finish));
		assertEquals(1, (int) new KnoGradeDao(app).getById(1).ReviewTimes);

		// With every item marked reviewed, a new review start puts the two read items back on the
		// review list, while the unread one stays out.
		dao.execSQL("Update KnoItem Set EverReviewd=1");
		start(ReviewActivity.class, intent);
		ArrayList<KnoItem> again = dao.getReviewList(1, 1);
		assertEquals(2, again.size());
	}

	@Test
	public void recreatedReviewStillTakesAnswers() {
		KnoItemDao dao = new KnoItemDao(app);
		insert(dao, item(101, "q1", 1, 0), item(102, "q2", 1, 0));
		Intent intent = new Intent().putExtra("SubjectID", 1).putExtra("GradeID", 1);
		ActivityController<ReviewActivity> c = Robolectric.buildActivity(ReviewActivity.class, intent).setup();
		ReviewActivity before = c.get();
		// Recreating must drop the old instance from app.activityList and leave a new one that
		// still saves answers.
		c.recreate();
		idle();
		assertFalse(app.activityList.contains(before));
		View card = page((ViewGroup) c.get().findViewById(R.id.viewpager), R.id.i_m2_review_question, "q1");
		card.findViewById(R.id.i_m2_review_mask).performClick();
		card.findViewById(R.id.i_m2_review_remember).performClick();
		assertEquals(1, (int) dao.getById(101).EverReviewd);
	}

	@Test
	public void collectionOpensUncollectsAndDropsOnReturn() {
		KnoItemDao dao = new KnoItemDao(app);
		insert(dao, item(101, "c1", 1, 1), item(102, "c2", 1, 1), item(103, "not collected", 1, 0));
		ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
		CollectActivity collect = c.get();
		// Two of the three seeded items are collected, so the footer total is 2.
		assertEquals("总计: 2 题", text(collect.getWindow().getDecorView(), R.id.i_footer_middle));
		shadowOf((ListView) collect.findViewById(R.id.m3_collect_list)).performItemClick(0);
		OneItemActivity one = next(collect, OneItemActivity.class);
		assertEquals("c1", text(one.getWindow().getDecorView(), R.id.m3_one_item_A));
		// Uncollecting from the item screen sets isCollect to 0, not the reader's -1. The list
		// drops the item when it resumes, bringing the total to 1.
		one.findViewById(R.id.m3_one_item_collect).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(0, (int) dao.getById(101).isCollect);
		c.pause().resume();
		assertEquals("总计: 1 题", text(collect.getWindow().getDecorView(), R.id.i_footer_middle));
		c.pause().stop().destroy();
		assertFalse(app.activityList.contains(collect));
	}
}
