/*
 * Service-order variant of the refund detail screen, built like the receive detail screen. Revoke
 * approval, delete, invalidate and reload each become a ServiceOrderDataManager call keyed by
 * refundBean.id, and each shows loading first. Opening the editor just starts
 * ServiceOrderRefundEditActivity. register and unregister pair the activity with both the form
 * data manager and ServiceOrderDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderRefundDetailActivity;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.manager.FormManager;

public class ServiceOrderRefundDetailActivity extends OrderRefundDetailActivity {
    @Override
    protected int getFormType() {
        return 2;
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    /**
     * The bean, the owner flag and the int canInvalid flag each go under a key declared by the
     * base class.
     */
    public static void start(Context context, boolean isOwner, OrderRefundBean bean, int canInvalid) {
        Intent intent = new Intent(context, ServiceOrderRefundDetailActivity.class);
        intent.putExtra(refundExtraKey, bean);
        intent.putExtra(ownerExtraKey, isOwner);
        intent.putExtra(canInvalidExtraKey, canInvalid);
        context.startActivity(intent);
    }

    @Override
    protected void cancelApproval() {
        showLoading();
        // The constant 7 here is the same constant invalidRefund sends. The reply goes to an
        // ApprovalTypeItemClickListener built with this activity.
        ServiceOrderDataManager.getInstance().approveCanCel(refundBean.id, 7, new ApprovalTypeItemClickListener(this));
    }

    @Override
    protected void openEditPage() {
        ServiceOrderRefundEditActivity.start(this, refundBean);
    }

    @Override
    protected void deleteRefund() {
        showLoading();
        // Deletes by id only. RefundDetailDeleteCallback receives the outcome.
        ServiceOrderDataManager.getInstance().orderRefundDelete(refundBean.id, new RefundDetailDeleteCallback(this));
    }

    @Override
    public void onOrderRefundChangeSuccess() {
        super.onOrderRefundChangeSuccess();
    }

    @Override
    protected void register() {
        // Each registration here has a matching call in unregister, in the same order.
        FormManager.getInstance().getFormDataManager().register(this);
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void invalidRefund(String remark) {
        showLoading();
        // The remark is passed on unchanged, together with the refund id and the same constant 7
        // used in cancelApproval.
        ServiceOrderDataManager.getInstance().orderInvalid(refundBean.id, 7,
                remark, new ServiceOrderRefundAbandonCallback(this));
    }

    @Override
    protected void loadRefund(ResultCallBack<OrderRefundBean> callBack) {
        showLoading();
        // The reloaded refund goes to the caller's callback. refundBean is not changed here.
        ServiceOrderDataManager.getInstance().getSingleOrderRefund(refundBean.id, callBack);
    }
}
