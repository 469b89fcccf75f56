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
        // Loading finishes for every result, but only page-one results reach the view. Later pages
        // are dropped here.
        fragment.finishLoading();
        if (fragment.currentPage == 1) {
            fragment.showOrders(dborders);
        }
    }

    @Override
    public void onError(String s) {
        // Errors go to the shared utility with this listener.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
