package com.zallatra.pkuszh.util;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.entity.Hot;
import com.zallatra.pkuszh.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {
	public static String pkuszIndexUrl = "https://index.hospital-app.example/app_index.php?c=%1$s&a=%2$s"
			+ "&version=" + Until.getVersionName(QDApplicationContext.getInstance());
	public static String csmSaasBaseUrl = "http://consult.hospital-app.example:9800/csm-saas/";
	public static String healthApiUrl = "http://staging.hospital-app.example/web/port.php?c=%1$s&a=%2$s"; 
	
	public static String typeConfigName = "typeconfig";   
	
	public static List<Hot> hotList;
	
	public static User currentUser = new User(); 

	public static String unitTypeId = "12";
	public static String settingsName = "nysetting";
	
	public static int timeoutMillis = 15000;

	/** Rows asked for per page of a list. */
	public static String pageSize = "10";
	
	/**
	 * 一周，单位ms
	 */
	public static long oneWeekMillis = 7*24*60*60*1000L;
	
	public static String defaultFlag = "0";

	public static String updateAllStatusAction = "com.nykjjy160.updateAllStatus";
	public static String updateAskAction = "com.nykjjy160.updateAsk";
	public static String updateSchAction = "com.nykjjy160.updateSCH";
	public static String updateYuyueAction = "com.nykjjy160.updateYuyue";
	
	public static String newMsgAction = "com.nykjjy160.newMsg";
	public static String newMineMsgAction = "com.nykjjy160.newMineMsg";
	public static String newMsgShowDialogAction = "com.nykjjy160.newMsgShowDialog";
	
	public static String updateNewLastIdAction = "com.ny.jiuye160_doctor.updateNewLastid";

	public static String locationServiceName = "LocationService";
	public static String provinceCityActivityName = "ProvinceCityActivity";
	public static String provinceCityReceiverName = "ProvinceCityActivity.BroadcastReceiver";
	public static String checkLocationAction = "RegistrationActivity.checkLocation";
	public static String viewPagerImgActivityName = "activity.ViewPagerImgActivity";
	public static String viewPagerImgReceiverName = "ViewPagerImgActivity.BroadcastReceiver";
	public static String hospitalListActivityName = "HospitalListActivity";
	public static String locationCityInfoName = "LocationCityInfo";

	public static String locationCity = "";
	public static String locationProvince = "";
	public static String locationDistrict = "";
	public static String locationAddress = "";
	public static String locationName = "";
	
	public static Map<String, String> pendingParamsMap = new HashMap<String, String>();
	public static Map<String, String> resultParamsMap = new HashMap<String, String>();
	
	public static String PAGE_SIZE = "10";
	public static String searchTypeExtra = "SearchType";
	public static String jiahaoSearchType = "jiahaoSearch";
	public static String zixunDocSearchType = "zixundocSearch";
	public static String sirenDocSearchType = "sirendocSearch";
	
	public static String commentTypeConfigName = "commentTypeConfig";

}
