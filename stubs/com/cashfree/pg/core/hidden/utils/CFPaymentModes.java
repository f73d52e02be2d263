// Stand-in for the payment gateway's payment mode groups offered by a checkout config.
package com.cashfree.pg.core.hidden.utils;

public enum CFPaymentModes { UPI, CARD }
