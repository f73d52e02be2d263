// Stand-in for the checkout SDK's source of network state.
package com.cashfree.pg.core.api.network.request;

public interface INetworkDetails {
    boolean isNetworkConnected();
}
