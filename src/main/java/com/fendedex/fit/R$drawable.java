package com.fendedex.fit;

/**
 * Drawable resource IDs. The type byte is 0x02, so every value begins with 0x7F02. For example
 * 2130837504 is 0x7F020000 (entry 0), and the highest here, 2130837841, is 0x7F020151 (entry 337).
 * The numbers must match the resource table built into the same package. A value not in that table
 * makes Resources.getDrawable throw Resources.NotFoundException.
 */
public final class R$drawable {
	/**
	 * Field names are derived from the drawable file names with the extension dropped, so a rename
	 * belongs on the file. A hand edit to a name or number in this class is lost when the class is
	 * regenerated.
	 */
	public static final int actionsheet_top_selector = 2130837571;
	public static final int actionsheet_top_normal = 2130837570;
		/**
		 * Indentation and line order mean nothing here. frame_icon_0 is entry 151 (2130837655 -
		 * 2130837504), even though it is listed right after entries 67 and 66.
		 */
		public static final int frame_icon_0 = 2130837655;
		public static final int ic_launcher = 2130837682;
		public static final int phone_tag = 2130837720;

	/**
	 * Because these fields are final constants, they are legal as case labels in a switch over a
	 * drawable ID. Making them non-final would break such switches at compile time.
	 */
	public static final int actionsheet_bottom_selector = 2130837567;
	/**
	 * The abc_ fields are AppCompat's drawables, merged into this app's table at build time. They
	 * occupy the first entries, 0 through 58.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_btn_borderless_material = 2130837505;
	public static final int abc_btn_check_material = 2130837506;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
	public static final int abc_btn_default_mtrl_shape = 2130837509;
	public static final int abc_btn_radio_material = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
	public static final int abc_cab_background_internal_bg = 2130837517;
	public static final int abc_cab_background_top_material = 2130837518;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
	public static final int abc_dialog_material_background_dark = 2130837520;
	public static final int abc_dialog_material_background_light = 2130837521;

	public static final int abc_edit_text_material = 2130837522;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
	public static final int abc_ic_clear_mtrl_alpha = 2130837524;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
	public static final int abc_item_background_holo_dark = 2130837535;
	public static final int abc_item_background_holo_light = 2130837536;
	public static final int abc_list_divider_mtrl_alpha = 2130837537;
	public static final int abc_list_focused_holo = 2130837538;
	public static final int abc_list_longpressed_holo = 2130837539;
	public static final int abc_list_pressed_holo_dark = 2130837540;
	public static final int abc_list_pressed_holo_light = 2130837541;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
	public static final int abc_list_selector_background_transition_holo_light = 2130837543;
	public static final int abc_list_selector_disabled_holo_dark = 2130837544;
	public static final int abc_list_selector_disabled_holo_light = 2130837545;
	public static final int abc_list_selector_holo_dark = 2130837546;
	public static final int abc_list_selector_holo_light = 2130837547;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
	public static final int abc_popup_background_mtrl_mult = 2130837549;
	public static final int abc_ratingbar_full_material = 2130837550;
	public static final int abc_spinner_mtrl_am_alpha = 2130837551;
	public static final int abc_spinner_textfield_background_material = 2130837552;
	public static final int abc_switch_thumb_material = 2130837553;
	public static final int abc_switch_track_mtrl_alpha = 2130837554;
	public static final int abc_tab_indicator_material = 2130837555;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
	public static final int abc_text_cursor_mtrl_alpha = 2130837557;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
	public static final int abc_textfield_default_mtrl_alpha = 2130837559;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
	public static final int abc_textfield_search_material = 2130837562;
	/**
	 * Indices depend on the whole set of drawables present at build time, so adding or removing
	 * one can move the numbers of others. Do not persist these values in preferences, files or
	 * server data across builds. Store the name instead and look it up with
	 * Resources.getIdentifier.
	 */
	public static final int account = 2130837563;
	public static final int accumulative_message = 2130837564;
	public static final int accumulative_time = 2130837565;
	   public static final int accumulative_total  = 2130837566;
	/**
	 * Each name must map to its own number, since two fields sharing a value would make both names
	 * load the same image. The action-sheet selectors take entries 63 (bottom), 64 (middle), 65
	 * (single) and 67 (top), with actionsheet_top_normal at 66.
	 */
	public static final int actionsheet_single_selector = 2130837569;
	public static final int actionsheet_middle_selector = 2130837568;
	public static final int add = 2130837572;
	public static final int adle_time = 2130837573;
	public static final int app_icon = 2130837574;
	public static final int back_normal = 2130837575;
	public static final int back_pressed = 2130837576;
	public static final int banner_default = 2130837577;
	public static final int bg_no_login = 2130837578;
	public static final int bg_no_order = 2130837579;
	public static final int bg_record = 2130837580;
	public static final int bg_record_action_cancel = 2130837581;
	public static final int bg_record_action_comment = 2130837582;
	public static final int bg_shape_dialog = 2130837583;
	public static final int bg_spinner = 2130837584;
	public static final int bg_spinner_edit_homepage = 2130837585;
	public static final int bg_titlebar = 2130837586;
	public static final int bg_white_circle = 2130837587;
	public static final int black_search = 2130837588;
	public static final int blue_dot = 2130837589;
	public static final int borderless = 2130837590;
	public static final int boy_symbol_normal = 2130837591;
	public static final int boy_symbol_selected = 2130837592;
	public static final int brief = 2130837593;
	public static final int btn_about = 2130837594;
	public static final int btn_collect = 2130837595;
	public static final int btn_dialog_cancle_normal = 2130837596;
	public static final int btn_dialog_ok_normal = 2130837597;
	public static final int btn_login = 2130837598;
		public static final int btn_login_background = 2130837599;
	public static final int btn_msg = 2130837600;
	public static final int btn_my_info_female_selector = 2130837601;
	public static final int btn_my_info_male_selector = 2130837602;
	public static final int btn_order = 2130837603;
	public static final int btn_order_now = 2130837604;
	public static final int btn_scan_face = 2130837605;
	public static final int buy_course_bar = 2130837606;
	public static final int buy_course_normal = 2130837607;
	public static final int buy_course_press = 2130837608;
	public static final int buy_course_primary = 2130837609;
	public static final int buy_gym = 2130837610;
	public static final int buy_pic_normal = 2130837611;
	public static final int buy_pic_press = 2130837612;
	public static final int buy_star = 2130837613;
	public static final int cbox_selected = 2130837614;
		public static final int cbox_unselected = 2130837615;
	public static final int choose_item_right = 2130837616;
	public static final int choose_item_selected = 2130837617;
	public static final int choosearea_bg_left = 2130837618;
	public static final int choosearea_bg_mid = 2130837619;
	public static final int choosearea_bg_right = 2130837620;
	public static final int choosebar_down = 2130837621;
	public static final int choosebar_line = 2130837622;
	public static final int choosebar_press_down = 2130837623;
	public static final int choosebar_press_up = 2130837624;
	public static final int coach_detail_local = 2130837625;
	public static final int coach_detail_person = 2130837626;
	   public static final int coach_detail_phone = 2130837627;
	public static final int coach_num = 2130837628;
	public static final int coachdetail_goto_gym = 2130837629;
	public static final int collect_count = 2130837630;
	public static final int comment_btn_normal = 2130837631;
	public static final int comment_btn_pressed = 2130837632;
	public static final int course_buy = 2130837633;
	public static final int course_buy_pressed = 2130837634;
	public static final int course_consult = 2130837635;
	public static final int course_consult_pressed = 2130837636;
	public static final int course_record = 2130837637;
	public static final int courses = 2130837638;
	public static final int dark_dot = 2130837639;
	public static final int default_avatar = 2130837640;
	public static final int default_ptr_flip = 2130837641;
	public static final int default_ptr_rotate = 2130837642;
	public static final int del = 2130837643;
	public static final int delete = 2130837644;
	public static final int dot = 2130837645;
	public static final int down_narrow = 2130837646;
	public static final int edittext_search = 2130837647;
	public static final int enter_homepage = 2130837648;
	public static final int evaluate_03 = 2130837649;
	public static final int evaluate_05 = 2130837650;
	public static final int excellent = 2130837651;
	public static final int expand_tab_choose_area_item_selector = 2130837652;
	public static final int expand_tab_choose_plate_item_selector = 2130837653;
	public static final int expand_tab_selector = 2130837654;
	public static final int free = 2130837656;
	public static final int free_fitness = 2130837657;
	public static final int girl_symbol_normal = 2130837658;
	public static final int girl_symbol_selected = 2130837659;
	public static final int group_class = 2130837660;
	/**
	 * guider_1 to guider_4 happen to be consecutive, at entries 157 to 160 (0x7F02009D to
	 * 0x7F0200A0). That adjacency comes from the current resource set. To step through them, keep
	 * the four constants in an array rather than adding an offset to guider_1.
	 */
	public static final int guider_1 = 2130837661;
	public static final int guider_2 = 2130837662;
	public static final int guider_3 = 2130837663;
	public static final int guider_4 = 2130837664;
	public static final int gym = 2130837665;
	public static final int gym_add_train_btn = 2130837666;
	public static final int gym_btn = 2130837667;
	public static final int gym_btn_click = 2130837668;
	public static final int gym_default = 2130837669;
	public static final int gym_introduce = 2130837670;
	   public static final int gym_list_location = 2130837671;
	public static final int gym_location = 2130837672;
	public static final int gym_name = 2130837673;
	public static final int gym_num = 2130837674;
	public static final int gym_phone = 2130837675;
	public static final int gym_photo = 2130837676;
	public static final int gym_press = 2130837677;
	public static final int gym_train_male = 2130837678;
	public static final int gym_yj = 2130837679;
	public static final int home = 2130837680;
		public static final int home_press = 2130837681;
	public static final int image_secelted_city = 2130837683;
	public static final int img_btn_add_normal = 2130837684;
	public static final int img_btn_add_selected = 2130837685;
	public static final int img_btn_sub_normal = 2130837686;
	public static final int img_btn_sub_selected = 2130837687;
	public static final int img_collected = 2130837688;
	public static final int img_uncollected = 2130837689;
	   public static final int immediately_buy_course = 2130837690;
	public static final int indicator_arrow = 2130837691;
	public static final int indicator_bg_bottom = 2130837692;
	public static final int indicator_bg_top = 2130837693;
	public static final int iv_ali_pay = 2130837694;
	public static final int iv_gym_location = 2130837695;
	public static final int iv_wx_pay = 2130837696;
	public static final int locate_indicate = 2130837697;
	public static final int login_bg = 2130837698;
	public static final int login_select = 2130837699;

	public static final int loginpwd_select = 2130837700;
	public static final int map_record = 2130837701;
	public static final int more_goto = 2130837702;
	public static final int my = 2130837703;
	public static final int my_alert_msg = 2130837704;
	public static final int my_collected = 2130837705;
	public static final int my_coupons = 2130837706;
	public static final int my_orders = 2130837707;
	public static final int my_press = 2130837708;
		public static final int my_report = 2130837709;
	public static final int my_setting = 2130837710;
	/**
	 * notification_template_icon_bg is entry 337 (0x151), the highest drawable index, one past
	 * yibao at 336, even though its name sorts between my_setting and order. Its value, not its
	 * position in this file, decides which image loads.
	 */
	public static final int notification_template_icon_bg = 2130837841;
	public static final int order = 2130837711;
	public static final int order_spress = 2130837712;
	public static final int page_indicator_focused  = 2130837713;
	public static final int page_indicator_unfocused = 2130837714;
	public static final int password = 2130837715;
	public static final int pay_checkstates_selector = 2130837716;
	public static final int personal = 2130837717;
	public static final int phone_course_coach = 2130837718;
	public static final int phone_gym = 2130837719;
	public static final int photo_drive = 2130837721;
	public static final int post_comments_selector  = 2130837722;
	public static final int pt = 2130837723;
	   public static final int pt_female = 2130837724;
	   public static final int pt_male  = 2130837725;
	public static final int pt_record = 2130837726;
	public static final int pt_tabs_bg = 2130837727;
	public static final int ptr_rotate_arrow = 2130837728;
	public static final int purchasing_number = 2130837729;
	public static final int qr_code = 2130837730;
	public static final int radio_nomal = 2130837731;
	public static final int radio_selected = 2130837732;
	public static final int rating_bar = 2130837733;
	public static final int record_03 = 2130837734;
	public static final int record_tab = 2130837735;
	public static final int rectangle = 2130837736;
	public static final int rectangle_default_bg = 2130837737;
	public static final int room_rating_bar = 2130837738;
	public static final int rounded_bg_button = 2130837739;
	public static final int rounded_button_dark = 2130837740;
	public static final int rounded_button_tint = 2130837741;
	public static final int rounded_edittext = 2130837742;
		public static final int search_bar_bg = 2130837743;
	public static final int search_bar_edit_normal = 2130837744;
	public static final int search_selected = 2130837745;
	public static final int selector_checbox = 2130837746;
	public static final int selector_chekin_bg = 2130837747;
	   public static final int selector_chekin_text  = 2130837748;
	public static final int selector_gym_category_bg = 2130837749;
	public static final int selector_tab_background = 2130837750;
	public static final int selector_text = 2130837751;
	   public static final int sex_selector   = 2130837752;
	public static final int shadow_gym_list = 2130837753;
	
	public static final int small = 2130837754;
	public static final int sort_aver_selected = 2130837755;
	public static final int sort_aver_selector  = 2130837756;
	public static final int sort_aver_unselected = 2130837757;
	public static final int sort_comment_selector = 2130837758;
	public static final int sort_comments_selected = 2130837759;
	public static final int sort_comments_unselected = 2130837760;
	public static final int sort_locate_selected = 2130837761;
	public static final int sort_locate_selector  = 2130837762;
	public static final int sort_locate_unselected = 2130837763;
	public static final int sort_more_selected = 2130837764;
	public static final int sort_more_selector = 2130837765;
	public static final int sort_more_unselected = 2130837766;
	public static final int spalsh = 2130837767;
	public static final int spinner_selector = 2130837768;
	public static final int star_selected = 2130837769;
	public static final int star_unselected = 2130837770;
	public static final int switch_off = 2130837771;
	public static final int switch_off_btn_selctor = 2130837772;
	public static final int switch_on = 2130837773;
	public static final int tab__btn_sort_selector = 2130837774;
	public static final int tab_btn_adle = 2130837775;
	public static final int tab_btn_gym_normal = 2130837776;
	public static final int tab_btn_gym_selected = 2130837777;
	public static final int tab_btn_gym_selector = 2130837778;
	public static final int tab_btn_homepage_normal = 2130837779;
	public static final int tab_btn_homepage_selected = 2130837780;
	public static final int tab_btn_homepage_selector  = 2130837781;
	public static final int tab_btn_my_normal = 2130837782;
	public static final int tab_btn_my_selected = 2130837783;
	public static final int tab_btn_my_selector = 2130837784;
	public static final int tab_btn_record_normal = 2130837785;
	public static final int tab_btn_record_selected = 2130837786;
	   /**
	    * tab_btn_secected (entry 284) is listed before tab_btn_record_selector (entry 283). The
	    * swap is harmless because nothing reads these fields by position. Keep each name spelled
	    * exactly as written, since it has to match the file name.
	    */
	   public static final int tab_btn_secected = 2130837788;
	   public static final int tab_btn_record_selector = 2130837787;
	public static final int tag_key = 2130837790;
	public static final int tb_munion_icon = 2130837791;
	public static final int tb_munion_item_selector = 2130837792;
	public static final int textview_bgwithstroke = 2130837793;
	   public static final int time_record  = 2130837794;
	public static final int title_back_arrow = 2130837795;
	public static final int titlebar_arrowdown = 2130837796;
	public static final int titlebar_search = 2130837797;
	public static final int toast_actionsheet_bottom_normal = 2130837798;
	public static final int toast_actionsheet_bottom_pressed = 2130837799;
	public static final int toast_actionsheet_middle_normal = 2130837800;
	public static final int toast_actionsheet_middle_pressed = 2130837801;
	   public static final int toast_actionsheet_single_normal = 2130837802;
	   public static final int toast_actionsheet_single_pressed = 2130837803;
	   public static final int toast_actionsheet_top_normal = 2130837804;
	public static final int toast_actionsheet_top_pressed = 2130837805;
	public static final int toast_alert_bg = 2130837806;
	   public static final int toast_alert_btn_left_pressed = 2130837807;
	   public static final int toast_alert_btn_right_pressed = 2130837808;
	   public static final int toast_alert_btn_single_pressed = 2130837809;
	   public static final int toast_trans_bg = 2130837810;
	public static final int top_tab_records_bg_selcector = 2130837811;
	public static final int trans_bg = 2130837812;
	/**
	 * The umeng_ fields name drawables shipped with a bundled library's resources. Those resources
	 * are merged into this package, so they take 0x7F02 IDs like the app's own images. Removing
	 * that library's resources removes these entries.
	 */
	public static final int umeng_common_gradient_green = 2130837813;
	public static final int umeng_common_gradient_orange = 2130837814;
	public static final int umeng_common_gradient_red = 2130837815;
	public static final int umeng_update_btn_check_off_focused_holo_light = 2130837816;
	public static final int umeng_update_btn_check_off_holo_light = 2130837817;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837818;
	public static final int umeng_update_btn_check_on_focused_holo_light = 2130837819;
	public static final int umeng_update_btn_check_on_holo_light = 2130837820;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837821;
	public static final int umeng_update_button_cancel_bg_focused = 2130837822;
	public static final int umeng_update_button_cancel_bg_normal = 2130837823;
	public static final int umeng_update_button_cancel_bg_selector = 2130837824;
	public static final int umeng_update_button_cancel_bg_tap = 2130837825;
	public static final int umeng_update_button_check_selector = 2130837826;
	public static final int umeng_update_button_close_bg_selector = 2130837827;
	public static final int umeng_update_button_ok_bg_focused = 2130837828;
	public static final int umeng_update_button_ok_bg_normal = 2130837829;
	public static final int umeng_update_button_ok_bg_selector = 2130837830;
	public static final int umeng_update_button_ok_bg_tap = 2130837831;
	public static final int umeng_update_close_bg_normal = 2130837832;
	public static final int umeng_update_close_bg_tap = 2130837833;
	public static final int umeng_update_dialog_bg = 2130837834;
	public static final int umeng_update_title_bg = 2130837835;
	public static final int umeng_update_wifi_disable = 2130837836;
	public static final int wheel_bg = 2130837837;
	public static final int wheel_val = 2130837838;
	public static final int white_dot = 2130837839;
	public static final int yibao = 2130837840;

}
