/*
 * Wraps the server calls for cooperators: one call lists them and one adds them, and results go
 * straight to a ResultCallBack with nothing stored locally. The instance is a lazily built
 * double-checked singleton, and clearInstance closes the database manager before dropping it.
 */
package com.dalrinor.crm2.service.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

public class ServiceCooperatorDataManager  extends CrmDataManager {

    private static volatile ServiceCooperatorDataManager instance;

    private ServiceCooperatorDataManager(){}

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceCooperatorDataManager getInstance() {
        if (instance == null) {
            synchronized (ServiceCooperatorDataManager.class) {
                if (instance==null){
                    instance = new ServiceCooperatorDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * callBack is called without a null check, so callers must pass one; on success the data list
     * is handed on as received.
     */
    public void getCooperatorList(CooperatorRequest request,ResultCallBack<List<CooperatorBean>> callBack){
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<CooperatorBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<CooperatorBean>> response) {
                if(response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts the cooperator as a request body; on success observers are told
     * onCustomerChangeSuccess before the callback receives the response data.
     */
    public void insertCooperator(CooperatorRequest request, final ResultCallBack<Object> callBack){
        // The response type is a raw List passed on as Object, so callers cast it themselves.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<List>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List> response) {
                if(response.isSuccess()) {
                    notifyAllObservers("onCustomerChangeSuccess");
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }
}
