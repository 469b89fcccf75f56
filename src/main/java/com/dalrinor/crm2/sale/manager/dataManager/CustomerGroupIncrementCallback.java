/*
 * Applies a customer-group increment fetched from the server. When the reply carries a newer
 * max_identity, it writes inserted and updated groups and removes deleted keys on the manager's
 * single-thread executor. It then posts an IncrementRunnable to the manager's handler to finish
 * the update. Every other outcome ends by calling the optional DMListener with false.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.request.GroupIncrementRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class CustomerGroupIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBCustomerGroup>>> {
    final CustomerGroupManager manager;
    final GroupIncrementRequest request;
    final DMListener listener;


    CustomerGroupIncrementCallback(CustomerGroupManager manager, GroupIncrementRequest request, DMListener listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (listener != null) listener.onFinish(false);
        // The error is logged through LogUtil2 after the listener has been told.
        LogUtil2.logError("CustomerGroupIncrement Error: " + e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBCustomerGroup>> response) {
        if (response.isSuccess()) {
            // Work is done only when the server is ahead. For example, with request.identity 40
            // and max_identity 40, nothing is written and the listener gets false.
            if (response.getData().max_identity > request.identity) {
                manager.singleThread.submit(() -> {
                    List<DBCustomerGroup> insertItems = new ArrayList();
                    // Inserts and updates are merged so that a single insertOrReplaceInTx call
                    // covers both.
                    insertItems.addAll(response.getData().insert);
                    insertItems.addAll(response.getData().update);
                    if (!ListUtils.isEmpty(insertItems)) {
                        manager.getDaoSession().getDBCustomerGroupDao().insertOrReplaceInTx(insertItems);
                    }
                    if (!ListUtils.isEmpty(response.getData().delete)) {
                        // Deleted entries are removed by primary key in one transaction.
                        manager.getDaoSession().getDBCustomerGroupDao().deleteByKeyInTx(response.getData().delete);
                    }
                    // Inside the lambda, this is still the callback, and IncrementRunnable reads
                    // it to reach the manager. Posting moves the completion step off the database
                    // thread.
                    manager.handler.post(new IncrementRunnable(this, response, listener));
                });
            } else {
                if (listener != null) listener.onFinish(false);
            }
        } else {
            if (listener != null) listener.onFinish(false);
        }
    }
}
