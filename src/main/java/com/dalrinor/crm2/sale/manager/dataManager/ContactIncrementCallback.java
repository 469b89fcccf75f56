/*
 * Receives a contact increment response for ContactManager. On success it hands the whole response
 * to a ContactIncrementTask on the manager's single-thread executor, so the database writes run
 * there and not on the calling thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.request.ContactIncrementRequest;

import okhttp3.Call;

class ContactIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBContact>>> {
    final ContactManager manager;
    final ContactIncrementRequest request;

    ContactIncrementCallback(ContactManager manager, ContactIncrementRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only the parent's error handling runs and no caller is told; a response that is not
        // successful is likewise ignored.
        super.onError(call, e);
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBContact>> response) {
        if (response.isSuccess()) {
            manager.singleThread.submit(new ContactIncrementTask(this, response));
        }
    }
}
