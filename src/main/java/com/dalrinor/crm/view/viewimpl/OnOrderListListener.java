/*
 * Delivers loaded orders tagged with their sales or service flag, or an error message.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.Order;

import java.util.List;

public interface OnOrderListListener {
    void getOrders(List<Order> result, boolean isCRMType);

    void onFailure(String error);
}
