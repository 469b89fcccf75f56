/*
 * Takes the loaded open-sea rules and shows their titles in a bottom sheet. OpenSeaPickAction gets
 * the same titles and rules so it can map the chosen title back to a rule. On error only a toast
 * with the message appears.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class OpenSeaListListener implements DMListener<List<DBRuleOpenSea>> {

    final KittySearchListActivity activity;

    OpenSeaListListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRuleOpenSea> object) {

        List<String> names = activity.extractTitles(object);
        DialogUtils.showBottomSheet(activity, "请选择", names, new OpenSeaPickAction(this, names, object));

    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);


    }

}
