package com.zy.android.pojo;

/**
 * Plain record; stateID is boxed and, like every field here, stays null until assigned.
 */
public class SysState extends PoJo {

	/**
	 * state id
	 */
	public Integer stateID;
	/**
	 * state name
	 */
	public String stateName;
	/**
	 * state type
	 */
	public String stateType;
	/**
	 * state code
	 */
	public String stateCode;
	/**
	 * traditional Chinese state name
	 */
	public String stateNameTW;
	/**
	 * English state name
	 */
	public String stateNameEN;

}
