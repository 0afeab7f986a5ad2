// Stand-in for the InMobi SDK's INetworkListener, the outcome callbacks of a network request.
package com.inmobi.commons.network.abstraction;

import com.inmobi.commons.network.AdNetworkRequest;
import com.inmobi.commons.network.Response;

public interface INetworkListener {
    void onRequestSucceded(AdNetworkRequest request, Response response);

    void onRequestFailed(AdNetworkRequest request, Response response);
}
