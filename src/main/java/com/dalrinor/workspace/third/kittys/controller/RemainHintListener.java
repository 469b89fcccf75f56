/*
 * Shows the import-limit hint on the import result screen when the status check reports no
 * remaining quota. With remain_number 0, the hint is built from the max number and the contact's
 * mobile, and its container is made visible. Any other count leaves the hint as it was. Errors are
 * passed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;
import com.dalrinor.workspace.third.kittys.model.bean.KittyDataStatusBean;

class RemainHintListener implements DMListener<KittyDataStatusBean> {

    final ImportResultActivity activity;

    RemainHintListener(ImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(KittyDataStatusBean dataStatusBean) {
        if (dataStatusBean.getRemain_number() == 0){
            int max = dataStatusBean.getMax_number();
            String mobile = dataStatusBean.getContact().getMobile();
            activity.tvHint.setText(CompanyFilterMenus.buildImportLimitHint(max, mobile));
            activity.llHintBack.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
