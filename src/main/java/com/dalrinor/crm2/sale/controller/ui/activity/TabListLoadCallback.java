/*
 * Replaces the detail activity's tabModels, reached through BizChanceDetailIconCallback, with the
 * loaded tab list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class TabListLoadCallback extends ResultCallBack<List<TabModel>> {
    final BizChanceDetailIconCallback holder;

    TabListLoadCallback(BizChanceDetailIconCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(List<TabModel> list) {
        // The same list object is cleared and refilled rather than swapped, and a null result
        // would throw in addAll.
        holder.activity.tabModels.clear();
        holder.activity.tabModels.addAll(list);
    }
}
