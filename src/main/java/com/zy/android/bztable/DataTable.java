/*
 * Keeps a header list and a list of string rows, builds both from a JSON array of arrays, and
 * reads or writes cells by row position and by column name or index. Each row it creates is handed
 * this table, so the row's name lookups use the current column list. Row positions passed to
 * getValue and setValue are 0-based list positions, while the rowIndex stored in each created row
 * counts from 1.
 */
package com.zy.android.bztable;

import com.zy.android.comm.Comm;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class DataTable {
		
	private String tableName="";
	public DataColumn columns;

	public DataRowCollection rows;

	public int focusIndex=0;
	
	public DataTable() {
		columns = new DataColumn ( this );
		rows = new DataRowCollection(this);
	}
	
	/**
	 * Element 0 is the header and each later element is a row; for
	 * [["id","name"],["1","a"],["2","b"]] the table gets 2 columns and rows numbered 1 and 2. Any
	 * element that is not an array raises JSONException.
	 */
	public DataTable(JSONArray jsonArr) throws JSONException {
		this();
		int length = jsonArr.length();
		if (length > 0) {
			JSONArray arr = jsonArr.getJSONArray(0);
			this.setColumns(arr);
		}

		for (int i = 1; i < length; i++) {
			this.addRow(jsonArr.getJSONArray(i));
		}
		Comm.print("new table, columns:"+columns.size()+", rows:"+rows.size());
	}
	/**
	 * 获取table的记录数据总数
	 */
	public int getTotalCount() {
		return (rows == null) ? 0 : rows.size();
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public DataColumn getColumns() {
		return columns;
	}

	public void setColumns(JSONArray jsonArr) throws JSONException {
		columns =  new DataColumn ( this, jsonArr );
	}
	
	public void setColumns(String[] arr ) {
		columns =  new DataColumn ( this, arr );
    }

	/**
	 * Replaces the header without touching existing rows, so name lookups in those rows use the
	 * new list from then on.
	 */
	public void setColumns(DataColumn dc) {
		columns = dc;
	}

	public void addRow(JSONArray jsonArr) throws JSONException {
		rows.add( new DataRow( this, getNextIndex(), jsonArr ) );
	}

    public void addRow(String[] arr) {
    	rows.add( new DataRow( this,getNextIndex(), arr ) );
    }

    /**
     * Adds the row as given: its table and rowIndex are not reassigned.
     */
    public void addRow(DataRow row) {
    	rows.add( row );
    }

    /**
	 * 通过累加获得下一个编号
	 */
	private int getNextIndex() {
		// Counts from 1: with 2 rows already present, the next row gets 3.
		return rows.size() + 1;
	}
	

	/**
	 * rowIndex is a 0-based list position; an index out of range raises IndexOutOfBoundsException
	 * from the list.
	 */
	public String getValue(int rowIndex, String columnName) {
		DataRow dr = rows.get( rowIndex );
		return dr.getValue( columnName );
	}
	
	public String getValue(int rowIndex, int columnIndex) {
		DataRow dr = rows.get( rowIndex );
		return dr.getValue( columnIndex );
	}

	public void setValue(int rowIndex, int index, String value) {
		DataRow dr = rows.get( rowIndex );
		dr.setValue( index,value );
	}
	
	public void setValue(int rowIndex, String colName, String value) {
		DataRow dr = rows.get( rowIndex );
		dr.setValue( colName,value );
	}
	
	/**
	 * Skips element 0, treating it as a header, and appends the remaining arrays as rows while the
	 * columns stay as they are.
	 */
	public void addRowListContentColumns(JSONArray jsonArr) throws JSONException {
		int length = jsonArr.length();

		for (int i = 1; i < length; i++) {
			this.addRow(jsonArr.getJSONArray(i));
		}
	}
	
	/**
	 * 添加列
	 * @param name
	 */
	public void addColumn(String name) {
		columns.addColumn(name);
	}

	/**
	 * 返回一个DataTable是否为空
	 * @param dt
	 */
	public static boolean isNull(DataTable dt) {
		
		return (dt == null || dt.rows.size() <= 0 ) ;
	}

	/**
	 * 返回本表是否为有数据
	 */
	public boolean haveData() {
		
		return (rows != null && rows.size() > 0 ) ;
	}

	/**
	 * 返回第一个指定列值相同（不区分大小写）的行，没有则返回null
	 */
	public DataRow filterSimple(String columnName, String value) {
		if(DataTable.isNull( this )){
			return null;
		}
		Iterator<DataRow> it = rows.iterator() ;
		
		//循环遍历
		while( it.hasNext() ){
			DataRow dr = it.next() ;
			// getValue returns null for an unknown column name or a cell the row lacks; such a row
			// does not match.
			String cell = dr.getValue(columnName);
			if(cell != null && cell.equalsIgnoreCase(value)){
				return dr;
			}
		}
		return null;
	}
	 
	public DataTable select(String string, String string2, String string3,
			String string4) {
		return null;
	}
	
	public Object compute(String a,String b) {
		return null;
	}
	
	public Object max(String column,String filter) {
		return null;
	}
	
	public Object min(String column,String filter) {
		return null;
	}
	
	public Object avg(String column,String filter) {
		return null;
	}

	public Object max(String column,String filter,String group) {
		return null;
	}
	
	public Object min(String column,String filter,String group) {
		return null;
	}
	
	public Object avg(String column,String filter,String group) {
		return null;
	}


}
