/*
 * Handles the toolbar menu action on the contact choose screen. It finds the contact the user
 * ticked and passes that contact's id to the activity's addContact. If nothing is ticked, it asks
 * the user to tick one instead.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.BizChanceContactChooseModel;
import com.dalrinor.foundation.utils.ToastUtils;

 class BizChanceContactChooseMenuListener implements Toolbar.OnMenuItemClickListener {

    final BizChanceContactChooseListActivity activity;

    BizChanceContactChooseMenuListener(BizChanceContactChooseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An empty or missing list returns at once, with no toast.
        if (ListUtils.isEmpty(activity.contactModels)) {
            return false;
        }
        BizChanceContactChooseModel findModel = null;
        // Only the first model with selected == 1 is used, so any later ticked contacts are
        // ignored.
        for (BizChanceContactChooseModel model : activity.contactModels) {
            if (model.getSelected() == 1) {
                findModel = model;
                break;
            }
        }
        if (findModel == null) {
            ToastUtils.showToast("请至少勾选一个联系人");
        } else {
            activity.addContact(findModel.getId());
        }
        // Every path reports the click as not consumed.
        return false;
    }
}
