/*
 * The service module's order creation screen. It reuses OrderCreateActivity, supplying module id
 * 2, form type 7 and its own draft name. Orders are submitted through
 * ServiceOrderDataManager.orderCreate with an OrderCreateCallback. start opens a quick create with
 * -1 in place of a customer id.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderCreateActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderCreateActivity extends OrderCreateActivity {

    public static void start(Context context) {
        // Quick creation passes -1 as the preset customer id.
        startCreate(context, CreateType.QUICK_CREATE, -1);
    }
    @Override
    protected int getModuleId() {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startCreate(Context context, CreateType createType, long preCustomerId) {
        Intent intent = new Intent(context, ServiceOrderCreateActivity.class);
        // Both extras use the base class's keys, so the base screen reads the create type and
        // preset customer from this intent.
        intent.putExtra(CREATE_TYPE_EXTRA, createType);
        intent.putExtra(CUSTOMER_ID_EXTRA, preCustomerId);
        context.startActivity(intent);
    }

    @Override
    protected void submitOrder(OrderDataModel orderDataModel, ApprovalData approvalData) {
        // The loading indicator is shown before the asynchronous create call, and
        // OrderCreateCallback gets this activity to report the outcome.
        showLoading();
        ServiceOrderDataManager.getInstance().orderCreate(orderDataModel, approvalData, new OrderCreateCallback(this));
    }

    @Override
    protected String getDraftName() {
        // The name under which the base screen keeps this screen's unsent draft.
        return "CRMServiceOrderCreateDraft";
    }

    @Override
    public int getFormType() {
        return 7;
    }
}
