/*
 * Applies an incremental update of the recycle rule. The request carries the last stored identity,
 * and the reply's max_identity is compared with it. Only a higher value causes the single returned
 * rule to be written on the manager's worker thread. After the write, a post through the manager's
 * handler stores the new identity. Failures and rejected replies are only logged, and no caller is
 * notified.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementRuleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleRecycle;
import com.dalrinor.crm2.sale.model.request.RuleRecycleIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import okhttp3.Call;

class RuleRecycleIncrementCallback
        extends HttpCallBack<HttpResponse<IncrementRuleBean<DBRuleRecycle>>> {
    final RecycleDataManager recycleDataManager;
    final RuleRecycleIncrementRequest request;

    RuleRecycleIncrementCallback(RecycleDataManager recycledatamanager, RuleRecycleIncrementRequest rulerecycleincrementrequest) {
        recycleDataManager = recycledatamanager;
        request = rulerecycleincrementrequest;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        // The only reaction to a network error is a log line. A later increment request retries
        // from the same stored identity.
        LogUtil2.logError(exception.getMessage());
    }

    @Override
    public void onResponse(final HttpResponse<IncrementRuleBean<DBRuleRecycle>> response) {
        if (response.isSuccess()) {
            // For example, with stored identity 7, a reply with max_identity 9 writes the rule and
            // saves 9. A reply with 7 does nothing.
            if (response.getData().max_identity > request.identity) {
                recycleDataManager.singleThread.submit(new Runnable() {
                    public void run() {
                        recycleDataManager.getDaoSession()
                                .getDBRuleRecycleDao().insertOrReplaceInTx(new DBRuleRecycle[]{response.getData().info});
                        recycleDataManager.handler.post(new Runnable() {
                            public void run() {
                                // The identity is stored only after the write has finished. If the
                                // write never happens, the next request asks again from the old
                                // value.
                                SaleIncrementStore.setRecycleRuleIncrement(response.getData().max_identity);
                            }
                        });
                    }
                });
            }
        } else {
            // A rejected reply is logged and leaves both the rule table and the stored identity
            // unchanged.
            LogUtil2.logError(response.getMsg());
        }
    }
}
