/*
 * Handles the lookup of a business chance for the permission activity, which finishes afterwards
 * in both outcomes. On success it opens the chance's detail screen with the customer id and the
 * activity's bizId. On failure it opens the linked reminder's detail when a positive remindId is
 * set, and otherwise shows the error as a long toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.remind.controller.activity.RemindDetailActivity;

class BizChanceCallback extends ResultCallBack<DBBizChance> {
    final BizPermissionActivity activity;

    BizChanceCallback(BizPermissionActivity bizPermissionActivity) {
        this.activity = bizPermissionActivity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        // remindId is boxed, so the null check has to come before the > 0 comparison, which
        // unboxes it.
        if (this.activity.remindId != null && this.activity.remindId > 0) {
            Intent intent = new Intent(this.activity, RemindDetailActivity.class);
            intent.putExtra("detailValueKey", this.activity.remindId);
            intent.putExtra("detailComeFrom", RemindDetailActivity.COME_FROM_REMIND);
            this.activity.startActivity(intent);
        } else {
            ToastUtils.showLongToast(errMsg);
        }
        this.activity.dismissLoading();
        this.activity.finish();
    }

    @Override
    public void onSuccess(DBBizChance bizChance) {
        this.activity.dismissLoading();
        BizChanceDetailActivity.start(this.activity, bizChance.getCustomer_id().longValue(), this.activity.bizId.longValue());
        this.activity.finish();
    }
}
