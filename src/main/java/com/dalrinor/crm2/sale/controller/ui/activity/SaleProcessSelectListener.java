/*
 * Handles a choice in the sale process picker for a business chance. The first picker column
 * indexes into the process list; choosing the current flow only shows a toast, otherwise a
 * change-process request with the business id and new flow id is sent for the activity's customer,
 * with a loading indicator, and the result goes to a callback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceChanceProcessRequest;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.List;

class SaleProcessSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final SaleProcessPickerListener outer;
    final List processes;

    SaleProcessSelectListener(SaleProcessPickerListener saleProcessPickerListener, List list) {
        this.outer = saleProcessPickerListener;
        this.processes = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // Only the first column is used; the other option indexes are ignored.
        long id = ((DBSaleProcess) this.processes.get(options1)).getId();
        // Choosing the flow already set shows a toast that the process did not change and sends no
        // request.
        if (this.outer.activity.bizChance.getFlow_id().longValue() == id) {
            ToastUtils.showToast("销售流程未变更");
            return;
        }
        BizChanceChanceProcessRequest request = new BizChanceChanceProcessRequest();
        request.business_id = this.outer.activity.bizChanceId;
        request.new_flow_id = id;
        // The loading indicator is shown before the request; the result callback receives this
        // listener and so can reach the activity.
        this.outer.activity.showLoading();
        BizChanceDataManager.getInstance().changeChanceProcess(this.outer.activity.customerId, request, new SalesFlowChangeCallback(this));
    }
}
