/*
 * Maps each drawable resource name to a fixed int identifier, with one public static final field
 * per drawable inside a final class that cannot be instantiated. No method runs and no state
 * changes. The ints are the form Android's resource APIs take, and those APIs resolve an ID to the
 * actual image or XML drawable. Every value is a compile-time constant, so the Java compiler
 * copies it into each class that reads it. A class compiled against older values keeps those older
 * numbers until it is recompiled.
 */
package com.meldatro.h5app;

/**
 * The $ is a legal identifier character, so this is an ordinary top-level class in the package. It
 * holds 197 int fields, counted from 0x7f070006 through 0x7f0700ca in steps of one: 0xca minus
 * 0x06 is 0xc4, or 196, plus one.
 */
public final class R$drawable {
  /**
   * Values follow the Android resource-ID layout. The top byte 0x7f marks the app's own package.
   * The next byte, 0x07 for every field here, is the resource type shared by this whole class. The
   * low 16 bits are the entry index, 0x0006 for this first name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  
  /**
   * Entry indices rise by exactly one per field, in the order the names sort, so this second name
   * gets 0x0007. No two fields share a value, which lets code compare two of these ints with == to
   * tell drawables apart.
   */
  public static final int abc_action_bar_item_background_material=0x7f070007;
  
  public static final int abc_btn_borderless_material=0x7f070008;
  
  public static final int abc_btn_check_material=0x7f070009;
  
  /**
   * A name that extends another name sorts right after it, so abc_btn_check_material_anim takes
   * 0x7f07000a, one past abc_btn_check_material at 0x7f070009.
   */
  public static final int abc_btn_check_material_anim=0x7f07000a;
  
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;
  
  public static final int abc_btn_colored_material=0x7f07000d;
  
  public static final int abc_btn_default_mtrl_shape=0x7f07000e;
  
  public static final int abc_btn_radio_material=0x7f07000f;
  
  public static final int abc_btn_radio_material_anim=0x7f070010;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;
  
  /**
   * Digit suffixes sort as characters, not as numbers: 00001 comes before 00012 because the
   * strings first differ at '0' versus '1', giving 0x7f070013 and 0x7f070014.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
  
  public static final int abc_cab_background_internal_bg=0x7f070015;
  
  public static final int abc_cab_background_top_material=0x7f070016;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;
  
  public static final int abc_control_background_material=0x7f070018;
  
  public static final int abc_dialog_material_background=0x7f070019;
  
  public static final int abc_edit_text_material=0x7f07001a;
  
  public static final int abc_ic_ab_back_material=0x7f07001b;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
  
  public static final int abc_ic_clear_material=0x7f07001d;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
  
  public static final int abc_ic_go_search_api_material=0x7f07001f;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
  
  public static final int abc_ic_menu_overflow_material=0x7f070022;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;
  
  public static final int abc_ic_search_api_material=0x7f070026;
  
  public static final int abc_ic_star_black_16dp=0x7f070027;
  
  public static final int abc_ic_star_black_36dp=0x7f070028;
  
  public static final int abc_ic_star_black_48dp=0x7f070029;
  
  public static final int abc_ic_star_half_black_16dp=0x7f07002a;
  
  public static final int abc_ic_star_half_black_36dp=0x7f07002b;
  
  public static final int abc_ic_star_half_black_48dp=0x7f07002c;
  
  public static final int abc_ic_voice_search_api_material=0x7f07002d;
  
  public static final int abc_item_background_holo_dark=0x7f07002e;
  
  public static final int abc_item_background_holo_light=0x7f07002f;
  
  public static final int abc_list_divider_material=0x7f070030;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f070031;
  
  public static final int abc_list_focused_holo=0x7f070032;
  
  public static final int abc_list_longpressed_holo=0x7f070033;
  
  public static final int abc_list_pressed_holo_dark=0x7f070034;
  
  public static final int abc_list_pressed_holo_light=0x7f070035;
  
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070036;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f070037;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f070038;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f070039;
  
  public static final int abc_list_selector_holo_dark=0x7f07003a;
  
  public static final int abc_list_selector_holo_light=0x7f07003b;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003c;
  
  public static final int abc_popup_background_mtrl_mult=0x7f07003d;
  
  public static final int abc_ratingbar_indicator_material=0x7f07003e;
  
  public static final int abc_ratingbar_material=0x7f07003f;
  
  public static final int abc_ratingbar_small_material=0x7f070040;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f070041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070043;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f070044;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f070045;
  
  public static final int abc_seekbar_thumb_material=0x7f070046;
  
  public static final int abc_seekbar_tick_mark_material=0x7f070047;
  
  public static final int abc_seekbar_track_material=0x7f070048;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f070049;
  
  public static final int abc_spinner_textfield_background_material=0x7f07004a;
  
  public static final int abc_switch_thumb_material=0x7f07004b;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f07004c;
  
  public static final int abc_tab_indicator_material=0x7f07004d;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004e;
  
  public static final int abc_text_cursor_material=0x7f07004f;
  
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f070050;
  
  public static final int abc_text_select_handle_left_mtrl_light=0x7f070051;
  
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070052;
  
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f070053;
  
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f070054;
  
  public static final int abc_text_select_handle_right_mtrl_light=0x7f070055;
  
  /**
   * The underscore (0x5F) sorts before the letter f (0x66). So every abc_text_ name comes first,
   * ending with abc_text_select_handle_right_mtrl_light at 0x7f070055, and the abc_textfield_
   * names follow from 0x7f070056.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f070056;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f070057;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070058;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070059;
  
  public static final int abc_textfield_search_material=0x7f07005a;
  
  public static final int abc_vector_test=0x7f07005b;
  
  /**
   * Sorting compares whole names, so right after the last abc_ entry (0x7f07005b) the next name,
   * anim_progressbar, takes 0x7f07005c. Prefix groups stay contiguous only because their names
   * share leading characters.
   */
  public static final int anim_progressbar=0x7f07005c;
  
  public static final int avd_hide_password=0x7f07005d;
  
  public static final int avd_show_password=0x7f07005e;
  
  /**
   * The entry index 0x5f equals 95 in decimal, and the low 16 bits alone tell this drawable apart
   * from the others in this class, since the top 16 bits are 0x7f07 throughout.
   */
  public static final int bg_corner_white_down=0x7f07005f;
  
  public static final int bg_loading_dialog=0x7f070060;
  
  public static final int bg_qr_code_remind=0x7f070061;
  
  public static final int bg_splash=0x7f070062;
  
  public static final int btn_checkbox_checked_mtrl=0x7f070063;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f070064;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f070065;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f070066;
  
  public static final int btn_radio_off_mtrl=0x7f070067;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f070068;
  
  public static final int btn_radio_on_mtrl=0x7f070069;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f07006a;
  
  /**
   * The design_ names occupy 0x7f07006b through 0x7f070070, six consecutive entries between the
   * btn_ and down_ names.
   */
  public static final int design_bottom_navigation_item_background=0x7f07006b;
  
  public static final int design_fab_background=0x7f07006c;
  
  public static final int design_ic_visibility=0x7f07006d;
  
  public static final int design_ic_visibility_off=0x7f07006e;
  
  public static final int design_password_eye=0x7f07006f;
  
  public static final int design_snackbar_background=0x7f070070;
  
  public static final int down_progress=0x7f070071;
  
  public static final int ic_calendar_black_24dp=0x7f070072;
  
  public static final int ic_clear_black_24dp=0x7f070073;
  
  public static final int ic_edit_black_24dp=0x7f070074;
  
  public static final int ic_keyboard_arrow_left_black_24dp=0x7f070075;
  
  public static final int ic_keyboard_arrow_right_black_24dp=0x7f070076;
  
  public static final int ic_menu_arrow_down_black_24dp=0x7f070077;
  
  public static final int ic_menu_arrow_up_black_24dp=0x7f070078;
  
  public static final int ic_mtrl_checked_circle=0x7f070079;
  
  public static final int ic_mtrl_chip_checked_black=0x7f07007a;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f07007b;
  
  public static final int ic_mtrl_chip_close_circle=0x7f07007c;
  
  /**
   * line_button's index, 0x7d or 125, places it after every ic_ name because l sorts after i, and
   * before mtrl_dialog_background at 0x7f07007e.
   */
  public static final int line_button=0x7f07007d;
  
  public static final int mtrl_dialog_background=0x7f07007e;
  
  public static final int mtrl_dropdown_arrow=0x7f07007f;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f070080;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f070081;
  
  public static final int mtrl_ic_cancel=0x7f070082;
  
  public static final int mtrl_ic_error=0x7f070083;
  
  public static final int mtrl_popupmenu_background=0x7f070084;
  
  public static final int mtrl_popupmenu_background_dark=0x7f070085;
  
  public static final int mtrl_tabs_default_indicator=0x7f070086;
  
  public static final int navigation_empty_icon=0x7f070087;
  
  /**
   * The notification_ and notify_ names interleave by character. notification_tile_bg at
   * 0x7f070093 precedes notify_panel_notification_icon_bg at 0x7f070094 because 'i' sorts before
   * 'y' at the fifth letter.
   */
  public static final int notification_action_background=0x7f070088;
  
  public static final int notification_bg=0x7f070089;
  
  public static final int notification_bg_low=0x7f07008a;
  
  public static final int notification_bg_low_normal=0x7f07008b;
  
  public static final int notification_bg_low_pressed=0x7f07008c;
  
  public static final int notification_bg_normal=0x7f07008d;
  
  public static final int notification_bg_normal_pressed=0x7f07008e;
  
  public static final int notification_icon=0x7f07008f;
  
  public static final int notification_icon_background=0x7f070090;
  
  public static final int notification_template_icon_bg=0x7f070091;
  
  public static final int notification_template_icon_low_bg=0x7f070092;
  
  public static final int notification_tile_bg=0x7f070093;
  
  public static final int notify_panel_notification_icon_bg=0x7f070094;
  
  public static final int popwindow_bg=0x7f070095;
  
  public static final int popwindow_bg_bottom2=0x7f070096;
  
  public static final int popwindow_bg_gray=0x7f070097;
  
  public static final int popwindow_bg_top2=0x7f070098;
  
  public static final int progressbar_back=0x7f070099;
  
  public static final int progressbar_blue=0x7f07009a;
  
  public static final int progressbar_horizontal=0x7f07009b;
  
  public static final int progressbar_horizontal_blue=0x7f07009c;
  
  /**
   * The qmui_ group runs from 0x7f07009d to 0x7f0700bd. That is 0xbd minus 0x9d, or 32, plus one,
   * for 33 entries in one contiguous block.
   */
  public static final int qmui_divider=0x7f07009d;
  
  public static final int qmui_divider_bottom_bitmap=0x7f07009e;
  
  public static final int qmui_divider_top_bitmap=0x7f07009f;
  
  public static final int qmui_icon_checkbox_checked=0x7f0700a0;
  
  public static final int qmui_icon_checkbox_normal=0x7f0700a1;
  
  public static final int qmui_icon_checkmark=0x7f0700a2;
  
  public static final int qmui_icon_chevron=0x7f0700a3;
  
  public static final int qmui_icon_notify_done=0x7f0700a4;
  
  public static final int qmui_icon_notify_error=0x7f0700a5;
  
  public static final int qmui_icon_notify_info=0x7f0700a6;
  
  public static final int qmui_icon_popup_close=0x7f0700a7;
  
  public static final int qmui_icon_popup_close_with_bg=0x7f0700a8;
  
  public static final int qmui_icon_pull_down=0x7f0700a9;
  
  public static final int qmui_icon_quick_action_more_arrow_left=0x7f0700aa;
  
  public static final int qmui_icon_quick_action_more_arrow_right=0x7f0700ab;
  
  public static final int qmui_icon_scroll_bar=0x7f0700ac;
  
  public static final int qmui_icon_switch_checked=0x7f0700ad;
  
  public static final int qmui_icon_switch_normal=0x7f0700ae;
  
  public static final int qmui_icon_tip_new=0x7f0700af;
  
  public static final int qmui_icon_topbar_back=0x7f0700b0;
  
  public static final int qmui_popup_arrow_down=0x7f0700b1;
  
  public static final int qmui_popup_bg=0x7f0700b2;
  
  /**
   * qmui_s_checkbox follows qmui_popup_bg at 0x7f0700b2 because 's' sorts after 'p', so it takes
   * 0x7f0700b3.
   */
  public static final int qmui_s_checkbox=0x7f0700b3;
  
  public static final int qmui_s_icon_switch=0x7f0700b4;
  
  public static final int qmui_s_list_item_bg_1=0x7f0700b5;
  
  public static final int qmui_s_list_item_bg_2=0x7f0700b6;
  
  public static final int qmui_s_switch_thumb=0x7f0700b7;
  
  public static final int qmui_s_switch_track=0x7f0700b8;
  
  /**
   * qmui_s_switch_track (0x7f0700b8) comes before qmui_switch_thumb (0x7f0700b9). After "qmui_s",
   * the first name continues with '_' (0x5F) and the second with 'w' (0x77), and the lower
   * character sorts first.
   */
  public static final int qmui_switch_thumb=0x7f0700b9;
  
  public static final int qmui_switch_thumb_checked=0x7f0700ba;
  
  public static final int qmui_switch_track=0x7f0700bb;
  
  public static final int qmui_switch_track_checked=0x7f0700bc;
  
  public static final int qmui_tips_point=0x7f0700bd;
  
  /**
   * round_corner at 0x7f0700be starts the run of names beginning with r and s. The sha_ names that
   * follow sort after sel_ because 'h' comes after 'e'.
   */
  public static final int round_corner=0x7f0700be;
  
  public static final int sel_bg_button=0x7f0700bf;
  
  public static final int sha_bg_button_dark_red=0x7f0700c0;
  
  public static final int sha_bg_button_disable=0x7f0700c1;
  
  public static final int sha_bg_button_normal=0x7f0700c2;
  
  public static final int sha_bg_button_pressed=0x7f0700c3;
  
  public static final int splash_bg=0x7f0700c4;
  
  public static final int splash_logo_bottom=0x7f0700c5;
  
  public static final int splash_logo_top=0x7f0700c6;
  
  /**
   * Short names get no special slot. start sorts between splash_logo_top and
   * test_custom_background, so it simply takes the next index, 0x7f0700c7.
   */
  public static final int start=0x7f0700c7;
  
  public static final int test_custom_background=0x7f0700c8;
  
  public static final int tooltip_frame_dark=0x7f0700c9;
  
  /**
   * This is the last and highest value, 0x7f0700ca. Because values follow name order here, a
   * drawable whose name sorted between two existing names would push every later index up by one.
   * Code that stores these numbers outside the build, or reads them from classes compiled earlier,
   * can therefore end up holding a different drawable's ID.
   */
  public static final int tooltip_frame_light=0x7f0700ca;
  
  /**
   * The private constructor stops outside code from creating instances, and final stops
   * subclassing. The class only holds its static constants, and reading a field needs no object.
   */
  private R$drawable() {}
}
