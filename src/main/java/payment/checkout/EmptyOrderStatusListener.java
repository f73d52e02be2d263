/*
 * Implements the order-status listener with both callbacks empty, so any status or failure
 * reported to it is discarded.
 */
package payment.checkout;

import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.utils.OrderStatus;

public final class EmptyOrderStatusListener implements PaymentVerificationDAO.OrderStatusResponseListener {
  @Override
  public final void onOrderStatus(OrderStatus orderStatus) {
  }

  @Override
  public final void onOrderStatusFailure() {
  }
}
