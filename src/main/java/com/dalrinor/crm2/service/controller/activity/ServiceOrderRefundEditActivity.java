/*
 * Service-order variant of the refund edit screen. start puts the refund bean in the intent under
 * the base class's key. updateRefund sends the edited model and approval data to
 * ServiceOrderDataManager, keyed by refundBean.id, and reports through RefundEditCallback.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderRefundEditActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderRefundEditActivity extends OrderRefundEditActivity {
    @Override
    protected int getModuleType() {
        return 2;
    }

    /**
     * The bean goes under refundExtraKey, the same key the refund detail screen uses when it
     * starts its own activity.
     */
    public static void start(Context context, OrderRefundBean bean) {
        Intent intent = new Intent(context, ServiceOrderRefundEditActivity.class);
        intent.putExtra(refundExtraKey, bean);
        context.startActivity(intent);
    }

    @Override
    public int getApplyType() {
        return 7;
    }

    @Override
    protected void updateRefund(OrderRefundDataModel dataModel, ApprovalData approvalData) {
        // Loading is shown before the asynchronous update. The update is keyed by the id of the
        // bean the base class holds.
        showLoading();
        ServiceOrderDataManager.getInstance().orderRefundUpdate(refundBean.id, dataModel, approvalData, new RefundEditCallback(this));
    }
}
