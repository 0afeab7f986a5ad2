// Stand-in for the InMobi SDK's ad request handed to its network layer; the SDK is not served.
package com.inmobi.commons.network;

public class AdNetworkRequest {
}
