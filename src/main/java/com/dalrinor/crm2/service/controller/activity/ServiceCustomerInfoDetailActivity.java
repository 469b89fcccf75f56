/*
 * Service-module customer info screen. It loads the customer by the id from the intent and loads
 * the customer's contacts, both through the service data managers.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

public class ServiceCustomerInfoDetailActivity extends CustomerInfoDetailActivity{
    public static void start(Context context, long customerId){
        Intent intent = new Intent(context, ServiceCustomerInfoDetailActivity.class);
        // Uses the inherited customerIdKey constant for the extra name.
        intent.putExtra(customerIdKey, customerId);
        context.startActivity(intent);
    }

    @Override
    protected void loadContactList() {
        // Uses the loaded customer's id rather than the customerId field, so it needs the customer
        // to be loaded first.
        ServiceContactDataManager.getInstance().getCustomerContactList(this.customer.getId(), new ServiceCustomerContactsCallback(this));
    }

    @Override
    protected void initData() {
        // Each load gets its own service callback bound to this activity.
        ServiceCustomerDataManager.getInstance().getCustomer(customerId, new ServiceCustomerInfoLoadCallback(this));
    }

    @Override
    protected int getModuleType() {
        return 2;
    }
}
