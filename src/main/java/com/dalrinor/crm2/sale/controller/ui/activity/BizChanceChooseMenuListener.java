/*
 * Collects the business chances the user ticked in the select list and hands them to the waiting
 * chooser. On a toolbar menu click it checks that a static listener and the list of choose models
 * exist, copies each model whose selected flag is 1 into a new DBBizChance, and delivers the list.
 * If nothing is ticked it shows a toast asking the user to pick one and stays on the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.ArrayList;
import java.util.List;

class BizChanceChooseMenuListener implements Toolbar.OnMenuItemClickListener {
    final BizChanceSelectListActivity activity;

    BizChanceChooseMenuListener(BizChanceSelectListActivity bizChanceSelectListActivity) {
        this.activity = bizChanceSelectListActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With no registered receiver there is nowhere to deliver, so the click is ignored.
        if (BizChanceSelectListActivity.listener == null) {
            return false;
        }
        if (ListUtils.isEmpty(this.activity.chooseModels)) return false;
        List<DBBizChance> chanceList = new ArrayList<>();
        for (BizChanceChooseModel model : this.activity.chooseModels) {
            // Only a selected value of exactly 1 counts as ticked.
            if (model.getSelected() == 1) {
                DBBizChance dbBizChance = new DBBizChance();
                ModelUtils.copyFields(model, dbBizChance);
                chanceList.add(dbBizChance);
            }
        }
        if (ListUtils.isEmpty(chanceList)) {
            ToastUtils.showToast("请选择商机");
        } else {
            // The static listener is cleared right after delivery, so it fires once, and a later
            // click cannot deliver again until a new listener is set.
            BizChanceSelectListActivity.listener.onChoose(chanceList);
            BizChanceSelectListActivity.listener = null;
            this.activity.finish();
        }
        return false;
    }
}
