/*
 * Continues a secretary item click that fetched a business chance. On success it opens that
 * chance's detail screen. In both outcomes it finishes the outer listener's activity, showing the
 * error as a long toast on failure.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceFinishCallback extends ResultCallBack<DBBizChance> {
    /**
     * The click listener that created this callback; only its activity is used.
     */
    final BizSecretaryItemClickListener outer;

    BizChanceFinishCallback(BizSecretaryItemClickListener bizSecretaryItemClickListener) {
        this.outer = bizSecretaryItemClickListener;
    }

    @Override
    public void onSuccess(DBBizChance bizChance) {
        BizChanceDetailActivity.start(this.outer.activity, bizChance);
        this.outer.activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showLongToast(errMsg);
        this.outer.activity.finish();
    }
}
