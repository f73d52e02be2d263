// Stand-in for the checkout SDK's network-state interface.
package com.cashfree.pg.network;

public interface d_2 {
    boolean isNetworkConnected();
}
