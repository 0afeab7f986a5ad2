/*
 * Builds an SnsEndpointManager from string resources: the SNS platform application ARN, and a
 * Cognito identity pool id whose cached credentials sign the requests of an SNS client set to
 * AwsConfig.SNS_REGION.
 */
package unnamed;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.sns.AmazonSNSClient;

public class SnsEndpointFactory {
    public static SnsEndpointManager create(Context context) {

        String platformApplicationArn = context.getString(StringIds.push__sns_application_arn);
        String poolId = context.getString(StringIds.push__cognito_identity_pool_id);

        // The application context is used so that the credentials provider, which keeps its
        // context, does not hold the passed one, which may be an activity.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), poolId,
                AwsConfig.IDENTITY_POOL_REGION);
        AmazonSNSClient snsClient = new AmazonSNSClient(credentialsProvider);
        snsClient.setRegion(AwsConfig.SNS_REGION);

        return new SnsEndpointManager(platformApplicationArn, snsClient);
    }
}
