/*
 * Turns a loaded list of open sea rules into a CRMListDialog for choosing a transfer target. The
 * dialog has one row per rule title plus a trailing extra row, and
 * OpenSeaRuleDialogItemListenerAlt maps taps back to rules and reports the chosen id through
 * callback. An empty result shows a toast instead of a dialog.
 */
package com.dalrinor.crm2.sale.utils;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.OpenSeaSelectCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class OpenSeaSelectDialogCallbackAlt implements DMListener<List<DBRuleOpenSea>> {

    final Context context;
    final OpenSeaSelectCallBack callback;

    OpenSeaSelectDialogCallbackAlt(Context context, OpenSeaSelectCallBack callBack) {
        this.context = context;
        this.callback = callBack;
    }

    @Override
    public void onFinish(List<DBRuleOpenSea> data) {
        if (!ListUtils.isEmpty(data)) {
            CRMListDialog crmListDialog = new CRMListDialog(this.context);
            // Rows are added in the order of data, so row i matches data.get(i) when the item
            // listener looks up the tapped open sea.
            List items = new ArrayList();
            for (DBRuleOpenSea dbRuleOpenSea : data) {
                items.add(new ListDialogModel(dbRuleOpenSea.getTitle(), R.color.black, 15, false, false));
            }
            // This trailing row has no rule behind it, so items ends up one longer than data. The
            // item listener skips the callback for that last position and only dismisses.
            items.add(new ListDialogModel("", R.color.black, 15, false, true));
            crmListDialog.setItems(items);
            crmListDialog.setItemClickListener(new OpenSeaRuleDialogItemListenerAlt(this, items, data, crmListDialog));
            crmListDialog.show();
        } else {
            ToastUtils.showToast("暂无其他公海可转移");
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Errors are routed through DatabaseCallbackUtils with this listener rather than being
        // shown here.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
