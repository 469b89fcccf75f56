/*
 * Service-order variant of the return detail screen. It gives the base class its own form
 * fragment, sets a fixed title and asks for the order's return list to set up the title area.
 * Revoke and invalidate requests both carry customerId, in addition to an id and the constant 8.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderReturnDetailActivity;
import com.dalrinor.crm2.service.controller.fragment.ServiceOrderReturnDetailFragment;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.controller.fragment.FormFragment;

public class ServiceOrderReturnDetailActivity extends OrderReturnDetailActivity {

    @Override
    protected FormFragment createFormFragment() {
        return new ServiceOrderReturnDetailFragment();
    }

    @Override
    protected void initTitle() {
        setTitle("退单详情");
        // Besides setting the title, this asks for the return list of orderId.
        // ReturnDetailRightButtonCallback handles the reply.
        ServiceOrderDataManager.getInstance().getOrderReturnList(orderId, new ReturnDetailRightButtonCallback(this));
    }

    /**
     * Three extras use literal string keys. Only canInvalid uses a key declared by the base class.
     */
    public static void start(Context context, long orderId, long customerId, int orderStatus, int canInvalid) {
        Intent intent = new Intent(context, ServiceOrderReturnDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra(canInvalidKey, canInvalid);
        context.startActivity(intent);
    }
    @Override
    protected void cancelApproval(long id) {
        showLoading();
        // The id comes in as a parameter here, whereas invalidOrder takes it from the fragment.
        ServiceOrderDataManager.getInstance().approveCanCel(id, 8, customerId, new ReturnRevokeCallback(this));
    }

    @Override
    protected void invalidOrder(String remark) {
        showLoading();
        // The id sent is whatever fragment.returnId holds when the method runs.
        ServiceOrderDataManager.getInstance().orderInvalid(fragment.returnId,
                8, customerId, remark, new OrderVoidCallback(this));
    }

}
