/*
 * Holds a table's column names as an ordered string list, so a name's position is the cell index
 * used by each row of the owning DataTable. getIndex and addColumn both compare names ignoring
 * case, which keeps name lookups and duplicate checks consistent.
 */
package com.zy.android.bztable;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;

public class DataColumn extends ArrayList<String> {
	
	private static final long serialVersionUID = -7806675152861839553L;

	private DataTable table;
	
	/**
	 * The public constructor leaves table null, so getTable returns null for a list built this
	 * way.
	 */
	public DataColumn(JSONArray arrObj) throws JSONException {
		super();
	
		for (int i = 0,l=arrObj.length(); i < l; i++) {
			this.add(arrObj.getString(i));
		}
		
	}

	protected DataColumn(DataTable table) {
		super();
		this.table = table;
	}

	protected DataColumn(DataTable table,JSONArray arrObj) throws JSONException {
		super();
		this.table = table;
	
		for (int i = 0,l=arrObj.length(); i < l; i++) {
			this.add(arrObj.getString(i));
		}
		
	}
	
	protected DataColumn(DataTable table,String[] arr) {
		super();
		this.table = table;
	
		for (int i = 0; i < arr.length; i++) {
			this.add(arr[i]);
		}
	
	}
	
	protected DataColumn(DataTable table,ArrayList<String> list) {
		super();
		this.table = table;
	
		int size = list.size();
		for (int i = 0; i < size; i++) {
			this.add(list.get(i));
		}
	
	}

	@Override
	public String get(int index) {
		return super.get(index);
	}

	/**
	 * Returns the position of the first name equal to the argument ignoring case, or -1 if there
	 * is none; with names ID and Name, getIndex("name") returns 1.
	 */
	public int getIndex(String name) {
		int i = 0;
		ListIterator<String> it = super.listIterator();
		while (it.hasNext()) {
			String st = it.next();
			if (name.equalsIgnoreCase(st))
				return i;
			else
				i += 1;
		}
		return -1;
	}
	
	/**
	 * 添加列，有相同列名不添加
	 */
	void addColumn(String name){
		// name，不需要区分大小写
		ListIterator<String> it = super.listIterator();
		while (it.hasNext()) {
			String st = it.next();
			if (name.equalsIgnoreCase(st))
				return;
		}
		super.add(name);
	}

	public DataTable getTable() {
		return table;
	}

}
