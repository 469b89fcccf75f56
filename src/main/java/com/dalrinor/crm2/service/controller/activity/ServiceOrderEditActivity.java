/*
 * The service module's order edit screen on top of OrderEditActivity. start passes only the order
 * id, and loadOrder fetches that order through ServiceOrderDataManager. updateOrder stamps the
 * loaded order's customer id onto the edited data before submitting with approval data. It returns
 * 2 as the module type and 7 as the approval form id.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderEditActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderEditActivity extends OrderEditActivity {
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, ServiceOrderEditActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    @Override
    protected void loadOrder() {
        ServiceOrderDataManager.getInstance().getOrder(orderId, new ServiceOrderEditLoadCallback(this));
    }

    @Override
    protected void updateOrder(OrderDataModel dataModel, ApprovalData approvalData) {
        // Copies the customer id from the loaded order, so updateOrder needs loadOrder to have
        // filled order first. Otherwise the edited model could be sent with an unset customer.
        dataModel.customer_id = order.getCustomer_id();
        ServiceOrderDataManager.getInstance().orderUpdate(orderId, dataModel, approvalData, new ServiceOrderEditSubmitCallback(this));
    }

    @Override
    public int getApproveFormId() {
        return 7;
    }
}
