package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;

import java.util.List;

class BizChanceOrderLoadListener implements DMListener<List<DBOrder>> {
    final BizChanceDetailOrderFragment fragment;

    BizChanceOrderLoadListener(BizChanceDetailOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(final List<DBOrder> dborders) {
        // The refresh indicator stops for every result, but orders are shown only while
        // listStyle is 1.
        fragment.finishRefresh();
        if (fragment.listStyle == 1) {
            fragment.showOrders(dborders);
        }
    }

    @Override
    public void onError(String s) {
        // Errors go to the shared utility with this listener once the refresh is finished.
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
