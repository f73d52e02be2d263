// Stand-in for the payment gateway's payment modes.
package com.cashfree.pg.core.api.state;

public enum PaymentMode { NET_BANKING, QR_CODE, UPI_COLLECT, UPI_INTENT, WALLET, PAY_LATER }
