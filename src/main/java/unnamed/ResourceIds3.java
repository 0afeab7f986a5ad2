package unnamed;

/**
 * Resource ids. Fields with an inline value are compile-time constants, so callers copy the number
 * in. Blank finals filled in the static block are not, so they are read when this class
 * initialises.
 */
public final class ResourceIds3
{
    public static final int accept = 2131100149;
    public static final int auth_google_play_services_client_facebook_display_name = 2131100155;
    public static final int auth_google_play_services_client_google_display_name = 2131100156;
    public static final int common_google_play_services_unknown_issue = 2131099684;
    public static final int create_calendar_message = 2131100167;
    public static final int create_calendar_title = 2131100168;
    public static final int decline = 2131100170;
    /**
     * Blank final, assigned in the static block below. A change there reaches callers without
     * recompiling them.
     */
    public static final int exitad_button_cancel;
    public static final int exitad_button_exit;
    public static final int exitad_confirm_message;
    public static final int store_picture_message = 2131100201;
    public static final int store_picture_title = 2131100202;

    public static final int PullNotification_cancel = 2131099697;
    public static final int PullNotification_ok = 2131099698;
    public static final int UpdateCheckerEx_cancel;
    public static final int UpdateCheckerEx_downloading_dialog_title;
    public static final int UpdateCheckerEx_ok;
    public static final int UpdateCheckerEx_preparing;
    public static final int UpdateCheckerEx_progress_determinate;
    public static final int UpdateCheckerEx_progress_indeterminate;
    public static final int UpdateCheckerEx_update_error;
    public static final int UpdateChecker_available = 2131099707;
    public static final int UpdateChecker_button_detail = 2131099708;
    public static final int UpdateChecker_button_later = 2131099709;
    public static final int UpdateChecker_button_ok = 2131099710;
    public static final int UpdateChecker_button_update = 2131099711;
    public static final int UpdateChecker_checking = 2131099712;
    public static final int UpdateChecker_error = 2131099713;
    public static final int UpdateChecker_not_available = 2131099714;
    public static final int appeval_eval;
    public static final int appeval_later;
    public static final int appeval_message;
    public static final int appeval_never;

    /**
     * Each blank final above must be assigned exactly once here, or compilation fails.
     */
    static
    {
        UpdateCheckerEx_cancel = 2131099700;
        UpdateCheckerEx_downloading_dialog_title = 2131099701;
        UpdateCheckerEx_ok = 2131099702;
        UpdateCheckerEx_preparing = 2131099703;
        UpdateCheckerEx_progress_determinate = 2131099704;
        UpdateCheckerEx_progress_indeterminate = 2131099705;
        UpdateCheckerEx_update_error = 2131099706;
        appeval_eval = 2131099749;
        appeval_later = 2131099750;
        appeval_message = 2131099751;
        appeval_never = 2131099752;
        exitad_button_cancel = 2131099853;
        exitad_button_exit = 2131099854;
        exitad_confirm_message = 2131099855;
    }
}
