/*
 * Stores the rows of a DBRuleOpenSeaBack increment locally and then records the new max_identity
 * through SaleIncrementStore. Unlike the other increment callbacks here, the payload carries one
 * info list that is only inserted or replaced, with no deletes, and both transport errors and
 * unsuccessful responses are only logged.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementRuleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.request.RuleOpenSeaIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import okhttp3.Call;

class RuleOpenSeaIncrementCallback extends HttpCallBack<HttpResponse<IncrementRuleBean<DBRuleOpenSeaBack>>> {
    final RuleOpenSeaIncrementRequest request;
    final OpenSeaManager dataManager;

    RuleOpenSeaIncrementCallback(OpenSeaManager dataManager, RuleOpenSeaIncrementRequest request) {
        this.dataManager = dataManager;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);

        LogUtil2.logError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementRuleBean<DBRuleOpenSeaBack>> response) {
        if (response.isSuccess()) {
            // For request identity 30 and max_identity 30 nothing is written and the stored mark
            // stays 30.
            if (response.getData().max_identity <= request.identity) return;

            dataManager.singleThread.submit(() -> {
                dataManager.getDaoSession().getDBRuleOpenSeaBackDao().insertOrReplaceInTx(response.getData().info);
                // The new mark is stored through the handler only after the write task has run.
                dataManager.handler.post(() -> SaleIncrementStore.setBackToOpenSeaRuleIncrement(response.getData().max_identity));
            });
        } else {
            LogUtil2.logError(response.getMsg());
        }
    }
}
