/*
 * Specializes the shared sea-customer info screen: initData shows loading and fetches the customer
 * through ServiceCustomerDataManager, while register and unregister attach this activity to the
 * form data manager and the customer manager and detach it again.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.SeaCustomerInfoActivity;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.form.manager.FormManager;

public class ServiceSeaCustomerInfoActivity extends SeaCustomerInfoActivity {

    public static void start(Context activity, long customerId) {
        Intent intent = new Intent(activity, ServiceSeaCustomerInfoActivity.class);
        intent.putExtra(customerIdExtra, customerId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        showLoading();
        ServiceCustomerDataManager.getInstance().getCustomer(customerId, new SeaCustomerInfoCallback(this));
    }

    @Override
    protected void register() {
        // Must stay in step with unregister, which removes the activity from the same two
        // managers.
        FormManager.getInstance().getFormDataManager().register(this);
        ServiceCustomerDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ServiceCustomerDataManager.getInstance().unregister(this);
    }

    @Override
    protected int getModuleType() {
        return 2;
    }


}
