/*
 * Holds named int identifiers for drawable entries as public static fields of one abstract class,
 * so callers read values such as DrawableResources.abc_vector_test without creating an instance.
 * The fields are listed in lexicographic order of their names, and the values rise down the
 * listing, so the names in this listing map to distinct numbers. The numbers are not contiguous:
 * runs of consecutive values are broken by gaps that no field here fills. There are no methods;
 * the only state is the set of static fields, given their values when the class is initialized.
 */
package unnamed;

/**
 * Declared abstract with no abstract methods, so new DrawableResources() does not compile, while
 * static access works. The fields are not final, so they are not constant expressions: they cannot
 * be used as case labels in a switch, the compiler does not inline them into other classes, and
 * any assignment elsewhere changes the value every later reader sees.
 */
public abstract class DrawableResources
{
	/**
	 * First of the abc_ block, which runs with no gap from 2131230775 to 2131230859 at
	 * abc_vector_test: 85 names on 85 consecutive values, so within this block a name's value
	 * equals 2131230775 plus its position counting from zero.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230775;
	
	public static int abc_action_bar_item_background_material = 2131230776;
	
	public static int abc_btn_borderless_material = 2131230777;
	
	public static int abc_btn_check_material = 2131230778;
	
	public static int abc_btn_check_material_anim = 2131230779;
	
	/**
	 * The numeric suffixes belong to the names only: abc_btn_check_to_on_mtrl_000 and _015 sit on
	 * adjacent values 2131230780 and 2131230781, so the suffix difference of 15 does not appear in
	 * the numbers.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 2131230780;
	
	public static int abc_btn_check_to_on_mtrl_015 = 2131230781;
	
	public static int abc_btn_colored_material = 2131230782;
	
	public static int abc_btn_default_mtrl_shape = 2131230783;
	
	public static int abc_btn_radio_material = 2131230784;
	
	public static int abc_btn_radio_material_anim = 2131230785;
	
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230786;
	
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230787;
	
	/**
	 * Likewise, _00001 and _00012 take 2131230788 and 2131230789, one apart, so a value cannot be
	 * computed from the suffix.
	 */
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
	
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
	
	public static int abc_cab_background_internal_bg = 2131230790;
	
	public static int abc_cab_background_top_material = 2131230791;
	
	public static int abc_cab_background_top_mtrl_alpha = 2131230792;
	
	public static int abc_control_background_material = 2131230793;
	
	public static int abc_dialog_material_background = 2131230794;
	
	public static int abc_edit_text_material = 2131230795;
	
	public static int abc_ic_ab_back_material = 2131230796;
	
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230797;
	
	public static int abc_ic_clear_material = 2131230798;
	
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
	
	public static int abc_ic_go_search_api_material = 2131230800;
	
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
	
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230802;
	
	public static int abc_ic_menu_overflow_material = 2131230803;
	
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
	
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
	
	public static int abc_ic_menu_share_mtrl_alpha = 2131230806;
	
	public static int abc_ic_search_api_material = 2131230807;
	
	public static int abc_ic_voice_search_api_material = 2131230808;
	
	/**
	 * Names ending in _dark and _light come in pairs on consecutive values, here 2131230809 and
	 * 2131230810, with _dark first because it sorts before _light. The same pairing recurs for the
	 * list_pressed and list_selector entries below.
	 */
	public static int abc_item_background_holo_dark = 2131230809;
	
	public static int abc_item_background_holo_light = 2131230810;
	
	public static int abc_list_divider_material = 2131230811;
	
	public static int abc_list_divider_mtrl_alpha = 2131230812;
	
	public static int abc_list_focused_holo = 2131230813;
	
	public static int abc_list_longpressed_holo = 2131230814;
	
	public static int abc_list_pressed_holo_dark = 2131230815;
	
	public static int abc_list_pressed_holo_light = 2131230816;
	
	public static int abc_list_selector_background_transition_holo_dark = 2131230817;
	
	public static int abc_list_selector_background_transition_holo_light = 2131230818;
	
	public static int abc_list_selector_disabled_holo_dark = 2131230819;
	
	public static int abc_list_selector_disabled_holo_light = 2131230820;
	
	public static int abc_list_selector_holo_dark = 2131230821;
	
	public static int abc_list_selector_holo_light = 2131230822;
	
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230823;
	
	public static int abc_popup_background_mtrl_mult = 2131230824;
	
	public static int abc_ratingbar_indicator_material = 2131230825;
	
	public static int abc_ratingbar_material = 2131230826;
	
	public static int abc_ratingbar_small_material = 2131230827;
	
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230828;
	
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230829;
	
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230830;
	
	public static int abc_scrubber_primary_mtrl_alpha = 2131230831;
	
	public static int abc_scrubber_track_mtrl_alpha = 2131230832;
	
	public static int abc_seekbar_thumb_material = 2131230833;
	
	public static int abc_seekbar_tick_mark_material = 2131230834;
	
	public static int abc_seekbar_track_material = 2131230835;
	
	public static int abc_spinner_mtrl_am_alpha = 2131230836;
	
	public static int abc_spinner_textfield_background_material = 2131230837;
	
	public static int abc_star_black_48dp = 2131230838;
	
	public static int abc_star_half_black_48dp = 2131230839;
	
	public static int abc_switch_thumb_material = 2131230840;
	
	public static int abc_switch_track_mtrl_alpha = 2131230841;
	
	public static int abc_tab_indicator_material = 2131230842;
	
	public static int abc_tab_indicator_mtrl_alpha = 2131230843;
	
	public static int abc_text_cursor_material = 2131230844;
	
	/**
	 * The unsuffixed handle name precedes its _dark and _light variants, giving triples such as
	 * 2131230845, 2131230846 and 2131230847 for left; middle and right follow the same three-value
	 * layout.
	 */
	public static int abc_text_select_handle_left_mtrl = 2131230845;
	
	public static int abc_text_select_handle_left_mtrl_dark = 2131230846;
	
	public static int abc_text_select_handle_left_mtrl_light = 2131230847;
	
	public static int abc_text_select_handle_middle_mtrl = 2131230848;
	
	public static int abc_text_select_handle_middle_mtrl_dark = 2131230849;
	
	public static int abc_text_select_handle_middle_mtrl_light = 2131230850;
	
	public static int abc_text_select_handle_right_mtrl = 2131230851;
	
	public static int abc_text_select_handle_right_mtrl_dark = 2131230852;
	
	public static int abc_text_select_handle_right_mtrl_light = 2131230853;
	
	public static int abc_textfield_activated_mtrl_alpha = 2131230854;
	
	public static int abc_textfield_default_mtrl_alpha = 2131230855;
	
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230856;
	
	public static int abc_textfield_search_default_mtrl_alpha = 2131230857;
	
	public static int abc_textfield_search_material = 2131230858;
	
	/**
	 * Last value of the contiguous abc_ run. The next field jumps from 2131230859 to 2131230870,
	 * leaving 2131230860 through 2131230869 without any field in this class, so a reverse lookup
	 * from a number to a name here must allow for misses.
	 */
	public static int abc_vector_test = 2131230859;
	
	public static int avd_hide_password = 2131230870;
	
	public static int avd_show_password = 2131230871;
	
	/**
	 * The three bg_border_style entries take 2131230879 to 2131230881; bg_border_style_not_state2
	 * follows bg_border_style_not_state because it is a longer name with the same prefix.
	 */
	public static int bg_border_style = 2131230879;
	
	public static int bg_border_style_not_state = 2131230880;
	
	public static int bg_border_style_not_state2 = 2131230881;
	
	/**
	 * The bg_run_style entries occupy 2131230891 to 2131230900 in lexicographic order, so the
	 * numeric suffix does not give the value directly. bg_run_style1 is 2131230891 and
	 * bg_run_style10 is 2131230892; for suffix n from 2 to 9 the value is 2131230891 plus n, so
	 * style5 is 2131230896.
	 */
	public static int bg_run_style1 = 2131230891;
	
	/**
	 * Placed between style1 and style2 because "10" sorts before "2" character by character, so
	 * iterating suffixes 1 to 10 and adding each to a base value would return the wrong entries.
	 */
	public static int bg_run_style10 = 2131230892;
	
	public static int bg_run_style2 = 2131230893;
	
	public static int bg_run_style3 = 2131230894;
	
	public static int bg_run_style4 = 2131230895;
	
	public static int bg_run_style5 = 2131230896;
	
	public static int bg_run_style6 = 2131230897;
	
	public static int bg_run_style7 = 2131230898;
	
	public static int bg_run_style8 = 2131230899;
	
	public static int bg_run_style9 = 2131230900;
	
	/**
	 * The bg_tab_border_style trio runs 2131230907 to 2131230909, with _select before _unselect by
	 * name order. A gap of six values, 2131230901 to 2131230906, precedes it after bg_run_style9.
	 */
	public static int bg_tab_border_style = 2131230907;
	
	public static int bg_tab_border_style_select = 2131230908;
	
	public static int bg_tab_border_style_unselect = 2131230909;
	
	/**
	 * The btn_checkbox quartet covers 2131230911 to 2131230914, with each static name directly
	 * followed by its _to_ animation name. The numbering then jumps to 2131230929, so 2131230915
	 * through 2131230928 map to no field here.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230911;
	
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230912;
	
	public static int btn_checkbox_unchecked_mtrl = 2131230913;
	
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230914;
	
	/**
	 * The btn_radio quartet at 2131230929 to 2131230932 has the same layout as the checkbox one,
	 * since "off_mtrl" sorts before "off_to_on" and "on_mtrl" before "on_to_off".
	 */
	public static int btn_radio_off_mtrl = 2131230929;
	
	public static int btn_radio_off_to_on_mtrl_animation = 2131230930;
	
	public static int btn_radio_on_mtrl = 2131230931;
	
	public static int btn_radio_on_to_off_mtrl_animation = 2131230932;
	
	/**
	 * After btn_radio_on_to_off_mtrl_animation at 2131230932 the numbers skip 39 values to
	 * 2131230972; the five design_ entries then run consecutively to 2131230976.
	 */
	public static int design_fab_background = 2131230972;
	
	public static int design_ic_visibility = 2131230973;
	
	public static int design_ic_visibility_off = 2131230974;
	
	public static int design_password_eye = 2131230975;
	
	public static int design_snackbar_background = 2131230976;
	
	/**
	 * Separated from the design_ block by a gap of 88 values, 2131230977 to 2131231064, and from
	 * ic_border_style_1 by one unused value, 2131231066.
	 */
	public static int ic_arrow_back_black_24 = 2131231065;
	
	/**
	 * Starts six families of 30 border-style entries each, in the order plain, emoji, festival,
	 * foods, love, sign; the plain family comes first because a digit after "style_" sorts before
	 * any letter. Each family takes one contiguous block of 30 values, from 2131231067 here up to
	 * 2131231246 for the last sign entry, with no gaps between or inside the families.
	 */
	public static int ic_border_style_1 = 2131231067;
	
	/**
	 * Suffix order inside each family is 1, 10 to 19, 2, 20 to 29, 3, 30, 4 to 9, so the value for
	 * suffix n is not a base plus n: here ic_border_style_10 is 2131231068, one after
	 * ic_border_style_1.
	 */
	public static int ic_border_style_10 = 2131231068;
	
	public static int ic_border_style_11 = 2131231069;
	
	public static int ic_border_style_12 = 2131231070;
	
	public static int ic_border_style_13 = 2131231071;
	
	public static int ic_border_style_14 = 2131231072;
	
	public static int ic_border_style_15 = 2131231073;
	
	public static int ic_border_style_16 = 2131231074;
	
	public static int ic_border_style_17 = 2131231075;
	
	public static int ic_border_style_18 = 2131231076;
	
	public static int ic_border_style_19 = 2131231077;
	
	/**
	 * Traced through that order, ic_border_style_2 comes after the ten entries 10 to 19, so its
	 * value is 2131231067 + 11 = 2131231078. ic_border_style_3 lands at 2131231089, and
	 * ic_border_style_9 at 2131231096 closes the plain block.
	 */
	public static int ic_border_style_2 = 2131231078;
	
	public static int ic_border_style_20 = 2131231079;
	
	public static int ic_border_style_21 = 2131231080;
	
	public static int ic_border_style_22 = 2131231081;
	
	public static int ic_border_style_23 = 2131231082;
	
	public static int ic_border_style_24 = 2131231083;
	
	public static int ic_border_style_25 = 2131231084;
	
	public static int ic_border_style_26 = 2131231085;
	
	public static int ic_border_style_27 = 2131231086;
	
	public static int ic_border_style_28 = 2131231087;
	
	public static int ic_border_style_29 = 2131231088;
	
	public static int ic_border_style_3 = 2131231089;
	
	public static int ic_border_style_30 = 2131231090;
	
	public static int ic_border_style_4 = 2131231091;
	
	public static int ic_border_style_5 = 2131231092;
	
	public static int ic_border_style_6 = 2131231093;
	
	public static int ic_border_style_7 = 2131231094;
	
	public static int ic_border_style_8 = 2131231095;
	
	public static int ic_border_style_9 = 2131231096;
	
	/**
	 * The emoji family repeats the same suffix order on 2131231097 to 2131231126, so each emoji
	 * entry is exactly 30 more than the plain entry with the same suffix: suffix 2 gives
	 * 2131231108 here against 2131231078 above.
	 */
	public static int ic_border_style_emoji_1 = 2131231097;
	
	public static int ic_border_style_emoji_10 = 2131231098;
	
	public static int ic_border_style_emoji_11 = 2131231099;
	
	public static int ic_border_style_emoji_12 = 2131231100;
	
	public static int ic_border_style_emoji_13 = 2131231101;
	
	public static int ic_border_style_emoji_14 = 2131231102;
	
	public static int ic_border_style_emoji_15 = 2131231103;
	
	public static int ic_border_style_emoji_16 = 2131231104;
	
	public static int ic_border_style_emoji_17 = 2131231105;
	
	public static int ic_border_style_emoji_18 = 2131231106;
	
	public static int ic_border_style_emoji_19 = 2131231107;
	
	public static int ic_border_style_emoji_2 = 2131231108;
	
	public static int ic_border_style_emoji_20 = 2131231109;
	
	public static int ic_border_style_emoji_21 = 2131231110;
	
	public static int ic_border_style_emoji_22 = 2131231111;
	
	public static int ic_border_style_emoji_23 = 2131231112;
	
	public static int ic_border_style_emoji_24 = 2131231113;
	
	public static int ic_border_style_emoji_25 = 2131231114;
	
	public static int ic_border_style_emoji_26 = 2131231115;
	
	public static int ic_border_style_emoji_27 = 2131231116;
	
	public static int ic_border_style_emoji_28 = 2131231117;
	
	public static int ic_border_style_emoji_29 = 2131231118;
	
	public static int ic_border_style_emoji_3 = 2131231119;
	
	public static int ic_border_style_emoji_30 = 2131231120;
	
	public static int ic_border_style_emoji_4 = 2131231121;
	
	public static int ic_border_style_emoji_5 = 2131231122;
	
	public static int ic_border_style_emoji_6 = 2131231123;
	
	public static int ic_border_style_emoji_7 = 2131231124;
	
	public static int ic_border_style_emoji_8 = 2131231125;
	
	public static int ic_border_style_emoji_9 = 2131231126;
	
	/**
	 * The festival family holds 2131231127 to 2131231156, 60 above the matching plain entry:
	 * festival_1 is 2131231127 against 2131231067 for ic_border_style_1.
	 */
	public static int ic_border_style_festival_1 = 2131231127;
	
	public static int ic_border_style_festival_10 = 2131231128;
	
	public static int ic_border_style_festival_11 = 2131231129;
	
	public static int ic_border_style_festival_12 = 2131231130;
	
	public static int ic_border_style_festival_13 = 2131231131;
	
	public static int ic_border_style_festival_14 = 2131231132;
	
	public static int ic_border_style_festival_15 = 2131231133;
	
	public static int ic_border_style_festival_16 = 2131231134;
	
	public static int ic_border_style_festival_17 = 2131231135;
	
	public static int ic_border_style_festival_18 = 2131231136;
	
	public static int ic_border_style_festival_19 = 2131231137;
	
	public static int ic_border_style_festival_2 = 2131231138;
	
	public static int ic_border_style_festival_20 = 2131231139;
	
	public static int ic_border_style_festival_21 = 2131231140;
	
	public static int ic_border_style_festival_22 = 2131231141;
	
	public static int ic_border_style_festival_23 = 2131231142;
	
	public static int ic_border_style_festival_24 = 2131231143;
	
	public static int ic_border_style_festival_25 = 2131231144;
	
	public static int ic_border_style_festival_26 = 2131231145;
	
	public static int ic_border_style_festival_27 = 2131231146;
	
	public static int ic_border_style_festival_28 = 2131231147;
	
	public static int ic_border_style_festival_29 = 2131231148;
	
	public static int ic_border_style_festival_3 = 2131231149;
	
	public static int ic_border_style_festival_30 = 2131231150;
	
	public static int ic_border_style_festival_4 = 2131231151;
	
	public static int ic_border_style_festival_5 = 2131231152;
	
	public static int ic_border_style_festival_6 = 2131231153;
	
	public static int ic_border_style_festival_7 = 2131231154;
	
	public static int ic_border_style_festival_8 = 2131231155;
	
	public static int ic_border_style_festival_9 = 2131231156;
	
	/**
	 * The foods family spans 2131231157 to 2131231186, 90 above the plain family. foods_30 at
	 * 2131231180 shows the suffix order again, sitting between foods_3 and foods_4.
	 */
	public static int ic_border_style_foods_1 = 2131231157;
	
	public static int ic_border_style_foods_10 = 2131231158;
	
	public static int ic_border_style_foods_11 = 2131231159;
	
	public static int ic_border_style_foods_12 = 2131231160;
	
	public static int ic_border_style_foods_13 = 2131231161;
	
	public static int ic_border_style_foods_14 = 2131231162;
	
	public static int ic_border_style_foods_15 = 2131231163;
	
	public static int ic_border_style_foods_16 = 2131231164;
	
	public static int ic_border_style_foods_17 = 2131231165;
	
	public static int ic_border_style_foods_18 = 2131231166;
	
	public static int ic_border_style_foods_19 = 2131231167;
	
	public static int ic_border_style_foods_2 = 2131231168;
	
	public static int ic_border_style_foods_20 = 2131231169;
	
	public static int ic_border_style_foods_21 = 2131231170;
	
	public static int ic_border_style_foods_22 = 2131231171;
	
	public static int ic_border_style_foods_23 = 2131231172;
	
	public static int ic_border_style_foods_24 = 2131231173;
	
	public static int ic_border_style_foods_25 = 2131231174;
	
	public static int ic_border_style_foods_26 = 2131231175;
	
	public static int ic_border_style_foods_27 = 2131231176;
	
	public static int ic_border_style_foods_28 = 2131231177;
	
	public static int ic_border_style_foods_29 = 2131231178;
	
	public static int ic_border_style_foods_3 = 2131231179;
	
	public static int ic_border_style_foods_30 = 2131231180;
	
	public static int ic_border_style_foods_4 = 2131231181;
	
	public static int ic_border_style_foods_5 = 2131231182;
	
	public static int ic_border_style_foods_6 = 2131231183;
	
	public static int ic_border_style_foods_7 = 2131231184;
	
	public static int ic_border_style_foods_8 = 2131231185;
	
	public static int ic_border_style_foods_9 = 2131231186;
	
	/**
	 * The love family spans 2131231187 to 2131231216, 120 above the plain family; for example,
	 * love_9 at 2131231216 matches 2131231096 for ic_border_style_9 plus 120.
	 */
	public static int ic_border_style_love_1 = 2131231187;
	
	public static int ic_border_style_love_10 = 2131231188;
	
	public static int ic_border_style_love_11 = 2131231189;
	
	public static int ic_border_style_love_12 = 2131231190;
	
	public static int ic_border_style_love_13 = 2131231191;
	
	public static int ic_border_style_love_14 = 2131231192;
	
	public static int ic_border_style_love_15 = 2131231193;
	
	public static int ic_border_style_love_16 = 2131231194;
	
	public static int ic_border_style_love_17 = 2131231195;
	
	public static int ic_border_style_love_18 = 2131231196;
	
	public static int ic_border_style_love_19 = 2131231197;
	
	public static int ic_border_style_love_2 = 2131231198;
	
	public static int ic_border_style_love_20 = 2131231199;
	
	public static int ic_border_style_love_21 = 2131231200;
	
	public static int ic_border_style_love_22 = 2131231201;
	
	public static int ic_border_style_love_23 = 2131231202;
	
	public static int ic_border_style_love_24 = 2131231203;
	
	public static int ic_border_style_love_25 = 2131231204;
	
	public static int ic_border_style_love_26 = 2131231205;
	
	public static int ic_border_style_love_27 = 2131231206;
	
	public static int ic_border_style_love_28 = 2131231207;
	
	public static int ic_border_style_love_29 = 2131231208;
	
	public static int ic_border_style_love_3 = 2131231209;
	
	public static int ic_border_style_love_30 = 2131231210;
	
	public static int ic_border_style_love_4 = 2131231211;
	
	public static int ic_border_style_love_5 = 2131231212;
	
	public static int ic_border_style_love_6 = 2131231213;
	
	public static int ic_border_style_love_7 = 2131231214;
	
	public static int ic_border_style_love_8 = 2131231215;
	
	public static int ic_border_style_love_9 = 2131231216;
	
	/**
	 * The sign family is the last of the six, at 2131231217 to 2131231246, 150 above the plain
	 * family. The next field, ic_capsule_height, jumps to 2131231254, leaving 2131231247 to
	 * 2131231253 without a field here.
	 */
	public static int ic_border_style_sign_1 = 2131231217;
	
	public static int ic_border_style_sign_10 = 2131231218;
	
	public static int ic_border_style_sign_11 = 2131231219;
	
	public static int ic_border_style_sign_12 = 2131231220;
	
	public static int ic_border_style_sign_13 = 2131231221;
	
	public static int ic_border_style_sign_14 = 2131231222;
	
	public static int ic_border_style_sign_15 = 2131231223;
	
	public static int ic_border_style_sign_16 = 2131231224;
	
	public static int ic_border_style_sign_17 = 2131231225;
	
	public static int ic_border_style_sign_18 = 2131231226;
	
	public static int ic_border_style_sign_19 = 2131231227;
	
	public static int ic_border_style_sign_2 = 2131231228;
	
	public static int ic_border_style_sign_20 = 2131231229;
	
	public static int ic_border_style_sign_21 = 2131231230;
	
	public static int ic_border_style_sign_22 = 2131231231;
	
	public static int ic_border_style_sign_23 = 2131231232;
	
	public static int ic_border_style_sign_24 = 2131231233;
	
	public static int ic_border_style_sign_25 = 2131231234;
	
	public static int ic_border_style_sign_26 = 2131231235;
	
	public static int ic_border_style_sign_27 = 2131231236;
	
	public static int ic_border_style_sign_28 = 2131231237;
	
	public static int ic_border_style_sign_29 = 2131231238;
	
	public static int ic_border_style_sign_3 = 2131231239;
	
	public static int ic_border_style_sign_30 = 2131231240;
	
	public static int ic_border_style_sign_4 = 2131231241;
	
	public static int ic_border_style_sign_5 = 2131231242;
	
	public static int ic_border_style_sign_6 = 2131231243;
	
	public static int ic_border_style_sign_7 = 2131231244;
	
	public static int ic_border_style_sign_8 = 2131231245;
	
	public static int ic_border_style_sign_9 = 2131231246;
	
	/**
	 * From here on the ic_ entries are sparse. Values such as 2131231258 to 2131231260, 2131231262
	 * and 2131231264 to 2131231266 fall between ic_clock_black_24dp, ic_digging_size,
	 * ic_edgelight_more and ic_fringe_bottom_radius with no field of their own.
	 */
	public static int ic_capsule_height = 2131231254;
	
	public static int ic_capsule_width = 2131231255;
	
	public static int ic_clear_black_24 = 2131231256;
	
	public static int ic_clock_black_24dp = 2131231257;
	
	public static int ic_digging_size = 2131231261;
	
	public static int ic_edgelight_more = 2131231263;
	
	/**
	 * The five ic_fringe_ entries run consecutively from 2131231267 to 2131231271 in name order,
	 * with bottom before height and height before upper.
	 */
	public static int ic_fringe_bottom_radius = 2131231267;
	
	public static int ic_fringe_bottom_width = 2131231268;
	
	public static int ic_fringe_height = 2131231269;
	
	public static int ic_fringe_upper_radius = 2131231270;
	
	public static int ic_fringe_upper_width = 2131231271;
	
	public static int ic_icon_addcolor = 2131231276;
	
	public static int ic_keyboard_black_24dp = 2131231278;
	
	/**
	 * The ic_m3_ and ic_mtrl_ chip entries form one consecutive run, 2131231280 to 2131231286; the
	 * m3 names come first because the digit 3 sorts before the letter t.
	 */
	public static int ic_m3_chip_check = 2131231280;
	
	public static int ic_m3_chip_checked_circle = 2131231281;
	
	public static int ic_m3_chip_close = 2131231282;
	
	public static int ic_mtrl_checked_circle = 2131231283;
	
	public static int ic_mtrl_chip_checked_black = 2131231284;
	
	public static int ic_mtrl_chip_checked_circle = 2131231285;
	
	public static int ic_mtrl_chip_close_circle = 2131231286;
	
	/**
	 * The seven ic_position entries occupy 2131231296 to 2131231302. The unsuffixed ic_position
	 * comes first as the shortest name, followed by _bottom, the four _direction_ names and
	 * _pointer.
	 */
	public static int ic_position = 2131231296;
	
	public static int ic_position_bottom = 2131231297;
	
	public static int ic_position_direction_dowm = 2131231298;
	
	public static int ic_position_direction_left = 2131231299;
	
	public static int ic_position_direction_right = 2131231300;
	
	public static int ic_position_direction_up = 2131231301;
	
	public static int ic_position_pointer = 2131231302;
	
	public static int ic_search_black_24 = 2131231317;
	
	/**
	 * The ic_shape_ entries take 2131231318 to 2131231322, directly after ic_search_black_24 at
	 * 2131231317; a gap of eight values then precedes ic_theme_selected.
	 */
	public static int ic_shape_digging_screen = 2131231318;
	
	public static int ic_shape_digging_screen_capsule = 2131231319;
	
	public static int ic_shape_fringe_screen = 2131231320;
	
	public static int ic_shape_full_screen = 2131231321;
	
	public static int ic_shape_water_drop_screen = 2131231322;
	
	public static int ic_theme_selected = 2131231331;
	
	/**
	 * The ic_water_drop quartet runs 2131231335 to 2131231338; after it the numbering skips 41
	 * values to 2131231380 for the m3_ block.
	 */
	public static int ic_water_drop_bottom_radius = 2131231335;
	
	public static int ic_water_drop_height = 2131231336;
	
	public static int ic_water_drop_upper_radius = 2131231337;
	
	public static int ic_water_drop_width = 2131231338;
	
	/**
	 * In the m3_ block, 2131231382 has no field between m3_avd_show_password and m3_password_eye.
	 * The remaining entries, up to m3_tabs_transparent_background at 2131231390, are consecutive.
	 */
	public static int m3_avd_hide_password = 2131231380;
	
	public static int m3_avd_show_password = 2131231381;
	
	public static int m3_password_eye = 2131231383;
	
	public static int m3_popupmenu_background_overlay = 2131231384;
	
	public static int m3_radiobutton_ripple = 2131231385;
	
	public static int m3_selection_control_ripple = 2131231386;
	
	public static int m3_tabs_background = 2131231387;
	
	public static int m3_tabs_line_indicator = 2131231388;
	
	public static int m3_tabs_rounded_line_indicator = 2131231389;
	
	public static int m3_tabs_transparent_background = 2131231390;
	
	/**
	 * The marquee_ block is one consecutive run of 49 values, 2131231396 to 2131231444, so unlike
	 * the ic_ area before it, a reverse lookup inside this range hits no holes.
	 */
	public static int marquee_bass_progress_bar_bg_dot_turn_off = 2131231396;
	
	public static int marquee_bass_progress_bar_bg_turn_off_equalizer = 2131231397;
	
	public static int marquee_bg_check_box_link = 2131231398;
	
	public static int marquee_bg_icon_add_color = 2131231399;
	
	public static int marquee_bg_icon_settings = 2131231400;
	
	public static int marquee_bg_item_screen = 2131231401;
	
	public static int marquee_bg_item_touch_settings = 2131231402;
	
	public static int marquee_btn_top_return_white = 2131231403;
	
	public static int marquee_edit_underline_selected = 2131231404;
	
	public static int marquee_edit_underline_unselected = 2131231405;
	
	public static int marquee_eq_button_off_bg = 2131231406;
	
	public static int marquee_eq_button_off_icon = 2131231407;
	
	public static int marquee_eq_button_on_bg = 2131231408;
	
	public static int marquee_eq_button_on_icon = 2131231409;
	
	/**
	 * marquee_home_bg10_2 precedes marquee_home_bg1_1 because the character 0 sorts before the
	 * underscore, so bg10_2 takes 2131231410 and bg1_1 takes the next value, 2131231411.
	 */
	public static int marquee_home_bg10_2 = 2131231410;
	
	public static int marquee_home_bg1_1 = 2131231411;
	
	public static int marquee_home_bg1_2 = 2131231412;
	
	public static int marquee_home_button1 = 2131231413;
	
	public static int marquee_home_button1_2 = 2131231414;
	
	public static int marquee_home_button1_on = 2131231415;
	
	public static int marquee_home_button1_open = 2131231416;
	
	public static int marquee_home_button_no = 2131231417;
	
	public static int marquee_home_button_no2 = 2131231418;
	
	public static int marquee_ic_color_delete = 2131231419;
	
	public static int marquee_ic_color_done = 2131231420;
	
	public static int marquee_ic_color_edit = 2131231421;
	
	public static int marquee_ic_edgelight_check = 2131231422;
	
	public static int marquee_ic_edgelight_checked = 2131231423;
	
	public static int marquee_ic_edgelight_link_check = 2131231424;
	
	public static int marquee_ic_notification_bar_icon_close_exit_on = 2131231425;
	
	public static int marquee_ic_revolving_lamp_arrow = 2131231426;
	
	public static int marquee_ic_revolving_lamp_color_add = 2131231427;
	
	public static int marquee_ic_revolving_lamp_color_delete = 2131231428;
	
	public static int marquee_ic_revolving_lamp_color_pick = 2131231429;
	
	public static int marquee_ic_revolving_lamp_floating_window = 2131231430;
	
	public static int marquee_ic_revolving_lamp_floating_window_black = 2131231431;
	
	public static int marquee_ic_revolving_lamp_radian = 2131231432;
	
	/**
	 * The radian entries run from the unsuffixed radian at 2131231432 through radian01 to radian04
	 * at 2131231436, so for the two-digit suffixes the value is 2131231432 plus the suffix number.
	 */
	public static int marquee_ic_revolving_lamp_radian01 = 2131231433;
	
	public static int marquee_ic_revolving_lamp_radian02 = 2131231434;
	
	public static int marquee_ic_revolving_lamp_radian03 = 2131231435;
	
	public static int marquee_ic_revolving_lamp_radian04 = 2131231436;
	
	public static int marquee_ic_revolving_lamp_speed = 2131231437;
	
	public static int marquee_ic_revolving_lamp_width = 2131231438;
	
	/**
	 * The four marquee_icon_edgelight entries are numbered 01 to 04 in their names and take
	 * consecutive values 2131231439 to 2131231442. Here the suffix order and the value order agree
	 * because the suffixes have equal length.
	 */
	public static int marquee_icon_edgelight_01_outerradian = 2131231439;
	
	public static int marquee_icon_edgelight_02_radian = 2131231440;
	
	public static int marquee_icon_edgelight_03_width = 2131231441;
	
	public static int marquee_icon_edgelight_04_speed = 2131231442;
	
	public static int marquee_seek_bar_progress = 2131231443;
	
	public static int marquee_seek_bar_thumb = 2131231444;
	
	/**
	 * The material_ entries run consecutively from 2131231445 to 2131231454, directly after the
	 * marquee_ block. Eleven values, 2131231455 to 2131231465, then precede
	 * mtrl_bottomsheet_drag_handle.
	 */
	public static int material_cursor_drawable = 2131231445;
	
	public static int material_ic_calendar_black_24dp = 2131231446;
	
	public static int material_ic_clear_black_24dp = 2131231447;
	
	public static int material_ic_edit_black_24dp = 2131231448;
	
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231449;
	
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231450;
	
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231451;
	
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231452;
	
	public static int material_ic_menu_arrow_down_black_24dp = 2131231453;
	
	public static int material_ic_menu_arrow_up_black_24dp = 2131231454;
	
	/**
	 * The mtrl_ block runs without gaps from 2131231466 to 2131231502, 37 entries. Its checkbox
	 * and switch names stay in plain character order, so mtrl_switch_thumb_checked_unchecked sorts
	 * before mtrl_switch_thumb_pressed.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131231466;
	
	public static int mtrl_checkbox_button = 2131231467;
	
	public static int mtrl_checkbox_button_checked_unchecked = 2131231468;
	
	public static int mtrl_checkbox_button_icon = 2131231469;
	
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231470;
	
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231471;
	
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231472;
	
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231473;
	
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231474;
	
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231475;
	
	public static int mtrl_checkbox_button_unchecked_checked = 2131231476;
	
	public static int mtrl_dialog_background = 2131231477;
	
	public static int mtrl_dropdown_arrow = 2131231478;
	
	public static int mtrl_ic_arrow_drop_down = 2131231479;
	
	public static int mtrl_ic_arrow_drop_up = 2131231480;
	
	public static int mtrl_ic_cancel = 2131231481;
	
	public static int mtrl_ic_check_mark = 2131231482;
	
	public static int mtrl_ic_checkbox_checked = 2131231483;
	
	public static int mtrl_ic_checkbox_unchecked = 2131231484;
	
	public static int mtrl_ic_error = 2131231485;
	
	public static int mtrl_ic_indeterminate = 2131231486;
	
	public static int mtrl_navigation_bar_item_background = 2131231487;
	
	public static int mtrl_popupmenu_background = 2131231488;
	
	public static int mtrl_popupmenu_background_overlay = 2131231489;
	
	public static int mtrl_switch_thumb = 2131231490;
	
	public static int mtrl_switch_thumb_checked = 2131231491;
	
	public static int mtrl_switch_thumb_checked_pressed = 2131231492;
	
	public static int mtrl_switch_thumb_checked_unchecked = 2131231493;
	
	public static int mtrl_switch_thumb_pressed = 2131231494;
	
	public static int mtrl_switch_thumb_pressed_checked = 2131231495;
	
	public static int mtrl_switch_thumb_pressed_unchecked = 2131231496;
	
	public static int mtrl_switch_thumb_unchecked = 2131231497;
	
	public static int mtrl_switch_thumb_unchecked_checked = 2131231498;
	
	public static int mtrl_switch_thumb_unchecked_pressed = 2131231499;
	
	public static int mtrl_switch_track = 2131231500;
	
	public static int mtrl_switch_track_decoration = 2131231501;
	
	public static int mtrl_tabs_default_indicator = 2131231502;
	
	/**
	 * navigation_empty_icon at 2131231503 ends that run; the next three values, 2131231504 to
	 * 2131231506, have no field before the notification_ block.
	 */
	public static int navigation_empty_icon = 2131231503;
	
	/**
	 * The notification_ entries cover 2131231507 to 2131231514 and resume at 2131231516, so
	 * 2131231515 is a one-value hole between notification_icon_background and
	 * notification_template_icon_bg.
	 */
	public static int notification_action_background = 2131231507;
	
	public static int notification_bg = 2131231508;
	
	public static int notification_bg_low = 2131231509;
	
	public static int notification_bg_low_normal = 2131231510;
	
	public static int notification_bg_low_pressed = 2131231511;
	
	public static int notification_bg_normal = 2131231512;
	
	public static int notification_bg_normal_pressed = 2131231513;
	
	public static int notification_icon_background = 2131231514;
	
	public static int notification_template_icon_bg = 2131231516;
	
	public static int notification_template_icon_low_bg = 2131231517;
	
	public static int notification_tile_bg = 2131231518;
	
	/**
	 * notify_panel_notification_icon_bg sorts after all notification_ names because "notify"
	 * differs from "notification" at the sixth letter. The following field skips 64 values, from
	 * 2131231519 to 2131231584.
	 */
	public static int notify_panel_notification_icon_bg = 2131231519;
	
	public static int test_level_drawable = 2131231584;
	
	/**
	 * The tooltip pair sits ten values above test_level_drawable, and tooltip_frame_light at
	 * 2131231596 holds the largest value of any field in this class.
	 */
	public static int tooltip_frame_dark = 2131231595;
	
	public static int tooltip_frame_light = 2131231596;
}
