/*
 * Receives the stage header models from a database query, renders them on the business-chance list
 * screen, then loads the list, so the headers are drawn before the list load starts. Errors go to
 * the shared database error notifier.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.BizStageHeadModel;

import java.util.List;

class BizStageHeadListListener implements DMListener<List<BizStageHeadModel>> {
    final BizChanceListActivity activity;

    BizStageHeadListListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<BizStageHeadModel> bizStageHeadModelList) {
        activity.renderStageHeads(bizStageHeadModelList);
        activity.loadList(false);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
