/*
 * Service-module customer picker. choose stores the listener in an inherited static field, then
 * launches this screen with the choose mode, the preselected customers and the disabled customers
 * as extras. The overrides supply a service list request, load customer groups from the database,
 * and fetch customers over HTTP through the service managers.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;

import java.io.Serializable;
import java.util.List;

public class ServiceCustomerList4ChooseActivity extends CRMCustomerList4SelectActivity {

    public static void choose(Context context, ChooseType chooseMode, List<BaseCustomerModel> preSelections, CustomerChooseListener listener) {
        // Passes null for the list of disabled preselections.
        choose(context, chooseMode, preSelections, null, listener);
    }

    public static void choose(Context context, ChooseType chooseMode, List<BaseCustomerModel> preSelections, List<Long> disablePreSelection, CustomerChooseListener listener) {
        // The listener is held in a static field, so a later call to choose replaces it.
        ServiceCustomerList4ChooseActivity.chooseListener = listener;

        Intent intent = new Intent(context, ServiceCustomerList4ChooseActivity.class);
        intent.putExtra("CHOOSE_MODE", chooseMode);
        // Each list must be a Serializable implementation or null, otherwise the cast throws
        // ClassCastException.
        intent.putExtra("PRE_SELECTED_CUSTOMER", (Serializable) preSelections);
        intent.putExtra("DISABLE_SELECTED_CUSTOMER", (Serializable) disablePreSelection);
        context.startActivity(intent);
    }

    @Override
    protected CustomerListGetRequest buildRequest() {
        // Passes the constant 1 to the service request constructor.
        return new ServiceCustomerListGetRequest(1);
    }

    @Override
    protected void loadCustomerGroups() {
        // Groups are read from the local database rather than fetched over HTTP.
        ServiceGroupDataManager.getInstance().loadAllCustomerGroupFromDB(new ServiceCustomerGroupListCallback(this));
    }

    @Override
    protected void fetchCustomers(CustomerListGetRequest request, ResultCallBack<CommonListBean<CustomerSingleBean>> callback) {
        // Hands the caller's request and callback straight to the manager's HTTP fetch.
        ServiceCustomerDataManager.getInstance().getCustomerListFromHttp(request, callback);
    }
}
