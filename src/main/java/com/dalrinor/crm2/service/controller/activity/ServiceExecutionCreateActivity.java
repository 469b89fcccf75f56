/*
 * Creates a work execution record for the service module. launch packs the form id, mode, customer
 * id and title into the intent for the parent screen. submit turns the collected form values into
 * a ServiceExecutionCreateRequest and posts it through ServiceExecutionDataManager, with
 * ExecutionCreateCallback handling the result.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionCreateActivity;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;

import java.util.HashMap;

public class ServiceExecutionCreateActivity extends ExecutionCreateActivity {
    public static void startQuickCreate(Context context, long formId, String title) {
        // Quick create passes -1 as the customer id; submit copies customerId only in
        // NORMAL_CREATE mode, so this value never reaches the request.
        launch(context, formId, title, CreateMode.QUICK_CREATE, -1L);
    }

    /**
     * context must be an Activity, because it is cast to call overridePendingTransition(0, 0),
     * which turns off the transition animation.
     */
    public static void launch(Context context, long formId, String title, CreateMode mode, long customerId) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceExecutionCreateActivity.class);
        intent.putExtra(EXTRA_FORM_ID, formId);
        intent.putExtra(EXTRA_CREATE_MODE, mode);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    @Override
    protected void submit(HashMap<String, Object> datas) {
        ServiceExecutionCreateRequest request = (ServiceExecutionCreateRequest) CrmSaleUtils.createFromMap(datas, ServiceExecutionCreateRequest.class);
        // If the map cannot be converted, submit returns silently and no loading is shown.
        if(request == null) return;

        if(createMode == CreateMode.NORMAL_CREATE) {
            request.customer_id = customerId;
        }
        // form_id is set in every mode, unlike customer_id.
        request.form_id = formId;

        showLoading();
        ServiceExecutionDataManager.getInstance().workExecutionCreate(request, new ExecutionCreateCallback(this));
    }

    @Override
    protected int getModuleId() {
        return 2;
    }
}
