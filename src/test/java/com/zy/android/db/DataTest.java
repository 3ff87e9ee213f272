/*
 * Tests DAO and DataTable rules directly: id assignment for new rows, deletion limited to one
 * grade, all-or-nothing SQL batches, and filtering on a column some rows lack.
 */
package com.zy.android.db;

import com.zy.android.bztable.DataTable;
import com.zy.android.fengbei.AppTest;
import com.zy.android.pojo.ShareText;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The table and database rules under the jobs: new ids, deletes by grade, batches and filters. */
public class DataTest extends AppTest {

	@Test
	public void newRowsWithAZeroIdGetTheirOwn() {
		ShareTextDao dao = new ShareTextDao(app);
		ShareText a = new ShareText("a"), b = new ShareText("b");
		// An id of 0 marks a new row; both rows must get distinct database ids.
		a.id = 0;
		b.id = 0;
		assertTrue(dao.save(a) > 0);
		assertTrue(dao.save(b) > 0);
		assertNotEquals(a.id, b.id);
		assertEquals("b", dao.getById(b.id).Text);
	}

	@Test
	public void clearInGradeDeletesThatGradeOnly() {
		KnoItemDao dao = new KnoItemDao(app);
		dao.insertWithAllIDs(1, 1, new String[] { "101", "102" });
		dao.insertWithAllIDs(1, 2, new String[] { "201" });
		// clearInGrade returns the number of rows deleted, here the two in grade 1.
		assertEquals(2, dao.clearInGrade(1, 1));
		assertTrue(dao.getList(1, 1).isEmpty());
		assertEquals(1, dao.getList(1, 2).size());
	}

	@Test
	public void aFailedBatchIsRolledBackAndSaysSo() {
		KnoItemDao dao = new KnoItemDao(app);
		ArrayList<String> batch = new ArrayList<String>();
		batch.add("Insert into KnoItem (id,SubjectID,GradeID) values (1,1,1)");
		batch.add("Insert into NoSuchTable values (1)");
		// The second statement fails on a missing table, and the first insert is undone with it.
		assertFalse(dao.execSQLBatch(batch));
		assertNull(dao.getById(1));
		// Without the failing statement, the same batch commits.
		batch.remove(1);
		assertTrue(dao.execSQLBatch(batch));
		assertNotNull(dao.getById(1));
	}

	@Test
	public void filterPassesOverRowsThatLackTheColumn() throws Exception {
		DataTable table = new DataTable(new JSONArray("[[\"id\"],[\"1\"]]"));
		table.addColumn("name");
		// The only row has no name value, so nothing matches and null comes back.
		assertNull(table.filterSimple("name", "x"));
		table.addRow(new String[] { "2", "X" });
		// "x" matches "X", so the match ignores case.
		assertEquals("2", table.filterSimple("name", "x").getValue("id"));
	}
}
