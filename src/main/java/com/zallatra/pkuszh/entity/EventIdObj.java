/*
 * Holds only constants: a serialVersionUID and a long list of public static final String IDs, each
 * value being its own constant name in lower case. There is no instance state and no method, so
 * callers read the constants directly, as EventIdObj.HOMEPAGE, without creating an object. Related
 * IDs share a prefix for a screen or feature and often end in _CLICK, _SUCCESS or _FAIL, though a
 * group is sometimes split across the list.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no instance fields, so a serialized instance carries nothing beyond
 * its class identity.
 */
public class EventIdObj implements Serializable{
	/**
	 * Keep this value fixed, or instances serialized before a class change will fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6426606740466401537L;
	/**
	 * Every String here is a compile-time constant, so javac copies its value into each class that
	 * uses it; after editing a value, recompile those classes or they keep the old string.
	 */
	public static final String DRIVETAB = "drivetab";
	//步行推荐
	public static final String WALKTAB = "walktab";
	//公共交通
	public static final String PUBLICTRANSFERTAB = "publictransfertab";
	/**
	 * The _1 suffix here and on the next IDs is part of the string itself, so a value without it
	 * would be a different ID; the letters of each value, as they stand, are the ID.
	 */
	public static final String ORDERCOMFIRM_1 = "ordercomfirm_1";
	/**
	 * Shares the ordercomfirm stem with the line above, while the result IDs below use the
	 * ordersubmit stem instead, so a text search on one stem misses the other.
	 */
	public static final String ORDERCOMFIRM_SUBMIT_1 = "ordercomfirm_submit_1";
	//提交订单_成功
	public static final String ORDERSUBMIT_RESULT_SUCCESS_1 = "ordersubmit_result_success_1";
	//提交订单_失败
	public static final String ORDERSUBMIT_RESULT_FAIL_1 = "ordersubmit_result_fail_1";

	//提交订单_返回
	public static final String ORDERSUBMIT_RESULT_RETURN_CLICK = "ordersubmit_result_return_click";
	
	//获取验证码
	public static final String REGISTER_VERIFYCODEACQUIRE_CLICK = "register_verifycodeacquire_click";
	//获取验证码_成功
	public static final String REGISTER_VERIFYCODEACQUIRE_SUCCESS = "register_verifycodeacquire_success";
	//获取验证码_失败
	public static final String REGISTER_VERIFYCODEACQUIRE_FAIL = "register_verifycodeacquire_fail";
	//重新获取验证码
	public static final String REGISTER_VERIFYCODEREACQUIRE_CLICK = "register_verifycodereacquire_click";
	//验证码提交
	public static final String REGISTER_VERIFYCODECONFIRM_SUCCESS= "register_verifycodeconfirm_success";
	//验证码提交_失败
	public static final String REGISTER_VERIFYCODECONFIRM_FAIL= "register_verifycodeconfirm_fail";

	//验证码提交_超时
	public static final String REGISTER_VERIFYCODECONFIRM_OVERTIME= "register_verifycodeconfirm_overtime";

	//注册页
	public static final String REGISTERPAGE = "registerpage";

	//注册页_注册
	public static final String REGISTER_SUBMIT_CLICK = "register_submit_click";

	//注册页_注册_成功
	public static final String REGISTER_SUCCESS = "register_success";

	//疾病指南_点击
	public static final String HOMEPAGE_DESEASEGUIDE_CLICK = "homepage_deseaseguide_click";
	//联众医生住院部医生
	public static final String SKDOCTORS_DOCLIST = "skdoctors_doclist";

	//联众医生住院部医生_选择（按医生级别）
	public static final String SKDOCTORS_DOCLIST_SELECTGRADE_CLICK = "skdoctors_doclist_selectgrade_click";
	//选择（选择日期）
	public static final String SKDOCTORS_DOCLIST_SELECTDATE_CLICK = "skdoctors_doclist_selectdate_click";

	//联众医生住院部医生_选择（按医生级别）-全部
	public static final String SKDOCTORS_SELECTGRADE_ALL_CLICK = "skdoctors_selectgrade_all_click";
	//选择（按医生级别）-主任医师
	public static final String SKDOCTORS_SELECTGRADE_ZRYS_CLICK = "skdoctors_selectgrade_zrys_click";
	//选择（按医生级别）-副主任医师
	public static final String SKDOCTORS_SELECTGRADE_FZRYS_CLICK = "skdoctors_selectgrade_fzrys_click";
	//选择（按医生级别）-主治医师
	public static final String SKDOCTORS_SELECTGRADE_ZZYS_CLICK = "skdoctors_selectgrade_zzys_click";
	//选择（按医生级别）-医师
	public static final String SKDOCTORS_SELECTGRADE_YS_CLICK = "skdoctors_selectgrade_ys_click";

	//联众医生住院部医生_选择日期-全部
	public static final String SKDOCTORS_SELECTDATE_ALL_CLICK = "skdoctors_selectdate_all_click";
	//选择日期-日期
	public static final String SKDOCTORS_SELECTDATE_DATE_CLICK = "skdoctors_selectdate_date_click";

	//无数据
	public static final String SKDOCTORS_NODATA = "skdoctors_nodata";
	//知名医生_医生
	public static final String SKDOCTORS_DOCTOR_CLICK = "skdoctors_doctor_click";

	/**
	 * Belongs with DISCOVERY_HEALTHYNEWS_CLICK and DISCOVERYHOMEPAGE below; this group mixes a
	 * discovery_ prefix with a run-together discoveryhomepage one, so look for both forms.
	 */
	public static final String DISCOVERY_ANPEIZHEN_CLICK = "discovery_anpeizhen_click";
	//发现（健康新闻）
	public static final String DISCOVERY_HEALTHYNEWS_CLICK = "discovery_healthynews_click";
	/**
	 * Has no action suffix, like HOMEPAGE and PERSONALHOMEPAGE elsewhere in the list.
	 */
	public static final String DISCOVERYHOMEPAGE = "discoveryhomepage";
	//搜索结果
	public static final String SEARCH_RESULT = "search_result";
	//搜索结果_医院列表-公立
	public static final String SEARCH_RESULT_HOSPITALLIST1 = "search_result_hospitallist1";
	//搜索结果_医院列表-私立
	public static final String SEARCH_RESULT_HOSPITALLIST_SP = "search_result_hospitallist_sp";

	//搜索结果_医生列表
	public static final String SEARCH_RESULT_DOCLIST1 = "search_result_doclist1";

	//搜索结果_病种列表
	public static final String SEARCH_RESULT_DESEASELIST1 = "search_result_deseaselist1";
	
	//附近_医院列表
	public static final String NEARBY_HOSPITALLIST = "nearby_hospitallist";
	//附近_筛选
	public static final String NEARBY_SELECT_CLICK = "nearby_select_click";
	//个人首页
	public static final String PERSONALHOMEPAGE = "personalhomepage";
	//个人首页_我的健康管理
	public static final String PERSONAL_HEALTHMANAGEMENT_CLICK = "personal_healthmanagement_click";
	/**
	 * Three IDs for one action share the dochomepage_remindme stem and differ only in the _click,
	 * _success and _fail ending; a new outcome would follow the same pattern.
	 */
	public static final String DOCHOMEPAGE_REMINDME_CLICK = "dochomepage_remindme_click";
	public static final String DOCHOMEPAGE_REMINDME_SUCCESS = "dochomepage_remindme_success";
	public static final String DOCHOMEPAGE_REMINDME_FAIL = "dochomepage_remindme_fail";
	//个人首页_设置
	public static final String PERSONAL_SETUP_CLICK = "personal_setup_click";
	//个人首页_设置_退出
	public static final String PERSONAL_SETUPLOGOUT_CLICK = "personal_setuplogout_click";
	//健康管理服务及挂号服务地区选择
	public static final String USER_PROTOCOL_CANCEL_SELECTION_CLICK = "user_protocol_cancel_selection_click";
	//中国大陆用户
	public static final String MAINLAND_CHINESE_USERS_CLICK = "mainland_chinese_users_click";
	//非中国大陆用户
	public static final String UNMAINLAND_CHINESE_USERS = "unmainland_chinese_users";
	//填写信息
	public static final String FILL_IN_INFORMATION_PAGE= "fill_in_information_page";
	/**
	 * Submit action for the fill_in_information_page ID just above; SKIP_CLICK below has no screen
	 * prefix, so its value alone does not tell which screen it belongs to.
	 */
	public static final String FILL_IN_INFORMATION_SUBMIT_CLICK = "fill_in_information_submit_click";
	//跳过
	public static final String SKIP_CLICK = "skip_click";
	/**
	 * Ends in _1 like DOCHOMEPAGE_1 and the order IDs, so the digit is part of the fixed string.
	 */
	public static final String DEPARTMENT_DOCLIST_1 = "department_doclist_1";
	//价格说明_立即问诊_检测到未填写病历
	public static final String PROMPTSUBMITDESCRIPTION_UNFILLIN_CLICK = "promptsubmitdescription_unfillin_click";
	/**
	 * Middle of the promptsubmitdescription group: the unfillin click sits above, and this fillin
	 * click is followed by its _success and _fail outcomes.
	 */
	public static final String PROMPTSUBMITDESCRIPTION_FILLIN_CLICK = "promptsubmitdescription_fillin_click";
	//价格说明_立即问诊_检测到未填写病历_跳转成功
	public static final String PROMPTSUBMITDESCRIPTION_FILLIN_SUCCESS = "promptsubmitdescription_fillin_success";
	//价格说明_立即问诊_检测到未填写病历_跳转失败
	public static final String PROMPTSUBMITDESCRIPTION_FILLIN_FAIL = "promptsubmitdescription_fillin_fail";
	/**
	 * Doctor home page ID with a _1 suffix; the two click IDs after it carry the same suffix,
	 * while other dochomepage IDs, such as the remindme ones, do not.
	 */
	public static final String DOCHOMEPAGE_1 = "dochomepage_1";
	public static final String DOCHOMEPAGE_BLOGREVIEW_CLICK_1 = "dochomepage_blogreview_click_1";
	public static final String DOCHOMEPAGE_COMMENTREVIEW_CLICK_1 = "dochomepage_commentreview_click_1";
	//网络医院
	public static final String HOMEPAGE = "homepage";
	//搜索
	public static final String HOMEPAGE_SEARCH_CLICK = "homepage_search_click";
	//网络医院_附近
	public static final String HOMEPAGE_NEARBY_CLICK = "homepage_nearby_click";
	//网络医院_联众医生_住院部
	public static final String HOMEPAGE_SKDOCTORS_CLICK= "homepage_skdoctors_click";
	//网络医院_更多科室
	public static final String HOMEPAGE_MOREDEPARTMENTLWAY_CLICK = "homepage_moredepartmentlway_click";
	//网络医院_历史搜索
	public static final String HOMEPAGE_HISTORYLWAY_CLICK = "homepage_historylway_click";
	//网络医院_医院
	public static final String HOMEPAGE_HOSPITALWAY_CLICK = "homepage_hospitalway_click";
	//网络医院_联众医生_住院部_科室
	public static final String HOMEPAGE_DEPARTMENTLWAY_CLICK = "homepage_departmentlway_click";
	//网络医院_热门搜索
	public static final String HOMEPAGE_SEARCHHISTORY_CLICK = "homepage_searchhistory_click";
	//网络医院_首页下方广告位
	public static final String HOMEPAGE_CENTRALADVERTISEMENT_CLICK = "homepage_centraladvertisement_click";
	//网络医院_首页上方广告位
	public static final String HOMEPAGE_TOPADVERTISEMENT_CLICK = "homepage_topadvertisement_click";
	//网络电话
	public static final String HOMEPAGE_CONSULT_CLICK = "homepage_consult_click";
	/**
	 * Nearby-screen search click; other nearby IDs are spread through the list, at
	 * NEARBY_HOSPITALLIST, NEARBY_SELECT_CLICK and NEARBY_SORT_CLICK, so check them all before
	 * adding one.
	 */
	public static final String NEARBY_SEARCH_CLICK = "nearby_search_click";
	//无数据_切至医院列表
	public static final String NEARBY_NODATA_HOSPITALWAY_CLICK = "nearby_nodata_hospitalway_click";
	//无数据
	public static final String NEARBY_NODATA = "nearby_nodata";
	//列表医院
	public static final String NEARBY_HOSPITAL_CLICK = "nearby_hospital_click";
	//筛选_医院性质
	public static final String NEARBY_SELECTNATURE_CLICK = "nearby_selectnature_click";
	//排序
	//距离
	public static final String NEARBY_DISTANCE_CLICK = "nearby_distance_click";
	//医院等级
	public static final String NEARBY_GRADE_CLICK = "nearby_grade_click";
	//门诊量
	public static final String NEARBY_RESERVATIONQUANTITY_CLICK = "nearby_reservationquantity_click";

	//筛选_医院类型
	public static final String NEARBY_SELECTTYPE_CLICK = "nearby_selecttype_click";
	//筛选_确定
	public static final String NEARBY_SELECT_DETERMINE_CLICK = "nearby_select_determine_click";
	//筛选_重置
	public static final String NEARBY_SELECT_RESET_CLICK = "nearby_select_reset_click";

	/**
	 * Its value starts with pecificdepartment, while the next ID and the rest of its group start
	 * with specificdepartment, so a prefix search on specificdepartment does not find it.
	 */
	public static final String PECIFICDEPARTMENT_HOSPITALLIST_AREASELECT_CLICK = "pecificdepartment_hospitallist_areaselect_click";
	//专科名医列表-筛选_医院类型
	public static final String SPECIFICDEPARTMENT_HOSPITALLIST_TYPESELECT_CLICK = "specificdepartment_hospitallist_typeselect_click";
	//平台科室列表
	public static final String PLATFORM_DEPARTMENTLIST = "platform_departmentlist";
	//专科首页_广告位
	public static final String SPECIFICDEPARTMENT_ADVERTISEMENT_CLICK = "specificdepartment_advertisement_click";
	//专科名医列表_医院
	public static final String SPECIFICDEPARTMENT_HOSPITAL_CLICK = "specificdepartment_hospital_click";
	//专科名医列表_医院列表
	public static final String SPECIFICDEPARTMENT_HOSPITALLIST = "specificdepartment_hospitallist";
	/**
	 * Doctor home page IDs without the _1 suffix; the next two spell the stem as doc_home_page
	 * with underscores.
	 */
	public static final String DOCHOMEPAGE_SCHEDULEREMINDER = "dochomepage_schedulereminder";
	public static final String DOC_HOME_PAGE_BT_GO_REGISTRATION_SELECT_SCH = "doc_home_page_bt_go_registration_select_sch";
	public static final String DOC_HOME_PAGE_BT_GO_REGISTRATION = "doc_home_page_bt_go_registration";
	/**
	 * INSURANCE_PAY_CLICK and INSURANCE_PAY differ only in the _click ending, so they are two
	 * distinct IDs.
	 */
	public static final String INSURANCE_PAY_CLICK = "insurance_pay_click";
	//网上支付_保险支付说明
	public static final String INSURANCE_PAY = "insurance_pay";
	//保险说明（网上支付_保险支付说明_保险说明）
	public static final String INSURANCE_INTRODUCTION = "insurance_introduction";
	/**
	 * These two close the insurance group, and neither carries a _CLICK suffix.
	 */
	public static final String INSURANCE_CONFIRM = "insurance_confirm";
	public static final String INSURANCE_SELECTED = "insurance_selected";

	/**
	 * The homedoc purchase IDs are listed result first, _fail then _success, then the _click; the
	 * chargeconsult group further down uses the same three endings.
	 */
	public static final String HOMEDOC_DOCHOMEPAGE_PURCHASERESULT_FAIL = "homedoc_dochomepage_purchaseresult_fail";

	public static final String HOMEDOC_DOCHOMEPAGE_PURCHASERESULT_SUCCESS = "homedoc_dochomepage_purchaseresult_success";

	public static final String HOMEDOC_DOCHOMEPAGE_PURCHASE_CLICK = "homedoc_dochomepage_purchase_click";

	/**
	 * Rank filter clicks for the homedoc doctor list; the CHARGECUNSULT_DOCLIST_RANKSELECT IDs
	 * below repeat this naming for a second list.
	 */
	public static final String HOMEDOC_DOCLIST_RANKSELECT_ACTIVE_CLICK = "homedoc_doclist_rankselect_active_click";
	//联众医生住院部医生_选择（按医生级别）-三级医生
	public static final String HOMEDOC_DOCLIST_RANKSELECT_LEVELTHREE_CLICK = "homedoc_doclist_rankselect_levelthree_click";
	//联众医生住院部医生_联众医生
	public static final String HOMEDOC_DOCLIST = "homedoc_doclist";
	//联众医生住院部医生_联众医生_点击医院名称(按医院)
	public static final String HOMEDOC_DOCLIST_HOSPITALSELECT_CLICK = "homedoc_doclist_hospitalselect_click";
	//联众医生住院部医生_联众医生_点击搜索
	public static final String HOMEDOC_DOCLIST_SEARCH_CLICK = "homedoc_doclist_search_click";
	//个人中心_咨询订单
	public static final String PERSONAL_CONSULTORDER_CLICK = "personal_consultorder_click";
	//个人中心_挂号订单
	public static final String PERSONAL_HOSPITALORDERADD_CLICK = "personal_hospitalorderadd_click";
	//个人中心_预约挂号服务-挂号订单
	public static final String PERSONAL_HOSPITALORDER_CLICK = "personal_hospitalorder_click";
	//个人中心_社保卡银行卡绑定
	public static final String PERSONAL_WALLET_CLICK = "personal_wallet_click";
	//个人中心_就医者管理
	public static final String PERSONAL_FAMILY_CLICK = "personal_family_click";
	//个人中心_个人信息
	public static final String PERSONAL_DATA_CLICK = "personal_data_click";
	//个人中心_我的咨询医生
	public static final String PERSONAL_PERSONALDOCTORORDER_CLICK = "personal_personaldoctororder_click";
	//个人中心_体检预约报告查询
	public static final String PERSONAL_INSPECTION_CLICK = "personal_inspection_click";
	//个人中心_评价中心
	public static final String PERSONAL_EVALUATE_CLICK = "personal_evaluate_click";
	//个人中心_我的关注
	public static final String PERSONAL_FOLLOW_CLICK = "personal_follow_click";
	//咨询首页
	public static final String CONSULTHOMEPAGE = "consulthomepage";
	/**
	 * Three clicks that share the consulthomepage_ prefix with CONSULTHOMEPAGE above.
	 */
	public static final String CONSULTHOMEPAGE_FREECUNSULT_CLICK = "consulthomepage_freecunsult_click";
	public static final String CONSULTHOMEPAGE_CHARGECUNSULT_CLICK = "consulthomepage_chargecunsult_click";
	public static final String CONSULTHOMEPAGE_HOMEDOC_CLICK = "consulthomepage_homedoc_click";
	//健康资讯
	public static final String DISCOVERYBLOGREVIEW_CLICK = "discoveryblogreview_click";
	/**
	 * Sort click for the nearby screen; its sort options NEARBY_DISTANCE_CLICK, NEARBY_GRADE_CLICK
	 * and NEARBY_RESERVATIONQUANTITY_CLICK are declared higher up.
	 */
	public static final String NEARBY_SORT_CLICK = "nearby_sort_click";

	/**
	 * Hospital home page click; the matching page ID HOSPITALHOMEPAGE and
	 * HOSPITALHOMEPAGE_ADDRESS_CLICK come further down.
	 */
	public static final String HOSPITALHOMEPAGEWAY_CLICK = "hospitalhomepageway_click";
	//电话咨询订单-进入页面
	public static final String CHARGECUNSULT_DOCLIST = "chargecunsult_doclist";
	//电话咨询订单-医院
	public static final String CHARGECUNSULT_DOCLIST_HOSPITALSELECT_CLICK = "chargecunsult_doclist_hospitalselect_click";
	//电话咨询订单-搜索
	public static final String CHARGECUNSULT_DOCLIST_SEARCH_CLICK = "chargecunsult_doclist_search_click";
	//电话咨询订单-三甲主治
	public static final String CHARGECUNSULT_DOCLIST_RANKSELECT_LEVELTHREE_CLICK = "chargecunsult_doclist_rankselect_levelthree_click";
	//电话咨询订单-不限
	public static final String CHARGECUNSULT_DOCLIST_RANKSELECT_ACTIVE_CLICK = "chargecunsult_doclist_rankselect_active_click";
	public static final String HOSPITALHOMEPAGE = "hospitalhomepage";
	/**
	 * HISTORYDOCLIST and HISTORYWAY_ORDER_CLICK use the different stems history and historyway, so
	 * a search on historyway does not find the list ID.
	 */
	public static final String HISTORYDOCLIST = "historydoclist";
	public static final String HISTORYWAY_ORDER_CLICK = "historyway_order_click";
	//图文咨询/电话咨询前-提示中心
	public static final String PROMPTSUBMITDESCRIPTION = "promptsubmitdescription";
	/**
	 * Page ID for the chargeconsult doctor home page; its purchase click and two result IDs
	 * follow, in the same pattern as the homedoc purchase IDs above.
	 */
	public static final String CHARGECONSULT_DOCHOMEPAGE = "chargeconsult_dochomepage";
	//点击立即问诊
	public static final String CHARGECONSULT_DOCHOMEPAGE_PURCHASE_CLICK = "chargeconsult_dochomepage_purchase_click";
	//支付成功
	public static final String CHARGECONSULT_DOCHOMEPAGE_PURCHASERESULT_SUCCESS = "chargeconsult_dochomepage_purchaseresult_success";
	//支付失败
	public static final String CHARGECONSULT_DOCHOMEPAGE_PURCHASERESULT_FAIL = "chargeconsult_dochomepage_purchaseresult_fail";
	//个人中心--暂无数据--去预约挂号
	public static final String PERSONALHOME_REGISTER_CLICK = "personalhome_register_click";
	/**
	 * Click ID with no screen prefix, like SKIP_CLICK and DATE_CLICK.
	 */
	public static final String RETURNWAY_CLICK = "returnway_click";
	//日期--点击日期进入时段表
	public static final String DATE_CLICK = "date_click";
	//该日期有号
	public static final String DATERESULTS_SUCCESS_DATA = "dateresults_success_data";
	//该日期无号
	public static final String DATERESULTS_SUCCESS_BLANKDATA = "dateresults_success_blankdata";
	//地址点击
	public static final String HOSPITALHOMEPAGE_ADDRESS_CLICK = "hospitalhomepage_address_click";
	//选择选择日期时段（点击时段）
	public static final String SELECTTIME_CLICK = "selecttime_click";
	//医院列表_筛选（医院地区）
	public static final String HOSPITALLIST_AREASELECT_CLICK = "hospitallist_areaselect_click";
	//科室等级选择
	public static final String HOSPITALLIST_RANKSELECT_CLICK = "hospitallist_rankselect_click";
	//广告位
	public static final String HOSPITALLIST_ADVERTISEMENT_CLICK = "hospitallist_advertisement_click";
	//分科网络医院_科室_列表筛选
	public static final String HOSPITALLIST_SELECT_CLICK = "hospitallist_select_click";
	//重置
	public static final String HOSPITALLIST_SELECT_RESET_CLICK = "hospitallist_select_reset_click";
	//分科网络医院_科室_列表筛选_确定
	public static final String HOSPITALLIST_SELECT_DETERMINE_CLICK = "hospitallist_select_determine_click";
	/**
	 * Free consult submit trio with _click, _success and _fail endings; the stem is freecunsult as
	 * written.
	 */
	public static final String FREECUNSULT_SUBMIT_CLICK = "freecunsult_submit_click";
	public static final String FREECUNSULT_SUBMIT_SUCCESS = "freecunsult_submit_success";
	public static final String FREECUNSULT_SUBMIT_FAIL = "freecunsult_submit_fail";
	/**
	 * These three values start with hospita_; HOSPITAL_DEPARTMENT below is a separate ID because
	 * its value differs by one letter.
	 */
	public static final String HOSPITA_DEPARTMENT = "hospita_department";
	public static final String HOSPITA_SERVICE = "hospita_service";
	public static final String HOSPITA_INTRODUCTION = "hospita_introduction";

	public static final String HOSPITAL_DEPARTMENT = "hospital_department";
	/**
	 * Hospital map page and its two clicks, followed by the bare HOSPITAL ID.
	 */
	public static final String HOSPITALMAP = "hospitalmap";
	public static final String HOSPITALMAP_TO_CLICK = "hospitalmap_to_click";
	public static final String HOSPITALMAP_MY_SITUATION_CLICK = "hospitalmap_my_situation_click";
	public static final String HOSPITAL = "hospital";

	/**
	 * Continues the hospitallist_ group that starts near HOSPITALLIST_AREASELECT_CLICK above.
	 */
	public static final String HOSPITALLIST_TYPESELECT_CLICK = "hospitallist_typeselect_click";
	//分科网络医院--科室
	public static final String HOSPITALLIST = "hospitallist";
	//医院科室-门诊预约量
	public static final String HOSPITALLIST_RESERVATIONQUANTITY_CLICK = "hospitallist_reservationquantity_click";
	//联众医院-筛选-医院等级
	public static final String HOSPITALLIST_GRADE_CLICK = "hospitallist_grade_click";
	//联众医院-筛选-排序
	public static final String HOSPITALLIST_SORT_CLICK = "hospitallist_sort_click";
	public static final String HOSPITALLIST_SELECTNATURE_CLICK = "hospitallist_selectnature_click";
	//分科网络医院-名医-筛选-综合排名
	public static final String HOSPITALLIST_COMPREHENSIVE_CLICK = "hospitallist_comprehensive_click";
	/**
	 * HOSPITALLIST_TYPESELECT_CLICK above and HOSPITALLIST_SELECTTYPE_CLICK here both exist and
	 * have different values, so pick the one that matches the expected string.
	 */
	public static final String HOSPITALLIST_SELECTTYPE_CLICK = "hospitallist_selecttype_click";
	public static final String HOSPITALLIST_DISTANCE_CLICK = "hospitallist_distance_click";
	public static final String HOSPITALLIST_HOSPITAL_CLICK = "hospitallist_hospital_click";
	public static final String HOSPITALLIST_SEARCH_CLICK = "hospitallist_search_click";
	/**
	 * Grade and sort clicks whose prefix is departmenthospitallist, kept apart from the
	 * hospitallist IDs above.
	 */
	public static final String DEPARTMENTHOSPITALLIST_GRADE_CLICK = "departmenthospitallist_grade_click";
	//分科网络医院-名医-筛选-排序
	public static final String DEPARTMENTHOSPITALLIST_SORT_CLICK = "departmenthospitallist_sort_click";
	
}
