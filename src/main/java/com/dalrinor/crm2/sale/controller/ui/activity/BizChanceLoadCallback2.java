/*
 * Applies a loaded DBBizChance to BizChanceEditActivity. It stores the record on the activity,
 * converts it with toFormFieldModelMap, and passes that map to the edit fragment as default
 * values. Both outcomes dismiss the loading indicator.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceLoadCallback2 extends ResultCallBack<DBBizChance> {
    final BizChanceEditActivity activity;

    BizChanceLoadCallback2(BizChanceEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(DBBizChance dbBizChance) {
        activity.dismissLoading();
        // On null, bizChance and defaultValues keep whatever values they held before.
        if (dbBizChance == null) {
            ToastUtils.showToast("商机数据为空");
            return;
        }
        activity.bizChance = dbBizChance;
        // defaultValues is derived from the record just stored, so these three assignments must
        // stay in this order.
        activity.defaultValues = activity.bizChance.toFormFieldModelMap();
        activity.editFragment.setupDefaultValues(activity.defaultValues);
    }
}
