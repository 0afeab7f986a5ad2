/*
 * Gives 562 names each a distinct int value as public static final fields, for other code to read
 * by name. Taken together the values fill 2131099648 through 2131100209 with no gap and no repeat.
 * They split into numeric blocks: abc_, common_, one lone value, a first block of uppercase and
 * ab_ names, a long main run and a second run. The listing is ordered by name, not by value, so
 * neighbouring lines can come from different blocks. Names sort in case-sensitive character-code
 * order, which puts uppercase-initial names such as Search first, ab_ before abc_, and
 * UpdateCheckerEx_ before UpdateChecker_.
 */
package unnamed;

/**
 * Every field is a static final int with a constant initializer, so each is a compile-time
 * constant: the compiler copies the number into every class that reads it. Editing a value here
 * does not reach callers already compiled against the old one until they are rebuilt too. The same
 * rule lets these names serve as switch case labels.
 */
public final class StringResourceIdsByName {
    /**
     * This first block, running through ab_vpn_reachability_44_title, holds 2131099697 to
     * 2131099733 in unbroken steps of one, 37 values. Its first and last numbers are not the
     * class's lowest or highest. Code that takes the first or last field as the range bound would
     * get the wrong answer.
     */
    public static final int PullNotification_cancel = 2131099697;
    /**
     * Subtracting the lowest value, 2131099648, maps every field onto 0 to 561, so an array of 562
     * slots indexed by that offset holds exactly one entry per field. Here 2131099698 minus
     * 2131099648 gives 50, and PullNotification_cancel lands on 49.
     */
    public static final int PullNotification_ok = 2131099698;
    /**
     * Search differs from abc_search_hint and the other lowercase names only by letter case. Java
     * names are case-sensitive, so both can exist side by side, and a case-insensitive lookup
     * would have to choose between them.
     */
    public static final int Search = 2131099699;
    /**
     * UpdateCheckerEx_ names come before UpdateChecker_ names because 'E' has a lower character
     * code than '_'. Values follow the listing here: the seven UpdateCheckerEx_ names take
     * 2131099700 to 2131099706 and the eight UpdateChecker_ names take 2131099707 to 2131099714. A
     * prefix test on "UpdateChecker" alone therefore matches all fifteen values of both groups.
     */
    public static final int UpdateCheckerEx_cancel = 2131099700;
    public static final int UpdateCheckerEx_downloading_dialog_title = 2131099701;
    public static final int UpdateCheckerEx_ok = 2131099702;
    public static final int UpdateCheckerEx_preparing = 2131099703;
    public static final int UpdateCheckerEx_progress_determinate = 2131099704;
    public static final int UpdateCheckerEx_progress_indeterminate = 2131099705;
    public static final int UpdateCheckerEx_update_error = 2131099706;
    public static final int UpdateChecker_available = 2131099707;
    public static final int UpdateChecker_button_detail = 2131099708;
    public static final int UpdateChecker_button_later = 2131099709;
    public static final int UpdateChecker_button_ok = 2131099710;
    public static final int UpdateChecker_button_update = 2131099711;
    public static final int UpdateChecker_checking = 2131099712;
    public static final int UpdateChecker_error = 2131099713;
    public static final int UpdateChecker_not_available = 2131099714;
    /**
     * Each ab_ name that has a _title partner is followed by that partner at its own value plus
     * one. For example, ab_kitkat_mss is 2131099715 and ab_kitkat_mss_title is 2131099716. The
     * same holds for kitkat_reconnect, lollipop_reinstall, not_route_to_vpn, only_cidr,
     * persist_tun, proxy, secondary_users and vpn_reachability_44. The rule is local to this
     * block; faq_routing and start_vpn further down do not keep it.
     */
    public static final int ab_kitkat_mss = 2131099715;
    public static final int ab_kitkat_mss_title = 2131099716;
    public static final int ab_kitkat_reconnect = 2131099717;
    public static final int ab_kitkat_reconnect_title = 2131099718;
    public static final int ab_lollipop_reinstall = 2131099719;
    public static final int ab_lollipop_reinstall_title = 2131099720;
    public static final int ab_not_route_to_vpn = 2131099721;
    public static final int ab_not_route_to_vpn_title = 2131099722;
    public static final int ab_only_cidr = 2131099723;
    public static final int ab_only_cidr_title = 2131099724;
    public static final int ab_persist_tun = 2131099725;
    public static final int ab_persist_tun_title = 2131099726;
    public static final int ab_proxy = 2131099727;
    public static final int ab_proxy_title = 2131099728;
    public static final int ab_secondary_users = 2131099729;
    public static final int ab_secondary_users_title = 2131099730;
    /**
     * ab_tethering_44 is the one ab_ name without a _title partner and uses the single value
     * 2131099731. As a result, the pair after it starts on an even value, 2131099732, where the
     * eight earlier pairs each start on an odd one.
     */
    public static final int ab_tethering_44 = 2131099731;
    public static final int ab_vpn_reachability_44 = 2131099732;
    public static final int ab_vpn_reachability_44_title = 2131099733;
    /**
     * Although listed after the ab_ block, the abc_ names hold the lowest numbers in the class.
     * They run from 2131099648 to 2131099666, 19 values. Sorting the fields by value would move
     * this block to the top.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    /**
     * The lower bound for a range check over the whole class is 2131099648, held by the line above
     * this one. Testing against PullNotification_cancel's 2131099697 instead would reject 49
     * values: 19 abc_, 29 common_ and the single status_bar value.
     */
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    /**
     * 2131099666 closes the abc_ block. The next number, 2131099667, is not on the following line;
     * it belongs to the first common_ name, listed after client_pkcs12_title.
     */
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * From here the main run resumes at 2131099734, one past the ab_ block's 2131099733. It
     * continues in alphabetical order, one value per name, up to webview at 2131100147, 414 values
     * in all. Entries in the separate 2131100148–2131100209 run are interleaved with it by name.
     */
    public static final int abi_mismatch = 2131099734;
    public static final int about = 2131099735;
    /**
     * about_web_page opens a second run that starts at 2131100148, one past webview's 2131100147.
     * That run climbs by one at each of its names through web_page_facebook at 2131100209, 62
     * values. Its members sit between main-run names purely by alphabetical position. Two
     * neighbouring lines can therefore differ by hundreds, as here, where 2131099735 is followed
     * by 2131100148.
     */
    public static final int about_web_page = 2131100148;
    public static final int accept = 2131100149;
    /**
     * The main run picks up at 2131099736, one past about's 2131099735. The two second-run names
     * listed between them, about_web_page and accept, take no main-run numbers. So main-run values
     * stay consecutive in listing order once lines from the other blocks are passed over.
     */
    public static final int add = 2131099736;
    public static final int add_new_vpn_hint = 2131099737;
    public static final int add_profile = 2131099738;
    public static final int add_profile_name_prompt = 2131099739;
    public static final int add_remote = 2131099740;
    public static final int address = 2131099741;
    public static final int advanced = 2131099742;
    public static final int advanced_settings = 2131099743;
    /**
     * Second-run values also rise by one in listing order. accept is 2131100149, so agree_terms is
     * 2131100150, even though dozens of main-run names are listed between the second run's entries
     * further on.
     */
    public static final int agree_terms = 2131100150;
    public static final int allow_vpn_changes = 2131099744;
    public static final int allowed_apps = 2131099745;
    public static final int allowed_vpn_apps_info = 2131099746;
    /**
     * app and app_name take the second-run values 2131100151 and 2131100152, while
     * app_no_longer_exists, listed just after them, is main-run 2131099747. Names sharing a prefix
     * can sit in different runs, so a prefix does not tell which range a value falls in.
     */
    public static final int app = 2131100151;
    public static final int app_name = 2131100152;
    public static final int app_no_longer_exists = 2131099747;
    public static final int appbar_scrolling_view_behavior = 2131100153;
    public static final int appbehaviour = 2131099748;
    public static final int appeval_eval = 2131099749;
    public static final int appeval_later = 2131099750;
    public static final int appeval_message = 2131099751;
    public static final int appeval_never = 2131099752;
    public static final int are_you_sure = 2131099753;
    public static final int auth_dialog_message = 2131099754;
    public static final int auth_dialog_title = 2131099755;
    /**
     * The three auth_google names hold 2131100154 to 2131100156 and split the auth_ names.
     * auth_dialog_title is 2131099755, and auth_pwquery, listed after the three, continues the
     * main run at 2131099756.
     */
    public static final int auth_google = 2131100154;
    public static final int auth_google_play_services_client_facebook_display_name = 2131100155;
    public static final int auth_google_play_services_client_google_display_name = 2131100156;
    public static final int auth_pwquery = 2131099756;
    public static final int auth_username = 2131099757;
    public static final int backup_dns = 2131099758;
    public static final int basic = 2131099759;
    public static final int baterry_consumption = 2131099760;
    public static final int battery_consumption_title = 2131099761;
    /**
     * bead_exit and bead_interstitial are consecutive second-run values, 2131100157 and
     * 2131100158. bouncy_castle and character_counter_pattern, further down, take the next two,
     * 2131100159 and 2131100160.
     */
    public static final int bead_exit = 2131100157;
    public static final int bead_interstitial = 2131100158;
    public static final int blocklocal_summary = 2131099762;
    public static final int blocklocal_title = 2131099763;
    public static final int bouncy_castle = 2131100159;
    public static final int broken_image_cert = 2131099764;
    public static final int broken_image_cert_title = 2131099765;
    public static final int broken_images = 2131099766;
    public static final int broken_images_faq = 2131099767;
    public static final int btn_login_str = 2131099768;
    public static final int building_configration = 2131099769;
    public static final int built_by = 2131099770;
    public static final int ca_title = 2131099771;
    public static final int cancel = 2131099772;
    public static final int cancel_connection = 2131099773;
    public static final int cancel_connection_long = 2131099774;
    public static final int cancel_connection_query = 2131099775;
    public static final int cannotparsecert = 2131099776;
    public static final int cant_read_folder = 2131099777;
    public static final int character_counter_pattern = 2131100160;
    public static final int check_remote_tlscert = 2131099778;
    public static final int check_remote_tlscert_title = 2131099779;
    public static final int chipher_dialog_message = 2131099780;
    public static final int cipher_dialog_title = 2131099781;
    public static final int clear = 2131099782;
    public static final int clear_external_apps = 2131099783;
    public static final int clear_log = 2131099784;
    public static final int clear_log_on_connect = 2131099785;
    public static final int clearappsdialog = 2131099786;
    public static final int client_behaviour = 2131099787;
    public static final int client_certificate_title = 2131099788;
    public static final int client_key_title = 2131099789;
    public static final int client_no_certificate = 2131099790;
    public static final int client_pkcs12_title = 2131099791;
    /**
     * The common_ block fills 2131099667 to 2131099695, 29 values, directly after the abc_ block's
     * last number 2131099666. It does not follow the ab_ or main runs, even though it appears in
     * the middle of the list.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131099667;
    public static final int common_google_play_services_enable_button = 2131099668;
    public static final int common_google_play_services_enable_text = 2131099669;
    public static final int common_google_play_services_enable_title = 2131099670;
    public static final int common_google_play_services_install_button = 2131099671;
    public static final int common_google_play_services_install_text_phone = 2131099672;
    public static final int common_google_play_services_install_text_tablet = 2131099673;
    public static final int common_google_play_services_install_title = 2131099674;
    public static final int common_google_play_services_invalid_account_text = 2131099675;
    public static final int common_google_play_services_invalid_account_title = 2131099676;
    public static final int common_google_play_services_network_error_text = 2131099677;
    public static final int common_google_play_services_network_error_title = 2131099678;
    public static final int common_google_play_services_notification_ticker = 2131099679;
    public static final int common_google_play_services_restricted_profile_text = 2131099680;
    public static final int common_google_play_services_restricted_profile_title = 2131099681;
    public static final int common_google_play_services_sign_in_failed_text = 2131099682;
    public static final int common_google_play_services_sign_in_failed_title = 2131099683;
    public static final int common_google_play_services_unknown_issue = 2131099684;
    public static final int common_google_play_services_unsupported_text = 2131099685;
    public static final int common_google_play_services_unsupported_title = 2131099686;
    public static final int common_google_play_services_update_button = 2131099687;
    public static final int common_google_play_services_update_text = 2131099688;
    public static final int common_google_play_services_update_title = 2131099689;
    public static final int common_google_play_services_updating_text = 2131099690;
    public static final int common_google_play_services_updating_title = 2131099691;
    public static final int common_google_play_services_wear_update_text = 2131099692;
    public static final int common_open_on_phone = 2131099693;
    public static final int common_signin_button_text = 2131099694;
    public static final int common_signin_button_text_long = 2131099695;
    /**
     * The main run goes on at 2131099792, one past client_pkcs12_title's 2131099791. The 29
     * common_ lines listed between them take none of its numbers.
     */
    public static final int complete_dn = 2131099792;
    public static final int config_error_found = 2131099793;
    /**
     * config_json, at 2131100161, is a second-run entry sitting between the main-run names
     * config_error_found (2131099793) and configuration_changed (2131099794).
     */
    public static final int config_json = 2131100161;
    public static final int configuration_changed = 2131099794;
    public static final int configure_the_vpn = 2131099795;
    public static final int connect_timeout = 2131099796;
    public static final int connection_disconnected = 2131099797;
    public static final int connection_failed = 2131099798;
    public static final int connection_retries = 2131099799;
    public static final int connection_succeeded = 2131099800;
    public static final int connectretrymessage = 2131099801;
    public static final int connectretrywait = 2131099802;
    public static final int contents_of_terms = 2131099803;
    public static final int contents_of_terms_link = 2131099804;
    public static final int converted_profile = 2131099805;
    public static final int converted_profile_i = 2131099806;
    public static final int copied_entry = 2131099807;
    public static final int copy_of_profile = 2131099808;
    public static final int copying_log_entries = 2131099809;
    public static final int copyright_blinktgui = 2131100162;
    public static final int copyright_bouncycastle = 2131100163;
    public static final int copyright_file_dialog = 2131100164;
    public static final int copyright_guicode = 2131099810;
    public static final int copyright_openssl = 2131100165;
    public static final int copyright_others = 2131099811;
    /**
     * crash_toast_text sorts before crashdump because '_' has a lower character code than 'd'. It
     * takes second-run 2131100166, while crashdump continues the main run at 2131099812.
     */
    public static final int crash_toast_text = 2131100166;
    public static final int crashdump = 2131099812;
    /**
     * create_calendar_message and create_calendar_title hold 2131100167 and 2131100168. The next
     * second-run value, 2131100169, is custom_route_message_excluded.
     */
    public static final int create_calendar_message = 2131100167;
    public static final int create_calendar_title = 2131100168;
    public static final int crl_file = 2131099813;
    public static final int custom_config_summary = 2131099814;
    public static final int custom_config_title = 2131099815;
    public static final int custom_connection_options = 2131099816;
    public static final int custom_connection_options_warng = 2131099817;
    public static final int custom_option_warning = 2131099818;
    public static final int custom_options_title = 2131099819;
    public static final int custom_route_format_error = 2131099820;
    public static final int custom_route_message = 2131099821;
    /**
     * custom_route_message_excluded sits between two main-run names but belongs to the second run.
     * Its value, 2131100169, is far above those of its neighbours, custom_route_message at
     * 2131099821 and custom_routes_title at 2131099822.
     */
    public static final int custom_route_message_excluded = 2131100169;
    public static final int custom_routes_title = 2131099822;
    public static final int custom_routes_title_excluded = 2131099823;
    public static final int days_left = 2131099824;
    public static final int debug_build = 2131099825;
    public static final int decline = 2131100170;
    public static final int default_route_summary = 2131099826;
    /**
     * defaultport and defaultserver take 2131100171 and 2131100172, just after decline's
     * 2131100170. The following name, delete, returns to the main run at 2131099827.
     */
    public static final int defaultport = 2131100171;
    public static final int defaultserver = 2131100172;
    public static final int delete = 2131099827;
    public static final int device_specific = 2131099828;
    public static final int disallowed_vpn_apps_info = 2131099829;
    public static final int dns = 2131099830;
    public static final int dns1_summary = 2131099831;
    public static final int dns_add_error = 2131099832;
    public static final int dns_override_summary = 2131099833;
    public static final int dns_server = 2131099834;
    public static final int dns_server_info = 2131099835;
    public static final int donatePlayStore = 2131099836;
    public static final int donatewithpaypal = 2131099837;
    public static final int downloaded_data = 2131099838;
    public static final int duplicate_profile_name = 2131099839;
    public static final int duplicate_profile_title = 2131099840;
    public static final int duplicate_vpn = 2131099841;
    public static final int edit_profile_title = 2131099842;
    public static final int edit_vpn = 2131099843;
    public static final int enabled_connection_entry = 2131099844;
    public static final int encryption = 2131099845;
    public static final int encryption_cipher = 2131099846;
    public static final int enter_tlscn_dialog = 2131099847;
    public static final int enter_tlscn_title = 2131099848;
    public static final int error = 2131099849;
    public static final int error_importing_file = 2131099850;
    public static final int error_reading_config_file = 2131099851;
    public static final int error_rsa_sign = 2131099852;
    public static final int exitad_button_cancel = 2131099853;
    public static final int exitad_button_exit = 2131099854;
    public static final int exitad_confirm_message = 2131099855;
    public static final int export_config_title = 2131099856;
    public static final int extracahint = 2131099857;
    public static final int faq = 2131099858;
    public static final int faq_android_clients = 2131099859;
    public static final int faq_androids_clients_title = 2131099860;
    public static final int faq_copying = 2131099861;
    public static final int faq_duplicate_notification = 2131099862;
    public static final int faq_duplicate_notification_title = 2131099863;
    public static final int faq_hint = 2131099864;
    public static final int faq_howto = 2131099865;
    public static final int faq_howto_shortcut = 2131099866;
    public static final int faq_howto_title = 2131099867;
    /**
     * faq_routing is second-run 2131100173, while faq_routing_title on the next line is main-run
     * 2131099868, 305 lower. Unlike the ab_ pairs, adding one here gives 2131100174, which is
     * file_dialog, not the title.
     */
    public static final int faq_routing = 2131100173;
    public static final int faq_routing_title = 2131099868;
    public static final int faq_security = 2131099869;
    public static final int faq_security_title = 2131099870;
    public static final int faq_shortcut = 2131099871;
    public static final int faq_system_dialog_xposed = 2131099872;
    public static final int faq_system_dialogs = 2131099873;
    public static final int faq_system_dialogs_title = 2131099874;
    public static final int faq_tap_mode = 2131099875;
    public static final int faq_tethering = 2131099876;
    public static final int faq_vpndialog43 = 2131099877;
    public static final int faq_vpndialog43_title = 2131099878;
    /**
     * file_dialog (2131100174) and file_explorer_tab (2131099879) are adjacent by name but lie in
     * different runs. homepage, lastdumpdate, logout_url, lzo and lzo_copyright then carry the
     * second run on through 2131100179.
     */
    public static final int file_dialog = 2131100174;
    public static final int file_explorer_tab = 2131099879;
    public static final int file_icon = 2131099880;
    public static final int file_nothing_selected = 2131099881;
    public static final int file_select = 2131099882;
    public static final int files_missing_hint = 2131099883;
    public static final int float_summary = 2131099884;
    public static final int float_title = 2131099885;
    public static final int full_licenses = 2131099886;
    public static final int generalsettings = 2131099887;
    public static final int generated_config = 2131099888;
    public static final int generated_config_summary = 2131099889;
    public static final int getproxy_error = 2131099890;
    public static final int help_translate = 2131099891;
    public static final int homepage = 2131100175;
    public static final int hours_left = 2131099892;
    public static final int hwkeychain = 2131099893;
    public static final int ics_openvpn_log_file = 2131099894;
    public static final int ignore = 2131099895;
    public static final int ignore_multicast_route = 2131099896;
    public static final int ignore_routes_summary = 2131099897;
    public static final int ignored_pushed_routes = 2131099898;
    public static final int import_config = 2131099899;
    public static final int import_config_error = 2131099900;
    public static final int import_configuration_file = 2131099901;
    public static final int import_content_resolve_error = 2131099902;
    public static final int import_could_not_open = 2131099903;
    public static final int import_done = 2131099904;
    public static final int import_error_message = 2131099905;
    public static final int import_log = 2131099906;
    public static final int import_vpn = 2131099907;
    public static final int import_warning_custom_options = 2131099908;
    public static final int imported_from_file = 2131099909;
    public static final int importing_config = 2131099910;
    public static final int importpkcs12fromconfig = 2131099911;
    public static final int inline_file_data = 2131099912;
    public static final int inline_file_tab = 2131099913;
    public static final int ip_add_error = 2131099914;
    public static final int ip_looks_like_subnet = 2131099915;
    public static final int ip_not_cidr = 2131099916;
    public static final int ipdns = 2131099917;
    public static final int ipv4 = 2131099918;
    public static final int ipv4_address = 2131099919;
    public static final int ipv4_dialog_title = 2131099920;
    public static final int ipv4_format_error = 2131099921;
    public static final int ipv6 = 2131099922;
    public static final int ipv6_address = 2131099923;
    public static final int ipv6_dialog_tile = 2131099924;
    public static final int jelly_keystore_alphanumeric_bug = 2131099925;
    public static final int keep = 2131099926;
    public static final int keyChainAccessError = 2131099927;
    public static final int keychain_access = 2131099928;
    public static final int keychain_nocacert = 2131099929;
    public static final int last_openvpn_tun_config = 2131099930;
    public static final int lastdumpdate = 2131100176;
    public static final int listview_button_off = 2131099931;
    public static final int listview_button_on = 2131099932;
    public static final int loading = 2131099933;
    public static final int local_ip_info = 2131099934;
    public static final int location = 2131099935;
    public static final int logCleared = 2131099936;
    public static final int log_no_last_vpn = 2131099937;
    public static final int log_verbosity_level = 2131099938;
    public static final int logout_url = 2131100177;
    public static final int logview_options = 2131099939;
    public static final int lzo = 2131100178;
    public static final int lzo_copyright = 2131100179;
    public static final int make_selection_inline = 2131099940;
    public static final int menu_add_profile = 2131099941;
    public static final int menu_import = 2131099942;
    public static final int menu_import_short = 2131099943;
    public static final int message_no_user_edit = 2131099944;
    public static final int minidump_generated = 2131099945;
    public static final int mobile_info = 2131099946;
    public static final int months_left = 2131099947;
    /**
     * The five mopub_ names take the consecutive second-run values 2131100180 to 2131100184.
     * mssfix_checkbox, after them, resumes the main run at 2131099948, one past months_left's
     * 2131099947.
     */
    public static final int mopub_banner = 2131100180;
    public static final int mopub_exit = 2131100181;
    public static final int mopub_interstitial = 2131100182;
    public static final int mopub_preplay = 2131100183;
    public static final int mopub_splash = 2131100184;
    public static final int mssfix_checkbox = 2131099948;
    public static final int mssfix_dialogtitle = 2131099949;
    public static final int mssfix_invalid_value = 2131099950;
    public static final int mssfix_value_dialog = 2131099951;
    public static final int netchange = 2131099952;
    public static final int netchange_summary = 2131099953;
    public static final int netstatus = 2131099954;
    /**
     * no_allowed_app holds 2131100185, the value right before ok's 2131100186, although the two
     * are listed several names apart.
     */
    public static final int no_allowed_app = 2131100185;
    public static final int no_bind = 2131099955;
    public static final int no_certificate = 2131099956;
    public static final int no_data = 2131099957;
    public static final int no_error_found = 2131099958;
    public static final int no_external_app_allowed = 2131099959;
    public static final int no_keystore_cert_selected = 2131099960;
    public static final int no_remote_defined = 2131099961;
    public static final int no_vpn_profiles_defined = 2131099962;
    public static final int no_vpn_support_image = 2131099963;
    public static final int nobind_summary = 2131099964;
    public static final int notifcation_title = 2131099965;
    public static final int notifcation_title_notconnect = 2131099966;
    public static final int obscure = 2131099967;
    public static final int official_build = 2131099968;
    /**
     * ok (2131100186) and cancel (2131099772) come from different runs. PullNotification_ok,
     * UpdateCheckerEx_ok and popup_connect_ok are separate fields with their own values. Comparing
     * against one of these numbers never matches the others.
     */
    public static final int ok = 2131100186;
    /**
     * onbootrestart is main-run 2131099969, one past official_build's 2131099968. The ok line
     * between them is from the second run.
     */
    public static final int onbootrestart = 2131099969;
    public static final int onbootrestartsummary = 2131099970;
    /**
     * openssl, openvpn and opevpn_copyright take 2131100187 to 2131100189 in that order,
     * interleaved with main-run names such as opentun_no_ipaddr at 2131099971.
     */
    public static final int openssl = 2131100187;
    public static final int opentun_no_ipaddr = 2131099971;
    public static final int openvpn = 2131100188;
    public static final int openvpn_is_no_free_vpn = 2131099972;
    public static final int openvpn_log = 2131099973;
    public static final int opevpn_copyright = 2131100189;
    public static final int override_dns = 2131099974;
    public static final int owner_fix = 2131099975;
    public static final int owner_fix_summary = 2131099976;
    public static final int packet_auth = 2131099977;
    public static final int password = 2131099978;
    public static final int pauseVPN = 2131099979;
    public static final int payload_options = 2131099980;
    /**
     * The permission_ names are split: permission_description is 2131100190 and permission_revoked
     * is 2131100191 from the second run, while permission_icon_app, listed between them, is
     * main-run 2131099981.
     */
    public static final int permission_description = 2131100190;
    public static final int permission_icon_app = 2131099981;
    public static final int permission_revoked = 2131100191;
    public static final int persistent_tun_title = 2131099982;
    public static final int persisttun_summary = 2131099983;
    public static final int pkcs12_file_encryption_key = 2131099984;
    public static final int pkcs12pwquery = 2131099985;
    /**
     * The popup_ names run unbroken from 2131099986 to 2131100010, 25 values. They include
     * popup_connect_ok, popup_connection_successful_ok and popup_disconnect_ok, each with its own
     * value distinct from ok. The step from popup_rating_facebook at 2131099999 to
     * popup_rating_facebook_body at 2131100000 is still a single increment.
     */
    public static final int popup_connect_cancel = 2131099986;
    public static final int popup_connect_ok = 2131099987;
    public static final int popup_connect_title = 2131099988;
    public static final int popup_connection_successful_body = 2131099989;
    public static final int popup_connection_successful_cancel = 2131099990;
    public static final int popup_connection_successful_not_show = 2131099991;
    public static final int popup_connection_successful_ok = 2131099992;
    public static final int popup_connection_successful_title = 2131099993;
    public static final int popup_disconnec_body = 2131099994;
    public static final int popup_disconnect_cancel = 2131099995;
    public static final int popup_disconnect_ok = 2131099996;
    public static final int popup_disconnect_title = 2131099997;
    public static final int popup_rating_body = 2131099998;
    public static final int popup_rating_facebook = 2131099999;
    public static final int popup_rating_facebook_body = 2131100000;
    public static final int popup_rating_facebook_no = 2131100001;
    public static final int popup_rating_facebook_sure = 2131100002;
    public static final int popup_rating_facebook_title = 2131100003;
    public static final int popup_rating_store = 2131100004;
    public static final int popup_rating_store_body = 2131100005;
    public static final int popup_rating_store_cancel = 2131100006;
    public static final int popup_rating_store_title = 2131100007;
    public static final int popup_rating_store_yes = 2131100008;
    public static final int popup_rating_title = 2131100009;
    public static final int popup_remind_me_later = 2131100010;
    public static final int port = 2131100011;
    public static final int private_key_password = 2131100012;
    public static final int profilename = 2131100013;
    public static final int prompt = 2131100014;
    public static final int protocol = 2131100015;
    public static final int pull_off_summary = 2131100016;
    public static final int pull_on_summary = 2131100017;
    /**
     * The push__ names are split as well. cognito_identity_pool_id, sender_id and
     * sns_application_arn take second-run 2131100192 to 2131100194, while the four push__dialog_
     * and message_received names take main-run 2131100018 to 2131100021.
     */
    public static final int push__cognito_identity_pool_id = 2131100192;
    public static final int push__dialog_block = 2131100018;
    public static final int push__dialog_cancel = 2131100019;
    public static final int push__dialog_ok = 2131100020;
    public static final int push__message_received = 2131100021;
    public static final int push__sender_id = 2131100193;
    public static final int push__sns_application_arn = 2131100194;
    public static final int pw_query_hint = 2131100022;
    public static final int query_delete_remote = 2131100023;
    public static final int query_permissions_sdcard = 2131100024;
    public static final int random_host_prefix = 2131100025;
    public static final int random_host_summary = 2131100026;
    public static final int rdn = 2131100027;
    public static final int rdn_prefix = 2131100028;
    public static final int reconnection_settings = 2131100029;
    public static final int remote_no_server_selected = 2131100030;
    public static final int remote_random = 2131100031;
    public static final int remote_tlscn_check_summary = 2131100032;
    public static final int remote_tlscn_check_title = 2131100033;
    public static final int remote_trust = 2131100034;
    public static final int remote_warning = 2131100035;
    public static final int remotetlsnote = 2131100036;
    public static final int remove_connection_entry = 2131100037;
    public static final int remove_vpn = 2131100038;
    public static final int remove_vpn_query = 2131100039;
    public static final int restart = 2131100040;
    public static final int restart_vpn_after_change = 2131100041;
    public static final int resumevpn = 2131100042;
    public static final int route_not_cidr = 2131100043;
    public static final int route_not_netip = 2131100044;
    public static final int route_rejected = 2131100045;
    public static final int routes_debug = 2131100046;
    public static final int routes_info_excl = 2131100047;
    public static final int routes_info_incl = 2131100048;
    public static final int routing = 2131100049;
    public static final int save_password = 2131100050;
    public static final int screen_nopersistenttun = 2131100051;
    public static final int screenoff_pause = 2131100052;
    public static final int screenoff_summary = 2131100053;
    public static final int screenoff_title = 2131100054;
    public static final int searchdomain = 2131100055;
    public static final int secondary_dns_message = 2131100056;
    public static final int select = 2131100057;
    public static final int select_file = 2131100058;
    public static final int send = 2131100059;
    public static final int send_config = 2131100060;
    public static final int send_logfile = 2131100061;
    public static final int send_minidump = 2131100062;
    public static final int send_minidump_summary = 2131100063;
    /**
     * server_client_id takes 2131100195 and sits between send_minidump_summary (2131100063) and
     * server_list (2131100064), which stay consecutive.
     */
    public static final int server_client_id = 2131100195;
    public static final int server_list = 2131100064;
    public static final int service_restarted = 2131100065;
    public static final int session_ipv4string = 2131100066;
    public static final int session_ipv6string = 2131100067;
    public static final int setting_loadtun = 2131100068;
    public static final int setting_loadtun_summary = 2131100069;
    public static final int settings_auth = 2131100070;
    public static final int shortcut_profile_notfound = 2131100071;
    public static final int show_log = 2131100072;
    public static final int show_log_summary = 2131100073;
    public static final int show_log_window = 2131100074;
    public static final int show_password = 2131100075;
    public static final int speed_waiting = 2131100076;
    /**
     * start_vpn is second-run 2131100196, while start_vpn_ticker and start_vpn_title are main-run
     * 2131100077 and 2131100078. So neither follows start_vpn by one.
     */
    public static final int start_vpn = 2131100196;
    public static final int start_vpn_ticker = 2131100077;
    public static final int start_vpn_title = 2131100078;
    public static final int state_add_routes = 2131100079;
    public static final int state_assign_ip = 2131100080;
    public static final int state_auth = 2131100081;
    public static final int state_auth_failed = 2131100082;
    public static final int state_connected = 2131100083;
    public static final int state_connecting = 2131100084;
    public static final int state_disconnected = 2131100085;
    public static final int state_exiting = 2131100086;
    public static final int state_get_config = 2131100087;
    public static final int state_nonetwork = 2131100088;
    public static final int state_noprocess = 2131100089;
    public static final int state_reconnecting = 2131100090;
    public static final int state_resolve = 2131100091;
    public static final int state_screenoff = 2131100092;
    public static final int state_tcp_connect = 2131100093;
    /**
     * The four state_user_vpn_ names take 2131100197 to 2131100200 from the second run. They break
     * the otherwise consecutive state_ values, so state_tcp_connect is 2131100093 while the next
     * main-run state_ name, state_userpause, is 2131100094. Code that walks state_ names by adding
     * one to a value would skip these four.
     */
    public static final int state_user_vpn_password = 2131100197;
    public static final int state_user_vpn_password_cancelled = 2131100198;
    public static final int state_user_vpn_permission = 2131100199;
    public static final int state_user_vpn_permission_cancelled = 2131100200;
    public static final int state_userpause = 2131100094;
    public static final int state_wait = 2131100095;
    public static final int static_keys_info = 2131100096;
    /**
     * status_bar_notification_info_overflow holds 2131099696, the single value between the common_
     * block's 2131099695 and the first block's 2131099697. Removing it would open a gap in the
     * otherwise unbroken range.
     */
    public static final int status_bar_notification_info_overflow = 2131099696;
    /**
     * statusline_bytecount is 2131100097, one past static_keys_info's 2131100096. The status_bar
     * line listed between them belongs to the low end of the range.
     */
    public static final int statusline_bytecount = 2131100097;
    /**
     * store_picture_message and store_picture_title are second-run 2131100201 and 2131100202. They
     * follow the four state_user_vpn_ values that end at 2131100200.
     */
    public static final int store_picture_message = 2131100201;
    public static final int store_picture_title = 2131100202;
    public static final int summary_terms_of_service = 2131100098;
    public static final int tap_faq2 = 2131100099;
    public static final int tap_faq3 = 2131100100;
    public static final int tap_mode = 2131100101;
    /**
     * terms_of_service is main-run 2131100102, while terms_of_service_url on the next line is
     * second-run 2131100203, 101 higher. summary_terms_of_service is 2131100098.
     */
    public static final int terms_of_service = 2131100102;
    public static final int terms_of_service_url = 2131100203;
    public static final int thanks_for_donation = 2131100103;
    public static final int timestamp_iso = 2131100104;
    public static final int timestamp_short = 2131100105;
    public static final int timestamps = 2131100106;
    public static final int timestamps_none = 2131100107;
    public static final int title_cancel = 2131100108;
    public static final int tls_auth_file = 2131100109;
    public static final int tls_authentication = 2131100110;
    public static final int tls_cipher_alert = 2131100111;
    public static final int tls_cipher_alert_title = 2131100112;
    public static final int tls_direction = 2131100113;
    public static final int tls_key_auth = 2131100114;
    public static final int tls_remote_deprecated = 2131100115;
    public static final int tls_settings = 2131100116;
    /**
     * token_signin (2131100204), unknown_state (2131100205), user_index (2131100206) and
     * users_config_list (2131100207) continue the second run, each placed among main-run names by
     * alphabetical position.
     */
    public static final int token_signin = 2131100204;
    public static final int translationby = 2131100117;
    public static final int tun_error_helpful = 2131100118;
    public static final int tun_open_error = 2131100119;
    public static final int txt_explain = 2131100120;
    public static final int unhandled_exception = 2131100121;
    public static final int unhandled_exception_context = 2131100122;
    public static final int unknown_state = 2131100205;
    public static final int uploaded_data = 2131100123;
    /**
     * useLZO and useTLSAuth sort before use_default_title because uppercase letters have lower
     * character codes than '_'. They take main-run 2131100124 and 2131100125, and
     * use_default_title follows at 2131100126.
     */
    public static final int useLZO = 2131100124;
    public static final int useTLSAuth = 2131100125;
    public static final int use_default_title = 2131100126;
    public static final int use_pull = 2131100127;
    public static final int use_system_proxy = 2131100128;
    public static final int use_system_proxy_summary = 2131100129;
    public static final int user_index = 2131100206;
    public static final int userpw_file = 2131100130;
    public static final int users_config_list = 2131100207;
    public static final int using_proxy = 2131100131;
    public static final int version_and_later = 2131100132;
    public static final int version_info = 2131100133;
    public static final int version_upto = 2131100134;
    public static final int vpn_allow_radio = 2131100135;
    public static final int vpn_allowed_apps = 2131100136;
    public static final int vpn_disallow_radio = 2131100137;
    public static final int vpn_import_hint = 2131100138;
    public static final int vpn_launch_title = 2131100139;
    public static final int vpn_list_title = 2131100140;
    public static final int vpn_shortcut = 2131100141;
    public static final int vpn_status = 2131100142;
    public static final int vpn_tethering_title = 2131100143;
    public static final int vpn_type = 2131100144;
    public static final int vpnbehaviour = 2131100145;
    /**
     * 2131100146 is the main run's second-to-last value. webview, with 2131100147, comes only
     * after the two second-run web_page_ lines.
     */
    public static final int warn_no_dns = 2131100146;
    /**
     * web_page_appstore and web_page_facebook hold 2131100208 and 2131100209, the two highest
     * numbers in the class. They appear before webview only because "web_" sorts before "webv";
     * webview's own value, 2131100147, is lower.
     */
    public static final int web_page_appstore = 2131100208;
    /**
     * A midpoint taken as (low + high) / 2 over these values overflows int. For example,
     * 2131099648 + 2131100209 is 4262199857, which wraps to -32767439. Differences stay small, at
     * most 561, so low + (high - low) / 2 gives 2131099928, keychain_access, without overflow. The
     * headroom above this value up to Integer.MAX_VALUE is 16383438.
     */
    public static final int web_page_facebook = 2131100209;
    /**
     * webview ends the listing but is not the maximum. It closes the main run at 2131100147, and
     * the class's highest value belongs to web_page_facebook just above.
     */
    public static final int webview = 2131100147;
}
