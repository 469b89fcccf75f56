/*
 * Receives the result of a database load of biz chance activity rows for the detail fragment. It
 * stops the fragment's refresh indicator, converts the rows into followed-up view models and hands
 * them to the fragment to show.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;

import java.util.List;

class BizChanceActiveCallback implements DMListener<List<DBBizChanceActive>> {
    final BizChanceDetailActiveFragment fragment;

    BizChanceActiveCallback(BizChanceDetailActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBBizChanceActive> data) {
        // The refresh ends before the list is handed over, so the indicator stops even when the
        // list is empty.
        fragment.finishRefresh();
        // ModelConverter turns the database rows into the view models the fragment's list
        // displays.
        List<FollowedModel> modelList = ModelConverter.toFollowedModels(data);
        fragment.showActiveList(modelList);
    }

    @Override
    public void onError(String error) {
        // The fragment's refresh is finished before the error goes to the shared error helper.
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
