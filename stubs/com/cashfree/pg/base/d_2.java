// Stand-in for the checkout SDK's callback interface that receives a serializable result.
package com.cashfree.pg.base;

import java.io.Serializable;

public interface d_2 {
    void c(Serializable s);
}
