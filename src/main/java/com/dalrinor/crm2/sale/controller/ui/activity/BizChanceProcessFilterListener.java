/*
 * Applies a choice from the sale-process dropdown to the owning list activity: it resets the
 * condition view, sets or clears group_id, refreshes stage heads when the stage strip is shown,
 * and reloads the list. A value of 0 means all processes, and a value n selects the loaded process
 * at index n-1.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class BizChanceProcessFilterListener implements ViewFilterFinish {
    final BizChanceProcessListener owner;

    BizChanceProcessFilterListener(BizChanceProcessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> values) {
        owner.activity.conditionView.reset();
        // Throws if the "process" key is missing or its value is not numeric.
        int selected = Integer.valueOf(values.get("process").toString());
        if (selected == 0) {
            //全部流程
            owner.activity.group_id = null;
            owner.activity.stageId = null;
            owner.activity.rlHeadStageItem.removeAllViews();
            if (owner.activity.isStageShown()) owner.activity.onTransStageViewClick();
            owner.activity.loadList(false);
        } else {
            owner.activity.group_id = owner.activity.processList.get(selected - 1).getId();
            if (owner.activity.isStageShown()) {
                // The list reload is left to BizStageHeadListener, so the new heads are drawn
                // before the list loads.
                owner.activity.loadStageHead(owner.activity.group_id, new BizStageHeadListener(this));
            } else {
                owner.activity.loadList(false);
            }
        }

        owner.activity.hsvStage.scrollTo(0, 0);
    }
}
