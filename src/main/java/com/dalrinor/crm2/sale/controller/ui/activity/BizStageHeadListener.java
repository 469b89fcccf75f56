/*
 * Finishes a process switch made while the stage strip is visible. When the stage heads for the
 * new group arrive, they are rendered on the list activity, and only then is the list reloaded. An
 * error goes to DatabaseCallbackUtils and the list is not reloaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.BizStageHeadModel;

import java.util.List;

class BizStageHeadListener implements DMListener<List<BizStageHeadModel>> {
    final BizChanceProcessFilterListener filter;

    BizStageHeadListener(BizChanceProcessFilterListener filter) {
        this.filter = filter;
    }

    @Override
    public void onFinish(List<BizStageHeadModel> newStages) {
        filter.owner.activity.renderStageHeads(newStages);
        filter.owner.activity.loadList(false);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
