/*
 * One row of cells, stored in column order, that resolves column names through its table's
 * DataColumn list. The name-based getters and setters turn the name into an index with getIndex,
 * so they need a table; rows made by the public constructor have none and support only index
 * access.
 */
package com.zy.android.bztable;

import com.zy.android.comm.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DataRow extends ArrayList<String>{

	private static final long serialVersionUID = 1246271586128482124L;
	
	
	private DataTable table;
	/**
	 * Stays -1 unless a table constructor supplies a number; DataTable numbers the rows it creates
	 * from 1.
	 */
	private int rowIndex = -1;

	protected DataRow(DataTable table,int rowIndex,JSONArray arrObj) throws JSONException {
		super();
		this.table = table;
		this.rowIndex = rowIndex;
	
		for (int i = 0,l=arrObj.length(); i < l; i++) {
			this.add(arrObj.getString(i));
		}
		
	}

	protected DataRow(DataTable table,int rowIndex,String[] arr) {
		super();
		this.table = table;
		this.rowIndex = rowIndex;
	
		for (int i = 0; i < arr.length; i++) {
			this.add(arr[i]);
		}
	
	}
	
  public DataRow(String[] arr) {
	super();
	
	for (int i = 0; i < arr.length; i++) {
		this.add(arr[i]);
	}

   }
	
	protected DataRow(DataTable table, int rowIndex,
			ArrayList<String> list) {
		super();
		this.table = table;
		this.rowIndex = rowIndex;
		
		int size = list.size();
		for (int i = 0; i < size; i++) {
			this.add(list.get(i));
		}
	}

	
	public int getRowIndex() {
		return rowIndex;
	}

	public DataTable getTable() {
		return table;
	}
	
	public DataColumn getColumns(){
		return table.getColumns();
	}
	
	public String setValue(int columnIndex,String value){
		return set(columnIndex,value);
	}
	
	/**
	 * An unknown name gives index -1, and ArrayList.set throws IndexOutOfBoundsException for it.
	 */
	public String setValue(String name,String value) {
		int index = getColumns().getIndex(name);
		return set(index,value);
	}
	
	/**
	 * Returns null instead of throwing when the index is outside the row, which also covers the -1
	 * that an unknown column name produces.
	 */
	public String getValue(int index) {
		if(index < 0 || index >= size())
			return null;
		return this.get(index);
	}
	
	public String getValue(String name) {
		int index = getColumns().getIndex(name);
		return getValue(index);
	}

	public int getValueInt(String name) {
		int index = getColumns().getIndex(name);
		return Util.toInt(getValue(index));
	}

	public String getValueIntStr(String name) {
		int index = getColumns().getIndex(name);
		return ""+Util.toInt(getValue(index));
	}

	public void copyDataFrom(DataRow dr) {
		
	}
	
}
