/*
 * Delivers a contact list page to a ResultCallBack, treating the response as good only when it
 * both reports success and carries code 0; any other response reports the server message through
 * onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ContactBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/**
 * onError is not overridden here, so transport errors go only to HttpCallBack's own handling and
 * the callback must be non-null for responses.
 */
class ContactListCallback extends HttpCallBack<HttpResponse<CommonListBean<ContactBean>>> {
    final ResultCallBack callback;
    final ContactManager contactDataManager;

    ContactListCallback(ContactManager contactDataManager,ResultCallBack callback) {
        this.contactDataManager = contactDataManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<ContactBean>> response) {
        if (response.isSuccess()&& response.getCode() == 0) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
