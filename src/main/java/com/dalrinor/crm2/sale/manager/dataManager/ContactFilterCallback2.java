/*
 * Relays a contact filter HTTP request to a ResultCallBack: a successful response hands over its
 * ContactFilterListBean, an unsuccessful one the server message, and a transport error the
 * exception message after the base class has handled it.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactFilterCallback2 extends HttpCallBack<HttpResponse<ContactFilterListBean>> {
    final ResultCallBack callback;
    final ContactManager contactDataManager;

    ContactFilterCallback2(ContactManager contactDataManager, ResultCallBack callback) {
        this.contactDataManager = contactDataManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);

        // The callback is called without a null check in every path, so it must be non-null.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ContactFilterListBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
