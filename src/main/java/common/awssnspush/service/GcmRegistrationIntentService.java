/*
 * Queues push registration work. Intents from createIntent carry the refresh action and clear the
 * stored registration, while any other intent registers. The registration helper is built once per
 * service instance, with a main-thread handler and the topic chosen by getTopicArn.
 */
package common.awssnspush.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import unnamed.PushRegistration;
import unnamed.PushTopicIds;

/**
 * Handles push registration work on a background thread, using the topic ARN that matches the device language.
 */
public class GcmRegistrationIntentService extends IntentService {
    private static final String TAG = GcmRegistrationIntentService.class.getSimpleName();
    private static final String ACTION_REFRESH = "action.refresh";
    private PushRegistration registrationHandler;

    public GcmRegistrationIntentService() {
        // The class name also names the worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registrationHandler = new PushRegistration(
                        this,
                        new Handler(Looper.getMainLooper()),
                        getTopicArn()
        );
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GcmRegistrationIntentService.class);
        intent.setAction(ACTION_REFRESH);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // Locks on the static TAG string, so clear and register calls from this class never run at
        // the same time, even across service instances.
        synchronized (TAG) {
            if (ACTION_REFRESH.equals(action)) {
                registrationHandler.clearRegistration();
            } else {
                registrationHandler.register();
            }
        }
    }

    public String getTopicArn() {
        Resources res = getResources();
        String[] topicArns = res.getStringArray(PushTopicIds.push__topic_arns);
        String[] topicLangs = res.getStringArray(PushTopicIds.push__topic_langs);
        // getLanguage gives the language code only, such as "en", with no region.
        String currentLanguage = res.getConfiguration().locale.getLanguage();
        // The two arrays are parallel: the ARN at index i belongs to the language at index i, so
        // the language array must be at least as long.
        for (int i = 0; i < topicArns.length; i++) {
            String topic = topicArns[i];
            String language = topicLangs[i];
            if (TextUtils.equals(language, currentLanguage)) {
                return topic;
            }
        }
        // With no match, the first ARN is the fallback; for example, device language "fr" with
        // languages {"en", "ja"} returns topicArns[0]. An empty ARN array gives null.
        return topicArns.length > 0 ? topicArns[0] : null;
    }
}
