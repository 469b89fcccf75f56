/*
 * Specializes the shared sea-customer edit screen: initData loads the customer, buildUpdateRequest
 * turns the value map into a ServiceCustomerUpdateRequest, and saveCustomer shows loading and
 * submits the request through customerEdit with a callback bound to this activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.SeaCustomerEditActivity;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerUpdateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

import java.util.HashMap;

public class ServiceSeaCustomerEditActivity extends SeaCustomerEditActivity {

    public static void start(Context activity, long customerId) {
        Intent intent = new Intent(activity, ServiceSeaCustomerEditActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        ServiceCustomerDataManager.getInstance().getCustomer(customerId, new CustomerEditLoadCallback(this));
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    @Override
    protected void saveCustomer(CustomerUpdateRequest request) {
        showLoading();
        ServiceCustomerDataManager.getInstance().customerEdit(request, new CustomerEditCallback(this));
    }

    @Override
    protected CustomerUpdateRequest buildUpdateRequest(HashMap<String, Object> valueMap) {
        // The cast needs createFromMap to return an instance of the class it is given and
        // ServiceCustomerUpdateRequest to be a CustomerUpdateRequest; otherwise a
        // ClassCastException is thrown here.
        return (CustomerUpdateRequest) CrmSaleUtils.createFromMap(valueMap, ServiceCustomerUpdateRequest.class);
    }
}
