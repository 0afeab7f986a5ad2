package unnamed;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;

/**
 * AWS regions of the push settings: the region prefix of push__cognito_identity_pool_id and the
 * region field of push__sns_application_arn. Change them together with those strings.
 */
public final class AwsConfig {
    public static final Regions IDENTITY_POOL_REGION = Regions.US_EAST_1;
    public static final Region SNS_REGION = Region.getRegion(Regions.US_EAST_1);
}
