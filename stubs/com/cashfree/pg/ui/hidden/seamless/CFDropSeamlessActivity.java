// Stand-in for the payment gateway's drop-in checkout screen; it holds the checkout state it builds.
package com.cashfree.pg.ui.hidden.seamless;

import android.app.Activity;
import android.os.Bundle;

import checkout.common.CheckoutParams;
import payment.checkout.DropCheckoutState;

public class CFDropSeamlessActivity extends Activity {
    public DropCheckoutState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new DropCheckoutState(new CheckoutParams(), this, this);
    }
}
