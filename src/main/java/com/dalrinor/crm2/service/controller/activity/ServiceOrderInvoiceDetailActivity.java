/*
 * The service module's invoice detail screen on top of OrderInvoiceDetailActivity. start packs the
 * invoice bean, an owner flag and the canInvalid value into the intent. Every action uses
 * invoiceBean.id with ServiceOrderDataManager, each with a matching service callback. register and
 * unregister attach and detach both the form data manager and the order data manager, so the two
 * must stay paired.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderInvoiceDetailActivity;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.manager.FormManager;

public class ServiceOrderInvoiceDetailActivity extends OrderInvoiceDetailActivity {

    public static void start(Context context, boolean isOwner, OrderInvoiceBean invoiceBean, int canInvalid){
        Intent intent = new Intent(context, ServiceOrderInvoiceDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INVOICE, invoiceBean);
        intent.putExtra(EXTRA_IS_OWNER, isOwner);
        intent.putExtra(EXTRA_CAN_INVALID, canInvalid);
        context.startActivity(intent);
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    @Override
    protected int getApproveType() {
        return 2;
    }

    @Override
    protected void cancelApprove() {
        showLoading();
        // Passes 6 with the invoice id, the same value invalidInvoice uses. The order detail
        // screen passes 3 for orders.
        ServiceOrderDataManager.getInstance().approveCanCel(invoiceBean.id, 6, new ServiceOrderInvoiceRevokeCallback(this));
    }

    @Override
    protected void openInvoiceEdit() {
        ServiceOrderInvoiceEditActivity.launch(this,invoiceBean);
    }

    @Override
    protected void deleteInvoice() {
        showLoading();
        ServiceOrderDataManager.getInstance().orderInvoiceDelete(invoiceBean.id, new ServiceOrderInvoiceDeleteCallback(this));
    }

    @Override
    public void onOrderInvoiceChangeSuccess() {
        super.onOrderInvoiceChangeSuccess();
    }

    @Override
    protected void register() {
        // Both managers are registered here and removed in unregister, in the same order.
        FormManager.getInstance().getFormDataManager().register(this);
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void invalidInvoice(String reason) {
        showLoading();
        ServiceOrderDataManager.getInstance().orderInvalid(invoiceBean.id, 6, reason, new ServiceOrderInvoiceAbandonCallback(this));
    }

    @Override
    protected void loadInvoice(ResultCallBack<OrderInvoiceBean> callBack) {
        showLoading();
        // Unlike the other actions, the caller's callback is passed straight through rather than
        // wrapped in a service callback.
        ServiceOrderDataManager.getInstance().getSingleOrderInvoice(invoiceBean.id, callBack);
    }
}
