/*
 * Service-order variant of the invoice edit screen. It gives the shared base class fixed module
 * and approval constants and sends the save through ServiceOrderDataManager instead of the base's
 * own path. launch puts the invoice bean in the intent, and submitInvoice later sends the update
 * keyed by that invoice's id.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderInvoiceEditActivity;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderInvoiceEditActivity extends OrderInvoiceEditActivity {
    @Override
    protected int getModuleId() {
        return 2;
    }

    /**
     * The bean is stored under orderInvoiceExtraKey, a key the base class declares, not a key
     * local to this class.
     */
    public static void launch(Context context, OrderInvoiceBean bean) {
        Intent intent = new Intent(context, ServiceOrderInvoiceEditActivity.class);
        intent.putExtra(orderInvoiceExtraKey, bean);
        context.startActivity(intent);
    }

    @Override
    protected void submitInvoice(OrderInvoiceDataModel dataModel, ApprovalData approvalData) {
        // Loading is shown before the asynchronous update starts. The result goes to
        // ServiceOrderInvoiceEditSaveCallback, which is built around this activity.
        showLoading();
        ServiceOrderDataManager.getInstance().orderInvoiceUpdate(invoiceBean.id, dataModel, approvalData,
                new ServiceOrderInvoiceEditSaveCallback(this));
    }

    @Override
    public int getApprovalType() {
        return 7;
    }
}
