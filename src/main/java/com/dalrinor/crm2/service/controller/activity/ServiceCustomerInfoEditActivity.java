/*
 * Service-module customer edit screen, started for a result. It loads the customer through
 * ServiceCustomerDataManager, builds a ServiceCustomerUpdateRequest from the form map to save
 * edits, and sends deletes through the same manager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoEditActivity;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerUpdateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

import java.util.HashMap;

public class ServiceCustomerInfoEditActivity extends CustomerInfoEditActivity {

    public static void startForCrm(Activity activity, long customerId, int requestCode){
        Intent intent = new Intent(activity, ServiceCustomerInfoEditActivity.class);
        intent.putExtra("customerId", customerId);
        // Stores FROM_CRM under the key form_type.
        intent.putExtra("form_type", FromType.FROM_CRM);
        // Started for a result, so the caller receives the outcome under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        showLoading();
        ServiceCustomerDataManager.getInstance().getCustomer(customerId, new ServiceCustomerInfoEditLoadCallback(this));
    }

    @Override
    protected CustomerUpdateRequest buildUpdateRequest(HashMap<String, Object> dataMap) {
        // Builds the update request from the form map using the service request class, and the
        // cast narrows the result to that class.
        return (ServiceCustomerUpdateRequest)CrmSaleUtils.createFromMap(dataMap, ServiceCustomerUpdateRequest.class);
    }

    @Override
    protected void submitEdit(CustomerUpdateRequest customerUpdateRequest) {
        showLoading();
        // Shows loading before sending the update, and the save callback handles the response.
        ServiceCustomerDataManager.getInstance().customerEdit(customerUpdateRequest, new ServiceCustomerInfoEditSaveCallback(this));
    }


    @Override
    protected void deleteCustomer(String deleteReason) {
        showLoading();
        // The delete request is sent only when a customer is loaded, with its id converted to a
        // string.
        if (customer != null){
            ServiceCustomerDataManager.getInstance().customerDelete(String.valueOf(customer.getId()), deleteReason, new ServiceCustomerDeleteCallback(this));
        }
    }

    @Override
    protected int getModuleType() {
        return 2;
    }
}
