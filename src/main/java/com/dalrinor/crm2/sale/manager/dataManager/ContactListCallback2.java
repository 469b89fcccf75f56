/*
 * Delivers the result of a contact list request to an optional ResultCallBack: a successful reply
 * passes its list of DBContact records, a failed reply passes the server message, and a transport
 * error passes the text from HttpCallBack.errorMessage.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class ContactListCallback2 extends HttpCallBack<HttpResponse<List<DBContact>>> {
    final ContactManager manager;
    final ResultCallBack callback;

    ContactListCallback2(ContactManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The callback is optional; every path checks it, so a null callback just drops the
        // outcome.
        if (this.callback != null) {
            this.callback.onFail(HttpCallBack.errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<List<DBContact>> response) {
        if (response.isSuccess()) {
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
