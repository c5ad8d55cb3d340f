/*
 * Holds named int constants that other classes read directly, with no methods. Fields with a
 * declaration value are compile-time constants that the compiler copies into referencing classes.
 * The blank finals are assigned once by the static block when the class initializes, so they are
 * read at runtime.
 */
package app.resources;

public final class LayoutIds
{
  /**
   * This blank final gets 2131492864, the lowest value in the class, from the static block.
   * Reading it from elsewhere triggers this class's initialization.
   */
  public static final int abc_action_bar_title_item;
  /**
   * As a constant variable, 2131492865 is copied into callers at compile time, so callers must be
   * recompiled if it changes.
   */
  public static final int abc_action_bar_up_container = 2131492865;
  public static final int abc_action_menu_item_layout;
  public static final int abc_action_menu_layout;
  public static final int abc_action_mode_bar = 2131492868;
  public static final int abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view = 2131492870;
  public static final int abc_activity_chooser_view_list_item = 2131492871;
  public static final int abc_alert_dialog_button_bar_material = 2131492872;
  public static final int abc_alert_dialog_material = 2131492873;
  public static final int abc_alert_dialog_title_material = 2131492874;
  public static final int abc_cascading_menu_item_layout;
  public static final int abc_dialog_title_material;
  public static final int abc_expanded_menu_layout;
  public static final int abc_list_menu_item_checkbox;
  public static final int abc_list_menu_item_icon;
  public static final int abc_list_menu_item_layout;
  public static final int abc_list_menu_item_radio;
  public static final int abc_popup_menu_header_item_layout;
  public static final int abc_popup_menu_item_layout;
  public static final int abc_screen_content_include = 2131492884;
  public static final int abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line;
  public static final int abc_search_view;
  public static final int abc_select_dialog_material = 2131492890;
  /**
   * The abc_ values run without gaps from 2131492864 to 2131492891 here, in declaration order.
   */
  public static final int abc_tooltip;
  /**
   * After the abc_ run the values jump to 2131492970. Later groups occupy 2131493156 to 2131493161
   * and 2131493193 to 2131493195.
   */
  public static final int custom_dialog = 2131492970;
  public static final int notification_action = 2131493156;
  public static final int notification_action_tombstone = 2131493157;
  public static final int notification_template_custom_big = 2131493158;
  public static final int notification_template_icon_group = 2131493159;
  public static final int notification_template_part_chronometer = 2131493160;
  public static final int notification_template_part_time = 2131493161;
  public static final int select_dialog_item_material = 2131493193;
  public static final int select_dialog_multichoice_material = 2131493194;
  public static final int select_dialog_singlechoice_material = 2131493195;
  public static final int support_simple_spinner_dropdown_item;
  
  /**
   * The block assigns exactly the 20 blank finals declared above, each once, ending with
   * 2131493198.
   */
  static
  {
    abc_action_bar_title_item = 2131492864;
    abc_action_menu_item_layout = 2131492866;
    abc_action_menu_layout = 2131492867;
    abc_action_mode_close_item_material = 2131492869;
    abc_cascading_menu_item_layout = 2131492875;
    abc_dialog_title_material = 2131492876;
    abc_expanded_menu_layout = 2131492877;
    abc_list_menu_item_checkbox = 2131492878;
    abc_list_menu_item_icon = 2131492879;
    abc_list_menu_item_layout = 2131492880;
    abc_list_menu_item_radio = 2131492881;
    abc_popup_menu_header_item_layout = 2131492882;
    abc_popup_menu_item_layout = 2131492883;
    abc_screen_simple = 2131492885;
    abc_screen_simple_overlay_action_mode = 2131492886;
    abc_screen_toolbar = 2131492887;
    abc_search_dropdown_item_icons_2line = 2131492888;
    abc_search_view = 2131492889;
    abc_tooltip = 2131492891;
    support_simple_spinner_dropdown_item = 2131493198;
  }
}
