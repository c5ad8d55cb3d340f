/*
 * Holds named int constants that other classes read directly, with no methods and no per-instance
 * state. Some fields get their value where they are declared, and the rest are blank finals filled
 * in by the static block, which runs once when the class is first initialized. The choice matters
 * to callers. Declared values are compile-time constants that the compiler copies into each
 * referencing class, while block-assigned values are read from this class at runtime.
 */
package app.resources;

/**
 * Every field is static, so an instance would carry nothing, and final stops subclasses from
 * adding any.
 */
public final class DrawableIds
{
  /**
   * This is a blank final, so Java requires the static block to assign it exactly once or the
   * class will not compile. Reading it from another class makes this class initialize first, which
   * runs that block.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  /**
   * This is a constant variable, so the compiler copies 2131230745 into every class that
   * references it. Changing it here without recompiling those classes leaves the old number in
   * them. Unlike the blank final above, it can also serve as a switch case label.
   */
  public static final int abc_action_bar_item_background_material = 2131230745;
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  /**
   * The abc_ values run without gaps in declaration order, from 2131230744 up to 2131230822. That
   * holds whether a value is set here or in the static block. For example, 2131230748, set in the
   * block for abc_btn_check_material_anim, sits between 2131230747 and 2131230749.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230757;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230758;
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_control_background_material = 2131230762;
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  public static final int abc_ic_ab_back_material;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230766;
  public static final int abc_ic_clear_material = 2131230767;
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_go_search_api_material = 2131230769;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_overflow_material = 2131230772;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_ic_search_api_material = 2131230776;
  public static final int abc_ic_voice_search_api_material = 2131230777;
  public static final int abc_item_background_holo_dark = 2131230778;
  public static final int abc_item_background_holo_light = 2131230779;
  public static final int abc_list_divider_material = 2131230780;
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_list_focused_holo = 2131230782;
  public static final int abc_list_longpressed_holo = 2131230783;
  public static final int abc_list_pressed_holo_dark = 2131230784;
  public static final int abc_list_pressed_holo_light = 2131230785;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230786;
  public static final int abc_list_selector_background_transition_holo_light = 2131230787;
  public static final int abc_list_selector_disabled_holo_dark = 2131230788;
  public static final int abc_list_selector_disabled_holo_light = 2131230789;
  public static final int abc_list_selector_holo_dark = 2131230790;
  public static final int abc_list_selector_holo_light = 2131230791;
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230801;
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_star_black_48dp;
  public static final int abc_star_half_black_48dp;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230812;
  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl;
  public static final int abc_text_select_handle_middle_mtrl;
  public static final int abc_text_select_handle_right_mtrl;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;
  /**
   * This value, 2131230822, is the last of the abc_ run, and the next field jumps to 2131230899.
   */
  public static final int abc_vector_test = 2131230822;
  /**
   * The btn_ fields take eight consecutive values, 2131230899 through 2131230906, all set at
   * declaration.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230899;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230900;
  public static final int btn_checkbox_unchecked_mtrl = 2131230901;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230902;
  public static final int btn_radio_off_mtrl = 2131230903;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230904;
  public static final int btn_radio_on_mtrl = 2131230905;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230906;
  /**
   * The notification fields take twelve consecutive values, 2131231100 through 2131231111.
   */
  public static final int notification_action_background = 2131231100;
  public static final int notification_bg = 2131231101;
  public static final int notification_bg_low = 2131231102;
  public static final int notification_bg_low_normal = 2131231103;
  public static final int notification_bg_low_pressed = 2131231104;
  public static final int notification_bg_normal = 2131231105;
  public static final int notification_bg_normal_pressed = 2131231106;
  public static final int notification_icon_background = 2131231107;
  public static final int notification_template_icon_bg = 2131231108;
  public static final int notification_template_icon_low_bg = 2131231109;
  public static final int notification_tile_bg = 2131231110;
  public static final int notify_panel_notification_icon_bg = 2131231111;
  /**
   * The two tooltip values, 2131231150 and 2131231151, are the highest in the class. They are
   * still below Integer.MAX_VALUE (2147483647), so every literal fits in an int without overflow.
   */
  public static final int tooltip_frame_dark = 2131231150;
  public static final int tooltip_frame_light = 2131231151;
  
  /**
   * The block runs once, in textual order, during class initialization, and it must assign every
   * blank final exactly once. Dropping an assignment or adding a second one is a compile error.
   * Because the fields it sets are not constant expressions, their values are not inlined into
   * other classes and cannot label switch cases.
   */
  static
  {
    // Each assignment is a plain literal, so the order inside the block does not change any value.
    // This one fills 2131230744, just below the 2131230745 declared for
    // abc_action_bar_item_background_material.
    abc_ab_share_pack_mtrl_alpha = 2131230744;
    abc_btn_borderless_material = 2131230746;
    abc_btn_check_material = 2131230747;
    abc_btn_check_material_anim = 2131230748;
    abc_btn_colored_material = 2131230751;
    abc_btn_default_mtrl_shape = 2131230752;
    abc_btn_radio_material = 2131230753;
    abc_btn_radio_material_anim = 2131230754;
    abc_cab_background_internal_bg = 2131230759;
    abc_cab_background_top_material = 2131230760;
    abc_cab_background_top_mtrl_alpha = 2131230761;
    abc_dialog_material_background = 2131230763;
    abc_edit_text_material = 2131230764;
    abc_ic_ab_back_material = 2131230765;
    abc_ic_commit_search_api_mtrl_alpha = 2131230768;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230770;
    abc_ic_menu_cut_mtrl_alpha = 2131230771;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230773;
    abc_ic_menu_selectall_mtrl_alpha = 2131230774;
    abc_ic_menu_share_mtrl_alpha = 2131230775;
    abc_list_divider_mtrl_alpha = 2131230781;
    abc_menu_hardkey_panel_mtrl_mult = 2131230792;
    abc_popup_background_mtrl_mult = 2131230793;
    abc_ratingbar_indicator_material = 2131230794;
    abc_ratingbar_material = 2131230795;
    abc_ratingbar_small_material = 2131230796;
    abc_seekbar_thumb_material = 2131230802;
    abc_seekbar_tick_mark_material = 2131230803;
    abc_seekbar_track_material = 2131230804;
    abc_spinner_mtrl_am_alpha = 2131230805;
    abc_spinner_textfield_background_material = 2131230806;
    abc_star_black_48dp = 2131230807;
    abc_star_half_black_48dp = 2131230808;
    abc_switch_thumb_material = 2131230809;
    abc_switch_track_mtrl_alpha = 2131230810;
    abc_tab_indicator_material = 2131230811;
    abc_text_cursor_material = 2131230813;
    abc_text_select_handle_left_mtrl = 2131230814;
    abc_text_select_handle_middle_mtrl = 2131230815;
    abc_text_select_handle_right_mtrl = 2131230816;
    abc_textfield_activated_mtrl_alpha = 2131230817;
    abc_textfield_default_mtrl_alpha = 2131230818;
    abc_textfield_search_activated_mtrl_alpha = 2131230819;
    abc_textfield_search_default_mtrl_alpha = 2131230820;
    // This is the last of the 45 assignments, and 2131230821 is one below the declared
    // abc_vector_test value.
    abc_textfield_search_material = 2131230821;
  }
}
