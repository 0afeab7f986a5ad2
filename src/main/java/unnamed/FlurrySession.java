/*
 * Singleton that holds the api key and gates every FlurryAgent call: a session starts, ends or
 * logs an event only when the agent class is on the classpath and a non-empty key is stored.
 * Presence is checked once by reflection and cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import java.util.Map;

/**
 * Controller object for the current Flurry session of the applications.
 * 
 *
 */
public class FlurrySession {
    private static FlurrySession instance = new FlurrySession();
    private String apiKey;
    private Boolean flurryAvailable;
    
    public static FlurrySession getInstance() {
        return instance;
    }
    
    /**
     * The lookup result is cached in flurryAvailable, so Class.forName runs only on the first
     * call; a missing class yields false.
     */
    public boolean isFlurryPresent() {
        if (flurryAvailable != null) {
            return flurryAvailable;
        }
        try {
            flurryAvailable = Class.forName("com.flurry.android.FlurryAgent") != null;
        } catch (ClassNotFoundException e) {
            flurryAvailable = false;
        }
        return flurryAvailable;
    }
    
    private FlurrySession() {
        super();
    }
    
    /**
     * Keeps the previous key when the library is absent or the new key is null or empty, whereas
     * setApiKey stores any value.
     */
    public void setApiKeyIfValid(String apiKey) {
        if (isFlurryPresent() && !TextUtils.isEmpty(apiKey)) {
            setApiKey(apiKey);
        }
    }
    
    public void startSession(Context context) {
        if (hasApiKey()) {
            FlurryAgent.onStartSession(context, apiKey);
        }
    }
    
    public void endSession(Context context) {
        if (hasApiKey()) {
            FlurryAgent.onEndSession(context);
        }
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
    
    public String getApiKey() {
        return this.apiKey;
    }
    
    public boolean hasApiKey() {
        return isFlurryPresent() && !TextUtils.isEmpty(getApiKey());
    }
    
    /**
     * Log an event in the current Flurry session. Flurry must be present in
     * classpath and Flurry session must be ready.
     * 
     * @param eventName
     * @param parameters
     */
    public void logEvent(String eventName, Map<String, String> parameters) {
        if (hasApiKey()) {
            FlurryAgent.logEvent(eventName, parameters);
        }
    }

}
