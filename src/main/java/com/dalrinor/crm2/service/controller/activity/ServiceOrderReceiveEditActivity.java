/*
 * Service-order variant of the receive edit screen. start puts the receive bean in the intent
 * under the base class's key. updateOrderReceive sends the edited model and approval data to
 * ServiceOrderDataManager, keyed by orderBean.id, and the result comes back through
 * ServiceOrderReceiveEditSaveCallback.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderReceiveEditActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderReceiveEditActivity extends OrderReceiveEditActivity {

    @Override
    protected int getModuleType() {
        return 2;
    }

    public static void start(Context context, OrderReceiveBean bean) {
        Intent intent = new Intent(context, ServiceOrderReceiveEditActivity.class);
        intent.putExtra(orderReceiveExtraKey, bean);
        context.startActivity(intent);
    }

    @Override
    protected void updateOrderReceive(OrderReceiveDataModel dataModel, ApprovalData approvalData) {
        // Loading is shown before the asynchronous update. The record is found by the id of
        // orderBean, the base class's field, not by a value held in this class.
        showLoading();
        ServiceOrderDataManager.getInstance().orderReceiveUpdate(orderBean.id, dataModel, approvalData,
                new ServiceOrderReceiveEditSaveCallback(this));
    }

    @Override
    public int getApplyType() {
        return 7;
    }
}
