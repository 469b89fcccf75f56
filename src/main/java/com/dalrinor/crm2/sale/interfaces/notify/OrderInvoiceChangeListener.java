/*
 * Observer contract for order invoice changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OrderInvoiceChangeListener {
    String Order_Invoice_Change_Success = "onOrderInvoiceChangeSuccess";

    void onOrderInvoiceChangeSuccess();
}
