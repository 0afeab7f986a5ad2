/*
 * Manages an Amazon SNS platform endpoint for a GCM token. It creates the endpoint under one
 * platform application ARN, with optional user data sent as JSON. It keeps an existing endpoint in
 * step with the current token and enabled flag. It subscribes the endpoint to topics or removes a
 * subscription. Every call goes through the one AmazonSNSClient given at construction and is a
 * synchronous network request. SDK errors reach the caller, except NotFoundException from the
 * refresh lookup.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsEndpointManager implements SnsEndpointOperations {

    /**
     * These are the attribute names SNS uses for platform endpoints; the code reads Token and
     * Enabled and writes Token and Enabled back.
     */
    private static final String TOKEN_KEY = "Token";
    private static final String ENABLED_KEY = "Enabled";
    private static final String CUSTOM_USER_DATA_KEY = "CustomUserData";

    private String platformApplicationArn;
    private AmazonSNSClient snsClient;


    public SnsEndpointManager(@NonNull String platformApplicationArn, @NonNull AmazonSNSClient snsClient) {
        this.platformApplicationArn = platformApplicationArn;
        this.snsClient = snsClient;
    }


    @Override
    public String createEndpoint(String gcmToken, Map<String, String> userData) throws JSONException {

        AmazonSNSClient snsClient = getSnsClient();
        CreatePlatformEndpointRequest request = new CreatePlatformEndpointRequest();
        request.setPlatformApplicationArn(getPlatformApplicationArn());
        request.setToken(gcmToken);
        // With null userData, no CustomUserData is sent at all.
        if (userData != null) {
            String customUserData = toJson(userData);
            request.setCustomUserData(customUserData);
        }

        CreatePlatformEndpointResult endpoint = snsClient.createPlatformEndpoint(request);
        return endpoint.getEndpointArn();
    }

    // Re-enables the endpoint or updates its token; recreates it when it no longer exists
    @Override
    public String refreshEndpoint(String endpointArn, String gcmToken, Map<String, String> userData) throws JSONException {

        AmazonSNSClient snsClient = getSnsClient();
        try {
            GetEndpointAttributesRequest request = new GetEndpointAttributesRequest();
            request.setEndpointArn(endpointArn);
            // SNS answers with NotFoundException when the endpoint ARN has been deleted, which the
            // catch below turns into a fresh create.
            GetEndpointAttributesResult result = snsClient.getEndpointAttributes(request);

            Map<String, String> attrMap = result.getAttributes();
            // TextUtils.equals accepts null, and Boolean.valueOf(null) is false. For example, a
            // stored Token of "abc" with Enabled "true" and a current token of "abc" needs no
            // update. A missing Enabled attribute, or "false", or a different token does need one.
            boolean needToUpdate = !TextUtils.equals(gcmToken, attrMap.get(TOKEN_KEY))
                    || !Boolean.valueOf(attrMap.get(ENABLED_KEY));

            if (needToUpdate) {
                // Only Token and Enabled are rewritten; the endpoint's stored user data is left as
                // it was, and the userData argument is not used on this path.
                Map<String, String> attrs = new HashMap<String, String>();
                attrs.put(TOKEN_KEY, gcmToken);
                attrs.put(ENABLED_KEY, "true");
                setEndpointAttributes(endpointArn, attrs);

            }
            // The same ARN comes back whether or not an update was sent.
            return endpointArn;
        } catch (NotFoundException e) {
            // The new endpoint has a different ARN, so the caller must store the returned value in
            // place of the old one.
            return createEndpoint(gcmToken, userData);
        }
    }

    public void setEndpointAttributes(String endpointArn, Map<String, String> attrs) {

        AmazonSNSClient snsClient = getSnsClient();
        SetEndpointAttributesRequest request = new SetEndpointAttributesRequest();
        request.setEndpointArn(endpointArn);
        request.setAttributes(attrs);
        snsClient.setEndpointAttributes(request);
    }

    /**
     * org.json's put removes a key when its value is null, so null values are written as empty
     * strings to keep every key; for example, {plan=null} becomes {"plan":""}. A null key makes
     * put throw JSONException.
     */
    private String toJson(Map<String, String> userData) throws JSONException {

        JSONObject jsonObject = new JSONObject();
        for (String key : userData.keySet()) {
            String value = userData.get(key);
            if (value == null) {
                value = "";
            }
            jsonObject.put(key, value);
        }
        return jsonObject.toString();
    }

    public AmazonSNSClient getSnsClient() {
        return snsClient;
    }

    public String getPlatformApplicationArn() {
        return platformApplicationArn;
    }

    @Override
    public String subscribe(String topicArn, String endpointArn) {

        AmazonSNSClient snsClient = getSnsClient();
        // The "application" protocol delivers to the platform endpoint. The returned subscription
        // ARN is what unsubscribe needs later.
        return snsClient.subscribe(topicArn, "application", endpointArn).getSubscriptionArn();
    }

    @Override
    public void unsubscribe(String subscriptionArn) {
        AmazonSNSClient snsClient = getSnsClient();
        // Takes the subscription ARN that subscribe returned, not the topic or endpoint ARN.
        snsClient.unsubscribe(subscriptionArn);
    }
}
