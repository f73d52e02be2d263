// Stand-in for the payment gateway's order states.
package com.cashfree.pg.core.hidden.utils;

public enum OrderStatus { ACTIVE, PAID, EXPIRED }
