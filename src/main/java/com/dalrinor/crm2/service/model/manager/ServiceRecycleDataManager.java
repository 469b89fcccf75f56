/*
 * Serves the service module's recycle bin from the server: paged lists of recycled customers,
 * contacts and follow records, searches over them, recovery and permanent deletion. Each request
 * wrapper turns a network error or an unsuccessful response into onFail with a message, and a
 * success into onSuccess with the response data. Callbacks may be null. Recover and delete send
 * nothing for an empty id list, join the ids into one string, and can notify observers by event
 * name afterwards. recycleRuleIncrement pulls recycle rules newer than the stored identity into
 * the local DBRuleRecycle table, then advances that identity.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.bean.IncrementRuleBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleRecycle;
import com.dalrinor.crm2.sale.model.request.RecycleRecoveryRequest;
import com.dalrinor.crm2.sale.model.request.RuleRecycleIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ServiceRecycleDeleteRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleDataRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleRecoveryRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Built lazily by getInstance. clearInstance closes the database manager and drops the instance,
 * so the next getInstance builds a fresh one.
 */
public class ServiceRecycleDataManager extends CrmDataManager {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile ServiceRecycleDataManager instance;
    private final static String SEARCH_CONDITION_NAME = "name";

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceRecycleDataManager getInstance() {
        if (instance == null) {
            synchronized (ServiceRecycleDataManager.class) {
                if (instance == null) {
                    instance = new ServiceRecycleDataManager();
                }
            }
        }
        return instance;
    }

    private ServiceRecycleDataManager() {
    }

    /**
     * POSTs the request and hands back the decoded page of recycled customers. A null callBack
     * means the result is discarded.
     */
    public void getRecycleCustomerDataList(ServiceRecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleCustomerBean>> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<RecycleCustomerBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<RecycleCustomerBean>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Same flow as the customer list, decoding recycled contacts instead.
     */
    public void getRecycleContactDataList(ServiceRecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleContactBean>> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<RecycleContactBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<RecycleContactBean>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Same flow, decoding recycled follow records.
     */
    public void getRecycleFollowDataList(ServiceRecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleFollowBean>> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<RecycleFollowBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<RecycleFollowBean>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Posts a filtered search and returns a CustomerFilterListBean instead of a generic page.
     */
    public void fetchCustomerBySearch(ServiceRecycleDataRequest request, final ResultCallBack<CustomerFilterListBean> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CustomerFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CustomerFilterListBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Contact search: the request is posted as given and a ContactFilterListBean comes back.
     */
    public void fetchContactBySearch(ServiceRecycleDataRequest request, final ResultCallBack<ContactFilterListBean> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<ContactFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<ContactFilterListBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Follow-record search, returning a FollowFilterListBean.
     */
    public void fetchFollowBySearch(ServiceRecycleDataRequest request, final ResultCallBack<FollowFilterListBean> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<FollowFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<FollowFilterListBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds a one-condition search with a fixed page size of 20. The condition carries the
     * caller's type and value plus a fixed mode of 3. Example: getSearchRequest(2, t, "name",
     * "abc") asks for page 2, 20 rows, filtered by that single condition.
     */
    private ServiceRecycleDataRequest getSearchRequest(long page_num, int recycle_type, String condition_type, String condition_value) {
        PageInfoModel pageInfoModel = new PageInfoModel(20, page_num);
        List<ConditionFilterModel> list = new ArrayList<>();
        ConditionFilterModel conditionModel = new ConditionFilterModel(condition_type, condition_value, 3);
        list.add(conditionModel);
        return new ServiceRecycleDataRequest(recycle_type, pageInfoModel, list);
    }

    /**
     * Turns notification on. An empty or null list returns without calling callBack.
     */
    public void recoveryData(List<Long> ids, ResultCallBack<String> callBack) {
        if (ListUtils.isEmpty(ids)) {
            return;
        }
        recoveryData(ids, true, callBack);
    }


    /**
     * Turns notification on. The overload below returns silently for an empty list.
     */
    public void deleteData(List<Long> ids, ResultCallBack<String> callBackStringResultCallBack) {
        deleteData(ids, true, callBackStringResultCallBack);
    }


    /**
     * Takes no callback: errors and failed responses are only logged. Rules are written only when
     * the server reports a newer identity.
     */
    public void recycleRuleIncrement() {

        // The identity is read once here and the comparison below uses request.identity. That way
        // it checks against the value actually sent, even if the store changes meanwhile.
        final RuleRecycleIncrementRequest request = new RuleRecycleIncrementRequest(SaleIncrementStore.getRecycleRuleIncrement());

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementRuleBean<DBRuleRecycle>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementRuleBean<DBRuleRecycle>> response) {

                //存储数据
                if (response.isSuccess()) {
                    // Example: sent identity 10 and server max_identity 12 stores the rules; 10 or
                    // less skips the write and leaves the identity as is.
                    if (response.getData().max_identity > request.identity) {
                        singleThread.submit(() -> {
                            // Rows are inserted or replaced by key. This increment carries no
                            // delete list, so no local rules are removed here.
                            getDaoSession().getDBRuleRecycleDao().insertOrReplaceInTx(response.getData().info);
                            // The new identity is saved only after the write returns. A throwing
                            // write leaves the old identity, so the same rules are fetched next
                            // time.
                            handler.post(() -> {
                                SaleIncrementStore.setRecycleRuleIncrement(response.getData().max_identity);
                            });
                        });
                    }

                } else {
                    //网络请求失败
                    LogUtil2.logError(response.getMsg());
                }


            }
        });
    }

    /**
     * Sends a PUT with the joined ids; an empty or null list returns with no callback. Success is
     * judged by isSuccessWithDataNull, and onSuccess receives the server message.
     * "onRecycleDataRecover" is fired only when isNotify is true, after the callback.
     */
    public void recoveryData(List<Long> ids, boolean isNotify, ResultCallBack<String> callBack) {
        if (ListUtils.isEmpty(ids)) {
            return;
        }
        RecycleRecoveryRequest recoveryRequest = new ServiceRecycleRecoveryRequest();
        // longArray2String packs the id list into the single string the request carries.
        recoveryRequest.ids = longArray2String(ids);
        HttpManager.put(recoveryRequest, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccessWithDataNull()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getMsg());
                    }
                    if (isNotify) {
                        notifyAllObservers("onRecycleDataRecover");
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Same contract as recoveryData but sends a DELETE and fires "onRecycleDataDelete". Callers
     * pass isNotify false to remove rows without observers reacting.
     */
    public void deleteData(List<Long> ids, boolean isNotify, ResultCallBack<String> callBack) {
        if (ListUtils.isEmpty(ids)) {
            return;
        }
        ServiceRecycleDeleteRequest deleteRequest = new ServiceRecycleDeleteRequest(longArray2String(ids));
        HttpManager.delete(deleteRequest, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                // Success here means the server answered OK with no data payload. Any other
                // outcome goes to onFail with the server message.
                if (response.isSuccessWithDataNull()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getMsg());
                    }
                    if (isNotify) {
                        notifyAllObservers("onRecycleDataDelete");
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }
}
