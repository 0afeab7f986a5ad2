package unnamed;

import java.util.Map;

import org.json.JSONException;

/**
 * SNS endpoint and topic operations. refreshEndpoint can return an ARN different from the one
 * passed in.
 */
public interface SnsEndpointOperations {
    String createEndpoint(String gcmToken, Map<String, String> userData) throws JSONException;

    String refreshEndpoint(String endpointArn, String gcmToken, Map<String, String> userData) throws JSONException;

    void unsubscribe2(String subscriptionArn);

    String subscribe2(String topicArn, String endpointArn);

}
