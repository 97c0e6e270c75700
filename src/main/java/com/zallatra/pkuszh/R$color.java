/*
 * Maps named color entries to int identifiers held as public static final constants, so other code
 * can pass a name such as R$color.white wherever an int id is expected instead of writing the
 * number. The class keeps no state, has no methods and needs no call order. Every field is a
 * compile-time constant, so javac copies its value into each class that reads it, and such callers
 * keep the old number until they are recompiled. The values lie between 2131558400 and 2131558722
 * and fall into two runs, each numbered in the sorted order of its names.
 */
package com.zallatra.pkuszh;

/**
 * Being final, the class cannot be subclassed, and since every member is static, callers read the
 * constants through the class name without creating an instance.
 */
public final class R$color {

	/**
	 * Numbers follow the sorted order of names rather than the order of declaration in this file.
	 * For example, bg_illnesswiki is 2131558422, one above bg_color at 2131558421, although
	 * bg_color is declared much further down. Finding an entry therefore means searching by name
	 * or by number, not by position.
	 */
	public static final int bg_illnesswiki=2131558422;

	public static final int main_bg=2131558544;

	public static final int search_bg=2131558645;

	public static final int departments_list_title=2131558490;

	public static final int departments_list=2131558488;

	public static final int departments_list_click=2131558489;

	public static final int default_patient=2131558486;

	public static final int about_policy_txt_color=2131558404;

	public static final int add_patient=2131558407;

	public static final int bg_select_color=2131558426;

	public static final int bg_color=2131558421;

	/**
	 * white at 2131558692 and zi at 2131558693 are the two highest values of the lower run, which
	 * starts at 2131558400. Each name after them in sorted order belongs to the upper run.
	 */
	public static final int white=2131558692;

	public static final int zi=2131558693;

	public static final int status_text=2131558655;

	/**
	 * tab_main_text belongs to the upper run that starts at 2131558694 and is sorted separately.
	 * So tab_main_text is 2131558718, directly before text_color at 2131558719, while
	 * tab_main_normal and tab_main_selected, in the lower run, are 2131558660 and 2131558661.
	 */
	public static final int tab_main_text=2131558718;

	public static final int tab_main_normal=2131558660;

	public static final int tab_main_selected=2131558661;

	public static final int text_color=2131558719;

	public static final int text_color_blue=2131558720;

	public static final int top_color=2131558671;

	public static final int transparent=2131558673;

	public static final int text_color_login=2131558721;

	public static final int gray_shallow_color=2131558513;

	public static final int title_bg_start_color=2131558670;

	public static final int title_bg_end_color=2131558669;

	/**
	 * send_verification_code_color_selector is also in the upper run, at 2131558715, while
	 * text_verification_color on the next entry is 2131558667 in the lower run.
	 */
	public static final int send_verification_code_color_selector=2131558715;

	public static final int text_verification_color=2131558667;

	public static final int commentinfo_state=2131558474;

	public static final int commentinfo_text_state=2131558475;

	public static final int text_empty_color=2131558664;

	public static final int click_to_takeno=2131558467;

	public static final int ll_edit=2131558540;

	public static final int text_name=2131558666;

	public static final int memadd_gray_bg=2131558554;

	public static final int comment_submit=2131558473;
	/**
	 * hint_text_color is 2131558528 because it sorts after hint_foreground_material_dark
	 * (2131558526) and hint_foreground_material_light (2131558527), since 'f' comes before 't'.
	 */
	public static final int hint_text_color=2131558528;
	public static final int text_black_color=2131558663;
	public static final int text_gray_color=2131558665;
	public static final int doconfirm_pay_explain_color=2131558501;

	public static final int bg_transparency_black=2131558429;
	public static final int loginout_bg=2131558543;

	public static final int myactivity_top_bg=2131558603;
	public static final int myactivity_top_bottom_bg=2131558604;

	public static final int gray=2131558509;
	public static final int gold=2131558507;
	public static final int red=2131558626;
	public static final int blue=2131558438;
	public static final int blue_tip=2131558443;
	public static final int black=2131558430;
	public static final int alpha_00=2131558408;
	public static final int real_black=2131558625;
	public static final int alpha_black=2131558409;
	public static final int focue=2131558504;
	public static final int orange=2131558606;
	public static final int orange_price=2131558607;
	/**
	 * The spaces before '=' on this and the following lines do not change the names, which are
	 * black_2, black_3 and so on; black_2 gets 2131558431, between black_deep_color at 2131558433
	 * and black at 2131558430 in sorted order.
	 */
	public static final int black_2 =2131558431;
	public static final int black_3 =2131558432;
	public static final int schedule_hint_item =2131558642;
	public static final int schedule_hint_top_bg_bottom =2131558643;
	public static final int schedule_hint_top_bg_top =2131558644;

	public static final int consultation_bg=2131558476;
	public static final int main_bule=2131558545;
	public static final int main_gray=2131558546;

	/**
	 * The hex-like suffix belongs only to the identifier. The stored value is the id 2131558468,
	 * not the shade named, so the id must be looked up before the actual color can be used.
	 */
	public static final int color_gray_686868=2131558468;
	public static final int color_gray_939393=2131558469;

	public static final int color_gray_e2e2e2=2131558470;
	public static final int black_deep_color=2131558433;
	public static final int black_shallow_color=2131558437;
	public static final int gray_deep_color=2131558511;
	public static final int gray_shallow_color_7f=2131558514;
	public static final int gray_shallow_color_99=2131558515;
	/**
	 * gray_shallow_color_d5 is declared before _b1 and _c1 yet holds the higher number 2131558518,
	 * since the ids sort as _7f 2131558514, _99 2131558515, _b1 2131558516, _c1 2131558517, _d5
	 * 2131558518 and _dedede 2131558519, digits before letters.
	 */
	public static final int gray_shallow_color_d5=2131558518;
	public static final int gray_shallow_color_b1=2131558516;
	public static final int gray_shallow_color_c1=2131558517;
	public static final int gray_shallow_color_dedede=2131558519;
	public static final int gray_color =2131558510;
	public static final int gray_deep_color_84 =2131558512;
	public static final int black_deep_color_76 =2131558434;
	public static final int black_deep_color_79 =2131558435;
	public static final int blue_deep_color   =2131558440;
	public static final int blue_shallow_color   =2131558442;

	public static final int designated_consultation_content   =2131558491;
	public static final int designated_consultation_title   =2131558493;
	public static final int designated_consultation_line   =2131558492;
	public static final int free_consultation_bg   =2131558505;
	public static final int free_consultation_content   =2131558506;

	public static final int comment_spinner_deep   =2131558471;
	public static final int comment_spinner_light   =2131558472;

	public static final int line   =2131558535;
	public static final int transp   =2131558672;

	public static final int little_gray_color   =2131558539;
	public static final int insurance_fee_color   =2131558532;
	public static final int insurance_content_color   =2131558531;
	/**
	 * bg_jiahao_empty is 2131558425, placed by sorting between bg_item_gray at 2131558424 and
	 * bg_select_color at 2131558426.
	 */
	public static final int bg_jiahao_empty   =2131558425;
	public static final int medical_circle_distance_color  =2131558553;
	public static final int hoshome_level   =2131558529;
	public static final int expert_community_date_color=2131558503;
	public static final int doconfirm_hint_color=2131558500;
	public static final int doconfirm_gray_color=2131558499;
	public static final int item_bg=2131558533;
	public static final int item_left_black=2131558534;
	public static final int line_gray=2131558536;
	public static final int ripple_material_light=2131558641;
	public static final int primary_text_default_material_light=2131558619;
	/**
	 * Although it sorts before its suffixed forms, abc_search_url_text holds 2131558700 in the
	 * upper run, whereas abc_search_url_text_normal, _pressed and _selected below hold 2131558401
	 * to 2131558403 in the lower run.
	 */
	public static final int abc_search_url_text=2131558700;
	public static final int guahao_item_line=2131558521;
	public static final int guahao_item_suggestion=2131558522;
	/**
	 * abc_input_method_navigation_guard holds the lowest value in the class, 2131558400, since its
	 * name sorts first in the lower run.
	 */
	public static final int abc_input_method_navigation_guard=2131558400;
	public static final int abc_search_url_text_selected=2131558403;
	public static final int abc_search_url_text_pressed=2131558402;
	public static final int abc_search_url_text_normal=2131558401;

	/**
	 * The munion_ names, from munion_actionbar_bg at 2131558556 to munion_title_bar_color at
	 * 2131558597, fill those 42 values without a gap. tb_munion_item_force, at 2131558662, stands
	 * outside that block.
	 */
	public static final int munion_actionbar_bg=2131558556;
	public static final int munion_actionbar_text_color=2131558557;
	public static final int munion_title_bar_color=2131558597;
	/**
	 * Names must be used exactly as spelled. munion_botton_button_sync_start_normal is 2131558563,
	 * one after munion_bottom_button_sync_start_click at 2131558562, because 'botton' sorts after
	 * 'bottom'.
	 */
	public static final int munion_botton_button_sync_start_normal=2131558563;
	public static final int munion_bottom_button_sync_start_click=2131558562;

	public static final int munion_color_text_normal=2131558566;
	public static final int munion_color_text_selected=2131558567;
	public static final int munion_color_bottom_bar_text_normal=2131558564;
	public static final int munion_color_bottom_bar_text_selected=2131558565;
	public static final int munion_gray=2131558574;

	public static final int munion_black=2131558559;

	public static final int munion_myunion_username_color=2131558580;
	public static final int munion_myunion_logout_color=2131558578;
	public static final int munion_myunion_logout_press_color=2131558579;

	public static final int munion_paint_color_green=2131558581;
	public static final int munion_paint_color_red=2131558582;

	public static final int munion_fav_banner_background=2131558573;
	public static final int munion_price_color=2131558586;
	public static final int munion_price_color_header=2131558587;

	public static final int munion_banner_background=2131558558;

	public static final int tb_munion_item_force=2131558662;

	public static final int munion_bottom_bar_line_color=2131558561;
	public static final int munion_bottom_bar_background=2131558560;

	public static final int munion_indicator_background=2131558575;
	public static final int munion_indicator_text_color=2131558576;
	public static final int munion_indicator_text_color_selected=2131558577;

	public static final int munion_sync_switch_button_background_checked=2131558593;
	public static final int munion_sync_switch_button_background_unchecked=2131558594;
	public static final int munion_sync_switch_button_text_checked=2131558595;
	public static final int munion_sync_switch_button_text_unchecked=2131558596;

	public static final int munion_error_title=2131558572;
	public static final int munion_error_subtitle=2131558571;
	public static final int munion_error_btn_normal=2131558569;
	public static final int munion_error_btn_stroke=2131558570;
	public static final int munion_error_btn_background_click=2131558568;

	public static final int munion_slide_delete_click_background=2131558588;
	public static final int munion_slide_delete_normal_background=2131558589;
	public static final int munion_slide_undo_click_background=2131558590;
	public static final int munion_slide_undo_normal_background=2131558591;
	public static final int munion_slide_undo_text_color=2131558592;

	public static final int munion_pattern_title_color_gray=2131558583;
	public static final int munion_pattern_title_color_green=2131558584;
	public static final int munion_pattern_title_color_red=2131558585;

	/**
	 * primary_dark_material_light (2131558615) is numbered below primary_material_light
	 * (2131558617) because 'primary_dark' sorts before 'primary_material'. The dark and light
	 * pairs interleave from 2131558614 to 2131558621.
	 */
	public static final int primary_material_light=2131558617;
	public static final int primary_dark_material_light=2131558615;
	public static final int accent_material_light=2131558406;
	public static final int primary_text_default_material_dark=2131558618;

	/**
	 * The upper run begins here, at 2131558694. It is numbered alphabetically on its own, from
	 * abc_background_cache_hint_selector_material_dark through title_bg_color at 2131558722.
	 */
	public static final int abc_background_cache_hint_selector_material_dark =2131558694;

	public static final int txt_pay_help_color=2131558678;
	public static final int txt_pay_gray_color=2131558677;

	public static final int custom_calendar_text_selector=2131558705;

	public static final int txt_refund_success_color=2131558686;
	public static final int refund_success_bg_color=2131558627;

	public static final int btn_get_verification_color=2131558450;

	public static final int black_gray_color=2131558436;

	public static final int txt_pay_amount_color=2131558674;

	public static final int btn_pay_upgrade_nomarl=2131558451;
	public static final int btn_pay_upgrade_selected=2131558452;

	public static final int txt_pay_black_color=2131558676;

	public static final int txt_pay_vice_yuan_color=2131558685;

	public static final int txt_pay_main_yuan_color=2131558679;
	public static final int txt_pay_order_notice_txt_color=2131558684;

	/**
	 * The suffixed name comes right after the plain one in sorted order.
	 * txt_pay_order_notice_bg_color is 2131558681 and this _fff2e9 variant is 2131558682.
	 */
	public static final int txt_pay_order_notice_bg_color_fff2e9=2131558682;

	public static final int txt_pay_bg_gray_color=2131558675;

	public static final int txt_pay_order_notice_color=2131558683;
	public static final int txt_pay_order_countdown_bg_color=2131558680;
	public static final int txt_pay_order_notice_bg_color=2131558681;

	public static final int hascomm_empty=2131558523;

	public static final int activity_drive_text_selector=2131558703;

	public static final int doc_home_remind_gray=2131558498;

	public static final int location_fail=2131558542;
	/**
	 * Sorting is case-sensitive with uppercase first. location_Color is 2131558541, one below
	 * location_fail at 2131558542, because 'C' sorts before 'f'.
	 */
	public static final int location_Color=2131558541;
	/**
	 * amap_station_Color is 2131558412, between amap_gray at 2131558411 and amap_transpant_gray at
	 * 2131558413, and amap_drive_item_color is the lowest of the four at 2131558410.
	 */
	public static final int amap_station_Color=2131558412;
	public static final int amap_drive_item_color=2131558410;
	public static final int amap_gray=2131558411;
	public static final int amap_transpant_gray=2131558413;
	public static final int map_hint_transparent=2131558547;

	public static final int encode_view=2131558502;
	public static final int contents_text=2131558477;
	public static final int result_minor_text=2131558636;
	public static final int result_view=2131558639;
	public static final int result_points=2131558637;
	public static final int possible_result_points=2131558612;
	public static final int result_text=2131558638;

	public static final int slideing_select=2131558653;

	public static final int hos_popu_color_black_selector=2131558707;
	public static final int hos_popu_color_selector=2131558708;

	public static final int hos_see_dialogue_color_selector=2131558709;

	public static final int hos_class_color_selector=2131558706;
	public static final int hos_to_takeno_color_selector=2131558710;

	public static final int spinner_green=2131558654;

	/**
	 * The three progressbar ids run center, end, start (2131558622, 2131558623, 2131558624), in
	 * sorted order, not in the order declared.
	 */
	public static final int progressbar_startColor=2131558624;
	public static final int progressbar_centerColor=2131558622;
	public static final int progressbar_endColor=2131558623;

	public static final int title_bg_color=2131558722;

	public static final int background_tab=2131558418;
	public static final int background_tab_pressed=2131558419;

	public static final int custom_header_text=2131558481;
	public static final int custom_selected=2131558482;
	public static final int custom_text_selected=2131558484;
	public static final int custom_text_inactive=2131558483;
	public static final int custom_background_today=2131558480;
	public static final int custom_background=2131558478;
	public static final int custom_background_disabled=2131558479;

	public static final int switch_thumb_material_dark=2131558716;
	public static final int switch_thumb_material_light=2131558717;
	public static final int background_floating_material_dark=2131558414;
	public static final int background_floating_material_light=2131558415;
	public static final int background_material_dark=2131558416;
	public static final int background_material_light=2131558417;
	public static final int primary_text_disabled_material_dark=2131558620;
	public static final int secondary_text_default_material_dark=2131558649;
	public static final int secondary_text_disabled_material_dark=2131558651;
	/**
	 * This name and abc_primary_text_material_dark further down both hold 2131558698. Code using
	 * either one refers to the same entry, and comparing the two ids gives equal.
	 */
	public static final int primary_text_material_dark=2131558698;
	public static final int bright_foreground_material_dark=2131558448;
	public static final int bright_foreground_inverse_material_dark=2131558446;
	public static final int bright_foreground_disabled_material_dark=2131558444;
	public static final int bright_foreground_inverse_material_light=2131558447;
	public static final int button_material_light=2131558455;
	public static final int button_material_dark=2131558454;
	public static final int dim_foreground_disabled_material_dark=2131558494;
	public static final int dim_foreground_disabled_material_light=2131558495;
	public static final int dim_foreground_material_dark=2131558496;
	public static final int dim_foreground_material_light=2131558497;
	public static final int highlighted_text_material_dark=2131558524;
	public static final int highlighted_text_material_light=2131558525;
	public static final int link_text_material_light=2131558538;
	public static final int link_text_material_dark=2131558537;
	public static final int abc_primary_text_disable_only_material_light=2131558697;
	public static final int abc_primary_text_disable_only_material_dark=2131558696;
	public static final int abc_background_cache_hint_selector_material_light=2131558695;
	public static final int abc_secondary_text_material_dark=2131558701;
	public static final int abc_primary_text_material_dark=2131558698;
	public static final int abc_secondary_text_material_light=2131558702;
	public static final int abc_primary_text_material_light=2131558699;

	/**
	 * The eleven calendar_ names fill 2131558456 to 2131558466 in sorted order, from
	 * calendar_active_month_bg to calendar_text_unselectable. calendar_text_selector, at
	 * 2131558704, lies in the upper run.
	 */
	public static final int calendar_text_active=2131558463;
	public static final int calendar_text_selected=2131558465;
	public static final int calendar_text_inactive=2131558464;
	public static final int calendar_text_unselectable=2131558466;
	public static final int calendar_bg=2131558457;
	public static final int calendar_active_month_bg=2131558456;
	public static final int calendar_inactive_month_bg=2131558460;
	public static final int calendar_divider=2131558458;
	public static final int calendar_selected_day_bg=2131558461;
	public static final int calendar_highlighted_day_bg=2131558459;
	public static final int calendar_selected_range_bg=2131558462;

	public static final int accent_material_dark=2131558405;
	public static final int switch_thumb_disabled_material_dark=2131558656;
	public static final int switch_thumb_normal_material_dark=2131558658;
	public static final int switch_thumb_disabled_material_light=2131558657;
	public static final int switch_thumb_normal_material_light=2131558659;
	public static final int segment_color_selector=2131558714;
	public static final int no_time_limit_text_selector=2131558712;
	public static final int userregist_bar=2131558687;
	public static final int material_deep_teal_500=2131558552;
	public static final int bg_shadow=2131558427;
	public static final int bg_shadow_bottom=2131558428;
	/**
	 * default_bg_filterBox (2131558485) and default_text_size_filterBox (2131558487) surround
	 * default_patient (2131558486) because 'p' sorts between 'b' and 't'.
	 */
	public static final int default_bg_filterBox=2131558485;
	public static final int default_text_size_filterBox=2131558487;

	public static final int bg_circleImageView=2131558420;
	public static final int bg_image=2131558423;
	public static final int bg_item_gray=2131558424;
	public static final int blue_color_0079fd=2131558439;
	public static final int blue_orange_color=2131558441;
	public static final int bright_foreground_disabled_material_light=2131558445;
	public static final int bright_foreground_material_light=2131558449;
	public static final int button=2131558453;
	public static final int calendar_text_selector=2131558704;
	public static final int goto_audit=2131558508;
	public static final int green=2131558520;
	public static final int hint_foreground_material_dark=2131558526;
	public static final int hint_foreground_material_light=2131558527;
	public static final int indictor_text_clocr=2131558530;
	public static final int material_blue_grey_800=2131558548;
	public static final int material_blue_grey_900=2131558549;
	public static final int material_blue_grey_950=2131558550;
	public static final int material_deep_teal_200=2131558551;
	public static final int memberlist_num=2131558555;
	public static final int my_dialog_cancel_bg=2131558598;
	public static final int my_dialog_cancel_color=2131558599;
	public static final int my_dialog_subtitle_color=2131558600;
	public static final int my_dialog_sure_bg=2131558601;
	public static final int my_dialog_title_color=2131558602;
	public static final int mycomment_segment_color_selector=2131558711;
	public static final int normal=2131558605;
	/**
	 * order_state_1 to order_state_4 hold consecutive values 2131558608 to 2131558611. This
	 * follows only from their sorted names and is not declared anywhere as a rule.
	 */
	public static final int order_state_1=2131558608;
	public static final int order_state_2=2131558609;
	public static final int order_state_3=2131558610;
	public static final int order_state_4=2131558611;
	public static final int press=2131558613;
	public static final int primary_dark_material_dark=2131558614;
	public static final int primary_material_dark=2131558616;
	public static final int primary_text_disabled_material_light=2131558621;
	public static final int register_search_text_selector=2131558713;
	/**
	 * The eight registra_ entries hold consecutive values 2131558628 to 2131558635, with each
	 * _normal_color directly before its _select_color.
	 */
	public static final int registra_by_department_normal_color=2131558628;
	public static final int registra_by_department_select_color=2131558629;
	public static final int registra_by_hos_normal_color=2131558630;
	public static final int registra_by_hos_select_color=2131558631;
	public static final int registra_encyclopedia_disease_normal_color=2131558632;
	public static final int registra_encyclopedia_disease_select_color=2131558633;
	public static final int registra_quick_appointment_normal_color=2131558634;
	public static final int registra_quick_appointment_select_color=2131558635;
	public static final int ripple_material_dark=2131558640;
	public static final int search_poupwindow_bg=2131558646;
	public static final int search_tab_color=2131558647;
	public static final int search_text=2131558648;
	public static final int secondary_text_default_material_light=2131558650;
	public static final int secondary_text_disabled_material_light=2131558652;
	public static final int thirty_transparent_black=2131558668;
	/**
	 * These last lower-run names run from veryLightGrey at 2131558688 to wanshan_color at
	 * 2131558691. After them come white and zi, declared near the top at 2131558692 and
	 * 2131558693.
	 */
	public static final int veryLightGrey=2131558688;
	public static final int viewfinder_laser=2131558689;
	public static final int viewfinder_mask=2131558690;
	public static final int wanshan_color=2131558691;

}
