/*
 * Names the keys that a push message's data Bundle may carry, such as body, title, message id and
 * the block-button flag. It also gives Template and TemplateArgs variants for the title, body,
 * ticker, ok and cancel texts.
 */
package unnamed;

public interface PushMessageKeys {
    String CANCEL_TEMPLATE_KEY = "cancelTemplate";
    String CANCEL_TEMPLATE_ARGS_KEY = "cancelTemplateArgs";
    String DISPLAY_TIME_KEY = "displayTime";

    String DISPLAY_TYPE_KEY = "display_type";
    String ICON_DATA_KEY = "icon_data";
    String LINK_URL_KEY = "link_url";
    String DISPLAY_APP_NAME_FLAG_KEY = "display_app_name_flag";
    String SHOW_BLOCK_BUTTON_KEY = "show_block_button"; // string "true"
    /**
     * PushDialogNotifier reads this id and passes it on to the dialog activity.
     */
    String MESSAGE_ID_KEY = "message_id";
    String PLAY_SOUND_KEY = "play_sound";
    String AUDIO_DATA_KEY = "audio_data";
    String VIBRATE_KEY = "vibrate";
    String VIBRATE_PATTERN_KEY = "vibrate_pattern";
    String VIBRATE_REPEAT_KEY = "vibrate_repeat";
    String ICON_TYPE_KEY = "icon_type";
    String PUSH_IMAGE_URL_KEY = "push_image_url";

    String TITLE_KEY = "title";
    String TITLE_TEMPLATE_KEY = "titleTemplate";
    String TITLE_TEMPLATE_ARGS_KEY = "titleTemplateArgs";
    /**
     * PushDialogNotifier reads this directly as the dialog body text.
     */
    String BODY_KEY = "body";
    String BODY_TEMPLATE_KEY = "bodyTemplate";
    String BODY_TEMPLATE_ARGS_KEY = "bodyTemplateArgs";
    String TICKER_KEY = "ticker";
    String TICKER_TEMPLATE_KEY = "tickerTemplate";
    String TICKER_TEMPLATE_ARGS_KEY = "tickerTemplateArgs";
    String OK_KEY = "ok";
    String OK_TEMPLATE_KEY = "okTemplate";
    String OK_TEMPLATE_ARGS_KEY = "okTemplateArgs";
    String CANCEL_KEY = "cancel";
}
