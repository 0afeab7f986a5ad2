/*
 * Holds integer string resource ids. The common_ and auth_ groups are named for Play Services
 * texts and buttons. The push__ group holds dialog labels and the push configuration that the
 * factories read with Context.getString.
 */
package unnamed;

public final class StringIds {
    /**
     * Each value must equal the id that the app's resources assign to this name, because
     * Context.getString looks up the string by that number at run time.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131100155;
    public static final int auth_google_play_services_client_google_display_name = 2131100156;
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
    public static final int common_open_on_phone = 2131099693;
    public static final int common_signin_button_text = 2131099694;
    public static final int common_signin_button_text_long = 2131099695;


    /**
     * SnsEndpointFactory reads this string as the Cognito identity pool id that gives SNS its
     * credentials.
     */
    public static final int push__cognito_identity_pool_id = 2131100192;
    /**
     * The three push__dialog_ entries are named for the Block, Cancel and OK button labels.
     */
    public static final int push__dialog_block = 2131100018;
    public static final int push__dialog_cancel = 2131100019;
    public static final int push__dialog_ok = 2131100020;
    /**
     * Named for the text shown when a push message arrives.
     */
    public static final int push__message_received = 2131100021;
    /**
     * GcmTokenManagerFactory reads this string as the GCM sender id that InstanceID tokens are
     * scoped to.
     */
    public static final int push__sender_id = 2131100193;
    /**
     * SnsEndpointFactory reads this string as the platform application ARN under which every
     * endpoint is created.
     */
    public static final int push__sns_application_arn = 2131100194;
}
