/*
 * Fetches the users that hold a permission and passes on only the uids field of the returned
 * CRMPermissionUser, not the whole bean. A failed reply or an exception reports its message. A
 * successful reply must carry data, and the callback must be non-null, since neither is checked.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CRMPermissionUser;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class PermissionUsersCallback extends HttpCallBack<HttpResponse<CRMPermissionUser>>{
    final CustomerDataManager manager;
    final ResultCallBack callback;

    PermissionUsersCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<CRMPermissionUser> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData().uids);
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
