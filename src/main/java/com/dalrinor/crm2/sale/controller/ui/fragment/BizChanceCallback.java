/*
 * Database listener that hands a loaded list of business chance records to the customer fragment
 * for display. It sends any load error through the shared database error notifier.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;

import java.util.List;

class BizChanceCallback implements DMListener<List<DBBizChance>> {
    /**
     * Held so the query result can be delivered back to the fragment that is showing the list.
     */
    final CustomerBizChanceFragment fragment;

    BizChanceCallback(CustomerBizChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBBizChance> result) {
        //更新列表
        fragment.showBizChances(result);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
