/*
 * Holds int identifiers for string resources, one public static final constant per name, which
 * callers pass to Android resource lookups such as Context.getString instead of using literal
 * text. Every value shares the upper half 0x7f0f, and the lower half rises as the names run
 * alphabetically. For example, abc_action_bar_home_description is 0x7f0f000c and the next name,
 * abc_action_bar_up_description, is 0x7f0f000d. The class has no state or behaviour beyond these
 * fixed numbers.
 */
package com.google.android.material;

public final class R$string {

  private R$string() {}

  /**
   * Each field is a compile-time constant, so javac copies the value into every class that reads
   * it. If a value here changes but those callers are not recompiled, they keep the old number.
   */
  public static final int abc_action_bar_home_description = 0x7f0f000c;

  public static final int abc_action_bar_up_description = 0x7f0f000d;

  public static final int abc_action_menu_overflow_description = 0x7f0f000e;

  public static final int abc_action_mode_done = 0x7f0f000f;

  public static final int abc_activity_chooser_view_see_all = 0x7f0f0010;

  public static final int abc_activitychooserview_choose_application = 0x7f0f0011;

  /**
   * Values strictly increase down the file, so no two names share an id. Because they are constant
   * expressions, they can also serve as switch case labels without causing a duplicate-label
   * error.
   */
  public static final int abc_capital_off = 0x7f0f0012;

  public static final int abc_capital_on = 0x7f0f0013;

  public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;

  public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;

  public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;

  public static final int abc_menu_function_shortcut_label = 0x7f0f0018;

  public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;

  public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;

  public static final int abc_menu_space_shortcut_label = 0x7f0f001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;

  public static final int abc_prepend_shortcut_label = 0x7f0f001d;

  public static final int abc_search_hint = 0x7f0f001e;

  public static final int abc_searchview_description_clear = 0x7f0f001f;

  public static final int abc_searchview_description_query = 0x7f0f0020;

  public static final int abc_searchview_description_search = 0x7f0f0021;

  public static final int abc_searchview_description_submit = 0x7f0f0022;

  public static final int abc_searchview_description_voice = 0x7f0f0023;

  public static final int abc_shareactionprovider_share_with = 0x7f0f0024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;

  public static final int abc_toolbar_collapse_description = 0x7f0f0026;

  /**
   * The value steps from 0x7f0f0026 on the line above to 0x7f0f004f here, so ids are not
   * consecutive. Never derive one id from another by adding an offset; always reference the named
   * constant.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f0f004f;

  public static final int bottom_sheet_behavior = 0x7f0f0050;

  public static final int character_counter_content_description = 0x7f0f0052;

  public static final int character_counter_overflowed_content_description = 0x7f0f0053;

  public static final int character_counter_pattern = 0x7f0f0054;

  public static final int chip_text = 0x7f0f0055;

  public static final int clear_text_end_icon_content_description = 0x7f0f0056;

  public static final int error_icon_content_description = 0x7f0f0060;

  public static final int exposed_dropdown_menu_content_description = 0x7f0f0067;

  public static final int fab_transformation_scrim_behavior = 0x7f0f0068;

  public static final int fab_transformation_sheet_behavior = 0x7f0f0069;

  /**
   * This is another jump, from 0x7f0f0069 to 0x7f0f00ff. The alphabetical ordering still holds,
   * since "hide" sorts after "fab".
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00ff;

  public static final int icon_content_description = 0x7f0f011c;

  public static final int item_view_role_description = 0x7f0f0137;

  public static final int material_slider_range_end = 0x7f0f014b;

  public static final int material_slider_range_start = 0x7f0f014c;

  /**
   * From here to the line declaring mtrl_picker_toggle_to_year_selection, the values run
   * 0x7f0f014d through 0x7f0f016f without a break. That is 0x16f minus 0x14d plus one, or 35
   * consecutive ids for 35 names.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f0f014d;

  public static final int mtrl_chip_close_icon_content_description = 0x7f0f014e;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0f014f;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f0150;

  public static final int mtrl_picker_a11y_next_month = 0x7f0f0151;

  public static final int mtrl_picker_a11y_prev_month = 0x7f0f0152;

  public static final int mtrl_picker_announce_current_selection = 0x7f0f0153;

  public static final int mtrl_picker_cancel = 0x7f0f0154;

  public static final int mtrl_picker_confirm = 0x7f0f0155;

  public static final int mtrl_picker_date_header_selected = 0x7f0f0156;

  public static final int mtrl_picker_date_header_title = 0x7f0f0157;

  public static final int mtrl_picker_date_header_unselected = 0x7f0f0158;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f0f0159;

  public static final int mtrl_picker_invalid_format = 0x7f0f015a;

  public static final int mtrl_picker_invalid_format_example = 0x7f0f015b;

  public static final int mtrl_picker_invalid_format_use = 0x7f0f015c;

  public static final int mtrl_picker_invalid_range = 0x7f0f015d;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f0f015e;

  public static final int mtrl_picker_out_of_range = 0x7f0f015f;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f0160;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f0161;

  public static final int mtrl_picker_range_header_selected = 0x7f0f0162;

  public static final int mtrl_picker_range_header_title = 0x7f0f0163;

  public static final int mtrl_picker_range_header_unselected = 0x7f0f0164;

  public static final int mtrl_picker_save = 0x7f0f0165;

  public static final int mtrl_picker_text_input_date_hint = 0x7f0f0166;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f0167;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f0168;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f0f0169;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f0f016a;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f0f016b;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f016c;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f0f016d;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f016e;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f0f016f;

  /**
   * After the unbroken run ends at 0x7f0f016f, the numbering jumps to 0x7f0f0175 here. Adjacent
   * names therefore do not imply adjacent values.
   */
  public static final int password_toggle_content_description = 0x7f0f0175;

  public static final int path_password_eye = 0x7f0f0176;

  public static final int path_password_eye_mask_strike_through = 0x7f0f0177;

  public static final int path_password_eye_mask_visible = 0x7f0f0178;

  public static final int path_password_strike_through = 0x7f0f0179;

  public static final int search_menu_title = 0x7f0f0181;

  /**
   * This is the largest value in the class. Every id declared here lies between 0x7f0f000c and
   * 0x7f0f0182 inclusive, so a number outside that range is none of these constants.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0f0182;
}
