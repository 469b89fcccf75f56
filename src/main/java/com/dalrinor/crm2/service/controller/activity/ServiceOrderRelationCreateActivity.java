/*
 * Service-order variant of the screen that creates a receive, invoice or refund attached to an
 * order. start carries the order id, the order info and an int relation type, each under a key
 * declared by the base class. Each submit method shows loading and calls the matching
 * ServiceOrderDataManager create method, each with its own callback. Afterwards onCreateSuccess or
 * onCreateFailed dismisses loading, shows the message and notifies ApprovalDataManager. Only
 * onCreateSuccess closes the screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderRelationCreateActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

public class ServiceOrderRelationCreateActivity extends OrderRelationCreateActivity {
    @Override
    protected int getModuleType() {
        return 2;
    }

    /**
     * type is stored as given under relationTypeExtra. This class does not check its value.
     */
    public static void start(Context context, long orderId, OrderInfo orderInfo, int type) {
        Intent intent = new Intent(context, ServiceOrderRelationCreateActivity.class);
        intent.putExtra(orderIdExtra, orderId);
        intent.putExtra(orderInfoExtra, orderInfo);
        intent.putExtra(relationTypeExtra, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateSuccess(String data) {
        // Loading is dismissed and the toast is shown before finish(). The approval notification
        // also runs before finish().
        dismissLoading();
        ToastUtils.showToast(data);
        ApprovalDataManager.getInstance().notifyToApproval();
        finish();
    }

    @Override
    protected void submitReceive(OrderReceiveDataModel dataModel, ApprovalData approvalData) {
        showLoading();
        // Same pattern in all three submit methods: show loading, then pass the model and approval
        // data to the matching create call with its own callback object.
        ServiceOrderDataManager.getInstance().orderReceiveCreate(dataModel, approvalData
                ,new OrderPaymentCreateCallback(this));
    }

    @Override
    protected void submitInvoice(OrderInvoiceDataModel dataModel, ApprovalData approvalData) {
        showLoading();
        ServiceOrderDataManager.getInstance().orderInvoiceCreate(dataModel, approvalData,
                new InvoiceCreateCallback(this));
    }

    @Override
    protected void submitRefund(OrderRefundDataModel dataModel, ApprovalData approvalData) {
        showLoading();
        ServiceOrderDataManager.getInstance().orderRefundCreate(dataModel, approvalData,
                new OrderRefundCreateCallback(this));
    }

    @Override
    protected void onCreateFailed(String data) {
        // Same steps as onCreateSuccess except finish(), so the screen stays open after a failure.
        // The approval notification is still sent.
        dismissLoading();
        ToastUtils.showToast(data);
        ApprovalDataManager.getInstance().notifyToApproval();
    }

    @Override
    public int getApprovalType() {
        return 7;
    }
}
