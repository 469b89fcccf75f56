/*
 * Service-order variant of the return creation screen. start carries the order id and order info
 * under base-class keys, and createReturn sends the return model and approval data to
 * ServiceOrderDataManager, whose reply goes to ReturnCreateCallback.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderReturnCreateActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderReturnCreateActivity extends OrderReturnCreateActivity {
    @Override
    public int getApprovalType() {
        return 7;
    }

    /**
     * The order id and info are stored under orderIdExtra and orderInfoExtra, the same keys the
     * relation create screen uses.
     */
    public static void start(Context context, long orderId, OrderInfo info) {
        Intent intent = new Intent(context, ServiceOrderReturnCreateActivity.class);
        intent.putExtra(orderIdExtra, orderId);
        intent.putExtra(orderInfoExtra, info);
        context.startActivity(intent);
    }

    @Override
    protected void createReturn(OrderReturnModel returnModel, ApprovalData approvalData) {
        // Unlike the other service submit methods in this package, no loading indicator is shown
        // before this request.
        ServiceOrderDataManager.getInstance().orderReturnCreate(returnModel, approvalData, new ReturnCreateCallback(this));
    }
}
