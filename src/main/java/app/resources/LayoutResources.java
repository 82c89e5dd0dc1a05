/*
 * Maps layout names to fixed int identifiers as public static final constants, with no methods or
 * state. Values rise strictly from 2131427328 to 2131427441, a range above every DrawableResources
 * value and below every StringResources value.
 */
package app.resources;

public final class LayoutResources
{
	/**
	 * As constant variables, these values are inlined by javac into each class that reads them, so
	 * renumbering here requires the callers to be recompiled too. The first 28 entries, down to
	 * abc_tooltip, take the consecutive values 2131427328 through 2131427355.
	 */
	public static final int abc_action_bar_title_item = 2131427328;
	public static final int abc_action_bar_up_container = 2131427329;
	public static final int abc_action_menu_item_layout = 2131427330;
	public static final int abc_action_menu_layout = 2131427331;
	public static final int abc_action_mode_bar = 2131427332;
	public static final int abc_action_mode_close_item_material = 2131427333;
	public static final int abc_activity_chooser_view = 2131427334;
	public static final int abc_activity_chooser_view_list_item = 2131427335;
	public static final int abc_alert_dialog_button_bar_material = 2131427336;
	public static final int abc_alert_dialog_material = 2131427337;
	public static final int abc_alert_dialog_title_material = 2131427338;
	public static final int abc_cascading_menu_item_layout = 2131427339;
	public static final int abc_dialog_title_material = 2131427340;
	public static final int abc_expanded_menu_layout = 2131427341;
	public static final int abc_list_menu_item_checkbox = 2131427342;
	public static final int abc_list_menu_item_icon = 2131427343;
	public static final int abc_list_menu_item_layout = 2131427344;
	public static final int abc_list_menu_item_radio = 2131427345;
	public static final int abc_popup_menu_header_item_layout = 2131427346;
	public static final int abc_popup_menu_item_layout = 2131427347;
	public static final int abc_screen_content_include = 2131427348;
	public static final int abc_screen_simple = 2131427349;
	public static final int abc_screen_simple_overlay_action_mode = 2131427350;
	public static final int abc_screen_toolbar = 2131427351;
	public static final int abc_search_dropdown_item_icons_2line = 2131427352;
	public static final int abc_search_view = 2131427353;
	public static final int abc_select_dialog_material = 2131427354;
	public static final int abc_tooltip = 2131427355;
	/**
	 * From here on the numbers skip: 2131427371 follows 2131427355. Later, 2131427423 through
	 * 2131427428, 2131427431 through 2131427433, 2131427436 and 2131427440 are unused by this
	 * class, while the order stays ascending.
	 */
	public static final int custom_dialog = 2131427371;
	public static final int notification_action = 2131427421;
	public static final int notification_action_tombstone = 2131427422;
	public static final int notification_template_custom_big = 2131427429;
	public static final int notification_template_icon_group = 2131427430;
	public static final int notification_template_part_chronometer = 2131427434;
	public static final int notification_template_part_time = 2131427435;
	public static final int select_dialog_item_material = 2131427437;
	public static final int select_dialog_multichoice_material = 2131427438;
	public static final int select_dialog_singlechoice_material = 2131427439;
	public static final int support_simple_spinner_dropdown_item = 2131427441;
}
