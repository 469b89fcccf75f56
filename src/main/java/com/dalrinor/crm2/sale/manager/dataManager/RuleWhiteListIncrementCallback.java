/*
 * Applies a white-list rule increment from the server to the local database. A reply is used only
 * when it succeeds and its max_identity is above the identity that was sent; inserts and updates
 * are written with insertOrReplaceInTx and deletions removed by key on singleThread, then the new
 * max_identity is stored through the handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.RuleWhiteListIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.product.model.bean.IncrementBean;

import okhttp3.Call;

class RuleWhiteListIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBRuleWhiteList>>> {
    final WhiteListManager manager;
    final RuleWhiteListIncrementRequest request;

    RuleWhiteListIncrementCallback(WhiteListManager manager, RuleWhiteListIncrementRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        LogUtil2.logError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBRuleWhiteList>> response) {
        // A max_identity equal to or below the sent identity means nothing new, so the stored mark
        // is left alone; for example sending 40 and getting 40 back writes nothing.
        if (response.isSuccess() && response.getData().max_identity > this.request.identity) {
            ((CrmDataManager) this.manager).singleThread.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert)) {
                    manager.getDaoSession().getDBRuleWhiteListDao().insertOrReplaceInTx(response.getData().insert);
                }
                if (!ListUtils.isEmpty(response.getData().update)) {
                    manager.getDaoSession().getDBRuleWhiteListDao().insertOrReplaceInTx(response.getData().update);
                }
                if (!ListUtils.isEmpty(response.getData().delete)) {
                    manager.getDaoSession().getDBRuleWhiteListDao().deleteByKeyInTx(response.getData().delete);
                }
                // Storing the mark last keeps it from getting ahead of the rows actually written.
                manager.handler.post(() -> SaleIncrementStore.setWhiteListRuleIncrement(((IncrementBean) response.getData()).max_identity));
            });
        }
    }
}
