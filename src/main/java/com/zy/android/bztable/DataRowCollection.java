/*
 * Ordered list of a table's rows that keeps a reference back to the table; the no-argument
 * constructor leaves that reference null.
 */
package com.zy.android.bztable;

import java.util.ArrayList;

public class DataRowCollection extends ArrayList<DataRow> {

	private static final long serialVersionUID = -4052603768143682140L;

	private DataTable table;
	
	public DataRowCollection() {
		
	}
	
	public DataRowCollection(DataTable table) {
		super();
		this.table = table;
	}

	public DataTable getTable() {
		return table;
	}

	DataColumn getColumns() {
		return table.getColumns();
	}
}
