/*
 * Declares the SNS calls for a GCM token's endpoint: create it or refresh it and get its ARN, and
 * subscribe it to a topic or remove a subscription by its ARN.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;

public interface SnsEndpointOperations {
    String createEndpoint(String gcmToken, Map<String, String> userData) throws JSONException;

    String refreshEndpoint(String endpointArn, String gcmToken, Map<String, String> userData) throws JSONException;

    void unsubscribe(String subscriptionArn);

    String subscribe(String topicArn, String endpointArn);

}
