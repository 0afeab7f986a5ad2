/*
 * Holds one public static final int per layout name. Because each value is a constant expression,
 * the compiler copies it into every class that reads it. Changing a value here therefore has no
 * effect on those classes until they are recompiled too.
 */
package unnamed;

public final class LayoutIds {
    /**
     * Fields are listed alphabetically, not by value; this one's value falls between
     * abc_select_dialog_material and activity_homepage.
     */
    public static final int about = 2130903065;
    /**
     * The abc_ entries take consecutive values from 2130903040 up to 2130903064.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * From here on, each field's value is one more than the field before it, ending at 2130903130.
     */
    public static final int activity_homepage = 2130903066;
    public static final int activity_login = 2130903067;
    public static final int allowed_application_layout = 2130903068;
    public static final int allowed_vpn_apps = 2130903069;
    public static final int api_confirm = 2130903070;
    public static final int banner_mopubview = 2130903071;
    public static final int basic_settings = 2130903072;
    public static final int config_converter = 2130903073;
    public static final int connection_fab = 2130903074;
    public static final int connections = 2130903075;
    /**
     * The design_ entries are consecutive, from 2130903076 to 2130903086.
     */
    public static final int design_layout_snackbar = 2130903076;
    public static final int design_layout_snackbar_include = 2130903077;
    public static final int design_layout_tab_icon = 2130903078;
    public static final int design_layout_tab_text = 2130903079;
    public static final int design_menu_item_action_area = 2130903080;
    public static final int design_navigation_item = 2130903081;
    public static final int design_navigation_item_header = 2130903082;
    public static final int design_navigation_item_separator = 2130903083;
    public static final int design_navigation_item_subheader = 2130903084;
    public static final int design_navigation_menu = 2130903085;
    public static final int design_navigation_menu_item = 2130903086;
    public static final int dialog_ad__actions_above = 2130903087;
    public static final int dialog_ad__actions_below = 2130903088;
    public static final int dialog_ad__element_header = 2130903089;
    public static final int faq = 2130903090;
    public static final int faqcard = 2130903091;
    public static final int file_dialog = 2130903092;
    public static final int file_dialog_inline = 2130903093;
    public static final int file_dialog_main = 2130903094;
    public static final int file_dialog_row = 2130903095;
    public static final int file_select = 2130903096;
    public static final int fragment_senddump = 2130903097;
    public static final int keystore_selector = 2130903098;
    public static final int layout_terms_of_service = 2130903099;
    public static final int log_fragment = 2130903100;
    public static final int log_silders = 2130903101;
    public static final int log_window = 2130903102;
    public static final int main_activity = 2130903103;
    /**
     * The notification_ entries are consecutive, from 2130903104 to 2130903111.
     */
    public static final int notification_media_action = 2130903104;
    public static final int notification_media_cancel_action = 2130903105;
    public static final int notification_template_big_media = 2130903106;
    public static final int notification_template_big_media_narrow = 2130903107;
    public static final int notification_template_lines = 2130903108;
    public static final int notification_template_media = 2130903109;
    public static final int notification_template_part_chronometer = 2130903110;
    public static final int notification_template_part_time = 2130903111;
    public static final int padersliding_tab = 2130903112;
    public static final int profile_list_fabs = 2130903113;
    public static final int save_fab = 2130903114;
    public static final int select_dialog_item_material = 2130903115;
    public static final int select_dialog_multichoice_material = 2130903116;
    public static final int select_dialog_singlechoice_material = 2130903117;
    public static final int server_card = 2130903118;
    public static final int server_footer = 2130903119;
    public static final int settings_usereditable = 2130903120;
    public static final int share_fab = 2130903121;
    public static final int splash_activity = 2130903122;
    public static final int support_simple_spinner_dropdown_item = 2130903123;
    public static final int tabs = 2130903124;
    public static final int tlsremote = 2130903125;
    public static final int userpass = 2130903126;
    public static final int viewconfig = 2130903127;
    public static final int vpn_list_item = 2130903128;
    public static final int vpn_profile_list = 2130903129;
    public static final int vpnstatus = 2130903130;
}
