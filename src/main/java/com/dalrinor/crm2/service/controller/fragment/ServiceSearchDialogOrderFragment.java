/*
 * Service-module version of the order search dialog, building ServiceOrderFilterRequest objects
 * and sending them through ServiceOrderDataManager with the base class's callback.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogOrderFragment;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderFilterRequest;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceSearchDialogOrderFragment extends SearchDialogOrderFragment {

    @Override
    protected void search(OrderFilterRequest filterRequest) {
        ServiceOrderDataManager.getInstance().orderFilter(filterRequest, callback);
    }

    @Override
    protected OrderFilterRequest createRequest() {
        return new ServiceOrderFilterRequest();
    }

    @Override
    protected int getAdapterType() {
        // The base class chooses its list adapter from this value.
        return  2;
    }
}
