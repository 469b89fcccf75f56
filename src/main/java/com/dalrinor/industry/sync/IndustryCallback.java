/*
 * Receives the result of an industry fetch and queues it on the manager's single-thread executor
 * as an IndustrySyncTask, so database writes run on that thread in submission order. Errors are
 * only logged.
 */
package com.dalrinor.industry.sync;

import com.dalrinor.common.bean.Identity;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;

import okhttp3.Call;

import support.logger.core.LogPrinter;

class IndustryCallback extends HttpCallBack<HttpResponse<Identity<DBIndustry>>> {

    final IndustryManager manager;

    IndustryCallback(IndustryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        LogPrinter.e("get industry Data error ==> ");
    }

    @Override
    public void onResponse(final HttpResponse<Identity<DBIndustry>> response) {
        // After clearInstance has shut the executor down, a late response is dropped here, because
        // the executor would reject a submit.
        if (manager.executor.isShutdown()) {
            return;
        }
        manager.executor.submit(new IndustrySyncTask(this, response));
    }
}
