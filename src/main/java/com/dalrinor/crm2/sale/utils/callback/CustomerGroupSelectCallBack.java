/*
 * Reports a chosen customer group ID, or a text when none.
 */
package com.dalrinor.crm2.sale.utils.callback;

public interface CustomerGroupSelectCallBack {
    void onCustomerGroupSelect(long groupID);

    void onCustomerGroupNull(String desc);
}
