/*
 * Answers the quick-add popup on the business-chance detail screen: a first-level tap opens the
 * execution create screen for the chosen tab in normal create mode, tied to the activity's
 * customer and business chance.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.PopQuickAddView;

import java.util.List;

class BizChancePopupListener implements PopQuickAddView.OnPopupItemClickListener {
    final BizChanceDetailActivity activity;

    BizChancePopupListener(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onPopupFirstLevelItemClick(int firstLevel, int secondLevel) {
        // flat index into the tab list: 12 entries per first-level group
        TabModel tabModel = this.activity.tabModels.get((firstLevel * 12) + secondLevel);
        int tabId = (int) tabModel.getTabID();
        String tabDes = tabModel.getTabDes();
        BizChanceExecutionCreateActivity.start(this.activity, tabId, tabDes, ExecutionCreateActivity.CreateMode.NORMAL_CREATE, this.activity.customerId, this.activity.bizChanceId);
    }

    @Override
    public void onPopupSecondLevelItemClick(int firstLevel, int secondLevel) {
    }

    @Override
    public void getSecondLevelData(ResultCallBack<List<TabModel>> cb, int firstLevel, int secondLevel) {
        // No second-level data is offered; the callback fails at once with an empty message.
        cb.onFail("");
    }
}
