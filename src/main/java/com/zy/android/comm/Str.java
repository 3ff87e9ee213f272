/*
 * Central table of string constants, grouped as request parameter names, response JSON markers,
 * user fields, upgrade fields, card fields and address fields. The constant name and its string
 * value often differ, so the value, not the name, is the key that goes over the wire.
 */
package com.zy.android.comm;

/**
 * Str 类：所有API必须用到的常量的统一类 合理配置此类的字符串字段值，是与API交互的必要条件
 * 
 */
public class Str {

	public static final String ModuleGrandson = "ModuleGrandson";// 模块孙代号

	public static final String ModuleCode = "ModuleCode";// 模块代号
	public static final String SessionKey = "SessionKey";// 会话密钥
	public static final String IMEI = "IMEI";
	public static final String ModuleDetail = "ModuleDetail";// 模块细节代号

	// API公用参数字符串
	public static final String APIKey = "APIKey";
	public static final String Param = "Param";
	/**
	 * Unlike its neighbours, this value is lowercase; JSON keys are case-sensitive.
	 */
	public static final String Label = "label";
	public static final String IndexStart = "IndexStart";
	public static final String IndexEnd = "IndexEnd";
	public static final String SqlFilter = "SqlFilter";
	public static final String UserID = "UserID";
	public static final String CompanyName = "CompanyName";
	public static final String CompanyID = "CompanyID";

	// 返回的JSON标记字符串
	public static final String IsSuccess = "IsSuccess";
	/**
	 * Maps to the short key "Msg", not "Message".
	 */
	public static final String Message = "Msg";
	public static final String ErrCode = "ErrCode";
	/**
	 * The value keeps the lowercase first letter; the download tasks read their count from a
	 * literal "Total" key instead.
	 */
	public static final String totalCount = "totalCount";// 总共记录数
	/**
	 * Same key that TaskGetListByLabel and the download tasks read with a literal "list".
	 */
	public static final String list = "list";

	// API上传用户信息
	public static final String UserCode = "UserCode";// 用户Id
	public static final String UserName = "UserName";// 用户名
	public static final String UserPassword = "UserPassword";// 用户密码
	/**
	 * The value drops the User prefix and is plain "NewPassword".
	 */
	public static final String UserNewPassword = "NewPassword";//用户新密码
	/**
	 * Shares the value "MobileTel" with Address_Phone, so both name the same JSON field.
	 */
	public static final String UserPhone = "MobileTel";// 用户手机

	public static final String UserEmail = "Email";//用户邮箱
	public static final String UserPayPassword = "PayPassword";//用户交易密码

	// 用户返回的用户信息
	public static final String UserRewards = "RemainIntegral";// 用户积分
	public static final String UserBalance = "RemainAmount";// 用户现金余额
	public static final String UserAllowUsed = "AllowUsed";
	public static final String UserCardCode = "VipCardCode";// 用户实体卡Code

	// 升级参数
	public static final String Update_MobileType = "MobileType";
	public static final String Update_VersionNo = "VersionNo";
	public static final String Update_UpdateDTM = "UpdateDTM";// 更新时间
	public static final String Update_VerContent = "VerContent";// 更新内容

	// 充值、激活
	public static final String BillNo = "BillNo";// 订单号
	/**
	 * The Card_ constants map to CardType-prefixed keys, apart from Pic, ParValueOfPublish and
	 * TrackCode.
	 */
	public static final String Card_ID = "CardTypeID";// 卡ID
	public static final String Card_Title = "CardTypeName";// 卡名称
	public static final String Card_ImageURL = "Pic";// 卡URL
	public static final String Card_Code = "CardTypeCode";
	public static final String Card_FaceValue = "ParValueOfPublish";// 卡面值
	public static final String Card_Type = "CardTypeValue";// 卡类型
	public static final String Card_TrackCode = "TrackCode";

	// 地址显示
	public static final String Address_AddressId = "AddressId";
	public static final String Address_Name = "Name";
	/**
	 * Same string as UserPhone.
	 */
	public static final String Address_Phone = "MobileTel";
	public static final String Address_Street = "Address";
	public static final String Address_Province_Name = "Province";
	public static final String Address_City_Name = "City";
	public static final String Address_District_Value = "AreaId";
	public static final String Address_District_Name = "Area";
	public static final String Address_IsDefault = "IsDefault"; // "默认地址(否,是)",
}
