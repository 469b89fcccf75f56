/*
 * Service-order variant of the order receive detail screen. Each action hook the base class
 * declares (revoke approval, delete, invalidate, reload) becomes a ServiceOrderDataManager call
 * keyed by receiveBean.id. Each of these calls gets its own callback object built around this
 * activity. All of these actions show loading first, but opening the editor does not. register and
 * unregister attach the activity to both the form data manager and ServiceOrderDataManager, and
 * each call in one has a matching call in the other.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderReceiveDetailActivity;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.manager.FormManager;

public class ServiceOrderReceiveDetailActivity extends OrderReceiveDetailActivity {
    @Override
    protected int getModuleId() {
        return 2;
    }

    @Override
    protected int getFragmentModuleId() {
        return 2;
    }

    /**
     * isOwner and canInvalid are separate extras next to the bean, each under a key the base class
     * declares. canInvalid is sent as an int, not a boolean.
     */
    public static void launch(Context context, boolean isOwner, OrderReceiveBean bean, int canInvalid) {
        Intent intent = new Intent(context, ServiceOrderReceiveDetailActivity.class);
        intent.putExtra(orderReceiveExtraKey, bean);
        intent.putExtra(isOwnerExtraKey, isOwner);
        intent.putExtra(canInvalidExtraKey, canInvalid);
        context.startActivity(intent);
    }

    @Override
    protected void cancelApproval() {
        showLoading();
        // The constant 5 is sent along with the receive id. invalidReceive sends the same
        // constant.
        ServiceOrderDataManager.getInstance().approveCanCel(receiveBean.id, 5, new ServiceOrderReceiveRevokeCallback(this));
    }

    @Override
    protected void openEdit() {
        // Opens the service edit screen, not the sale one, and passes the bean this screen
        // currently holds.
        ServiceOrderReceiveEditActivity.start(this, receiveBean);
    }

    @Override
    protected void deleteReceive() {
        showLoading();
        ServiceOrderDataManager.getInstance().orderReceiveDelete(receiveBean.id, new ServiceOrderReceiveDeleteCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onOrderReceiveChangeSuccess() {
        super.onOrderReceiveChangeSuccess();
    }

    @Override
    protected void register() {
        // Registers with two managers. unregister removes the same two, in the same order.
        FormManager.getInstance().getFormDataManager().register(this);
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void invalidReceive(String remark) {
        showLoading();
        // The remark typed by the user is passed on unchanged, together with the receive id and
        // the same constant 5 that cancelApproval uses.
        ServiceOrderDataManager.getInstance().orderInvalid(receiveBean.id, 5, remark, new ServiceOrderReceiveAbandonCallback(this));
    }

    @Override
    protected void loadReceive(ResultCallBack<OrderReceiveBean> callBack) {
        showLoading();
        // Only the id of the held bean is sent. The reloaded bean goes to the caller's callback
        // and is not assigned here.
        ServiceOrderDataManager.getInstance().getSingleOrderReceive(receiveBean.id, callBack);
    }
}
