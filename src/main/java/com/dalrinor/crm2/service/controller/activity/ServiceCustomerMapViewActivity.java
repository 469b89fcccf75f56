/*
 * Shows service customers on a map by reusing CRMCustomerMapViewActivity with a service list
 * request built with 3 and a MapItemClickListener bound to this activity for taps on child views
 * inside items.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.support.annotation.NonNull;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerMapViewActivity;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerListGetRequest;

public class ServiceCustomerMapViewActivity extends CRMCustomerMapViewActivity{
    @Override
    protected CustomerListGetRequest createListRequest() {
        return new ServiceCustomerListGetRequest(3);
    }

    @NonNull
    @Override
    protected BaseItemViewType.OnItemChildViewClickListener createItemChildClickListener() {
        return new MapItemClickListener(this);
    }
}
