package com.zy.android.pojo;

/**
 *User类
 * 
 */
public class User extends PoJo {
	/**
	 * 平台名称
	 */
	public String platformName = "";
	/**
	 * 三方用户ID
	 */
	public String thirdUserID = "";
	/**
	 * 三方用户名称
	 */
	public String thirdUserName = "";
	/**
	 * 真名
	 */
	public String realName = "";
	/**
	 * 性别
	 */
	public String gender = "";
	/**
	 * 头像URL
	 */
	public String avatarURL = "";
	/**
	 * 学校
	 */
	public String school = "";
	/**
	 * 个性签名
	 */
	public String personalizedSignature;
	/**
	 * 等级
	 */
	public Integer grade;
	/**
	 * 最后登录时间
	 */
	public Long lastLoginTime;
	/**
	 * 登录次数
	 */
	public Integer loginTimes;

}
