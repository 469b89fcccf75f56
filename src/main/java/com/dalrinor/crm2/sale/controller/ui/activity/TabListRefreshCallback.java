/*
 * On refresh, replaces the contents of the detail activity's tabModels, reached through
 * BizChanceDetailIconCallback, with the new tab list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class TabListRefreshCallback extends ResultCallBack<List<TabModel>> {
    final BizChanceDetailIconCallback holder;

    TabListRefreshCallback(BizChanceDetailIconCallback holder) {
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
