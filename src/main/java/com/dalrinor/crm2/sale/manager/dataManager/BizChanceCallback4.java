/*
 * Wraps another result callback and passes a loaded business chance or a failure message straight
 * through to it. The base onFail runs first. The wrapped callback is called without a null check,
 * so it must not be null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class BizChanceCallback4
        extends ResultCallBack<DBBizChance> {
    final BizChanceDataManager bizChanceDataManager;
    final ResultCallBack callBack;

    BizChanceCallback4(BizChanceDataManager bizchancedatamanager, ResultCallBack resultcallback) {
        bizChanceDataManager = bizchancedatamanager;
        callBack = resultcallback;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        callBack.onFail(s);
    }

    @Override
    public void onSuccess(DBBizChance dbbizchance) {
        callBack.onSuccess(dbbizchance);
    }
}
