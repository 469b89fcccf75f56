/*
 * Sends service white-list actions to the server (moving customers in and out, searching and
 * listing) and passes rule increment and rule lookup on to WhiteListManager. Each network method
 * returns at once when its callback is null, so no request goes out without someone to receive the
 * answer. Transport errors and unsuccessful responses reach onFail with their message, and the
 * list methods pass the response data to onSuccess. After a successful move in or out, observers
 * also receive onCustomerChangeSuccess so they can refresh. One instance is created lazily by
 * getInstance, and clearInstance closes its database manager and drops it.
 */
package com.dalrinor.crm2.service.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveInRequest;
import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveOutRequest;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceWhiteCustomerMoveInRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceWhiteCustomerMoveOutRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceWhiteListGetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceWhiteListDataManager extends CrmDataManager {
    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly built manager.
     */
    private static volatile ServiceWhiteListDataManager instance;

    private ServiceWhiteListDataManager() {
        super();
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceWhiteListDataManager getInstance() {
        if (instance == null) {
            synchronized (ServiceWhiteListDataManager.class) {
                if (instance == null) {
                    instance = new ServiceWhiteListDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用户移入白名单
     */
    public void CustomerMoveInWhiteList(ArrayList customer_ids, String comment, final ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }

        WhiteCustomerMoveInRequest request = new ServiceWhiteCustomerMoveInRequest();
        request.customer_ids = customer_ids;
        request.comment = comment;
        HttpManager.postString(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse response) {
                // Any other response, including success that carries data, is reported through
                // onFail with the server message.
                if (response.isSuccessWithDataNull()) {
                    callBack.onSuccess("");
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 用户移出
     */
    public void CustomerMoveOutWhiteList(List<Long> customer_ids, String comment, final ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }

        WhiteCustomerMoveOutRequest request = new ServiceWhiteCustomerMoveOutRequest();
        request.customer_ids = customer_ids;
        request.comment = comment;
        HttpManager.delete(request, new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse response) {
                // The callback is told first, then observers get onCustomerChangeSuccess, so the
                // caller's own handling runs before other listeners refresh.
                if (response.isSuccessWithDataNull()) {
                    callBack.onSuccess(true);
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 搜索白名单
     */
    public void fetchWhiteListBySearch(ServiceWhiteListGetRequest request, final ResultCallBack<CommonListBean<WhiteListBiz>> callBack) {
        if (callBack == null) return;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<WhiteListBiz>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<WhiteListBiz>> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }

            }
        });
    }

    /**
     * 白名单列表
     */
    public void getWhiteListList(WhiteListGetRequest request, final ResultCallBack<CommonListBean<WhiteListBiz>> callBack) {
        if (callBack == null) {
            return;
        }
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<WhiteListBiz>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<WhiteListBiz>> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }

            }
        });
    }

    /**
     * Delegates to the WhiteListManager singleton, so the increment updates that manager's rule
     * data rather than anything held by this class.
     */
    public void getWhiteListRuleIncrement() {
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
    }

    /**
     * 获得白名单规则
     */
    public DBRuleWhiteList getWhiteListRules() {
        return WhiteListManager.getInstance().getWhiteListRules();
    }
}
