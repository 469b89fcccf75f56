/*
 * Singleton data manager for customer operations on the service side. Most methods build a
 * request, send it with HttpManager and pass the outcome to a ResultCallBack or DMListener, with
 * failures carrying either the exception message or the response's msg. Methods that change a
 * customer (create, edit, delete, claim, change owner, return to or transfer from the open sea)
 * also broadcast "onCustomerChangeSuccess" once the server reports success. Local reads use the
 * DBSCustomer DAO on the inherited singleThread executor, and results are handed back through the
 * inherited handler. fetchCustomerIncrement is the shared refresh path that pulls one customer
 * from the server and stores it with insertOrReplaceInTx; fetchCustomer, customerEdit and
 * setCustomerSaleOwner all feed into it.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CRMPermissionUser;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.Customer;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.bean.EffectiveCustomerBean;
import com.dalrinor.crm2.sale.model.bean.IncrementSingleBean;
import com.dalrinor.crm2.sale.model.bean.TransformRuleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.CustomerIncrementRequest;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.CustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.sale.model.request.CustomerTotalRequest;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.CustomerSaleOwnerSetRequest;
import com.dalrinor.crm2.service.model.http.request.CustomerServicePermissionRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCRMPermissionRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerAddAddressRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerExtendRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerFetchRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerTotalRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceEffectiveCustomerRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRelationUpdateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRuleGetTransferRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceSeaCustomerTranslateRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends CrmDataManager, which supplies the singleThread executor, handler, getDaoSession,
 * closeDBManager and the notifyAllObservers and notifyAllOnMainThread broadcasts used below.
 */
public class ServiceCustomerDataManager extends CrmDataManager {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ServiceCustomerDataManager instance;

    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private ServiceCustomerDataManager() {
    }

    /**
     * Closes the current instance's database manager, if there is one, and then clears the field
     * so the next getInstance call builds a fresh manager; this method takes no lock.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();;
        }
        instance = null;
    }

    public static ServiceCustomerDataManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both passed the first test from each creating an instance. The lock object is the
            // CustomerDataManager class, not this class.
            synchronized (CustomerDataManager.class) {
                if (instance == null) {
                    instance = new ServiceCustomerDataManager();
                }
            }
        }
        return instance;
    }

    private List<CustomerGroupModel> mGroupList = new ArrayList<>();

    /**
     * 客户添加地址
     *
     * @param request
     * @param listener
     */
    public void customerAddAddress(ServiceCustomerAddAddressRequest request, final ResultCallBack<Object> listener) {
        // Posts the address as a request body. Every listener call is null-guarded, so a null
        // listener still sends the request; transport errors are converted with
        // HttpCallBack.errorMessage.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Each onError in this class first runs the base HttpCallBack handling before it
                // reports to the caller.
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Only isSuccess counts as success here; any other reply passes the server's msg
                // to onFail, and no observers are notified.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 修改客户归属
     *
     * @param request
     * @param callBack
     */
    public void customerChangeOwner(CustomerChangeOwnerRequest request, final ResultCallBack<Object> callBack) {
        // Sent with PUT; all callback calls are null-guarded, so the owner change goes out even
        // without a callback.
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success is judged with isSuccessWithDataNull rather than isSuccess. The change
                // broadcast sits outside the null check, so observers hear of it even when
                // callBack is null.
                if (response.isSuccessWithDataNull()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /***
     * 创建客户
     * @param request
     * @param callBack
     */
    public void customerCreate(CustomerCreateRequest request, final ResultCallBack<Object> callBack) {
        // Logs the whole request through toString before sending. callBack is used without a null
        // check throughout this method, so callers must pass one.
        LogUtil2.logError("request--> " + request.toString());
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                    // Observers are told of the new customer only after callBack.onSuccess has
                    // returned.
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 删除客户
     *
     * @param customer_id
     * @param recovery_type
     * @param callBack
     */
    public void customerDelete(String customer_id, String recovery_type, final ResultCallBack callBack) {
        // With a null callback nothing is sent at all, so the delete is dropped without any
        // request.
        if (callBack == null) {
            return;
        }
        ServiceCustomerDeleteRequest request = new ServiceCustomerDeleteRequest(customer_id, recovery_type);
        // Sent as an HTTP DELETE built from the id and recovery_type.
        HttpManager.delete(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success here means a zero code rather than isSuccess. The whole response, not
                // its data, goes to onSuccess, and observers are notified before the callback
                // runs.
                if (response.getCode() == 0) {
                    notifyAllObservers("onCustomerChangeSuccess");
                    callBack.onSuccess(response);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 修改客户
     *
     * @param request
     * @param callBack
     */
    public void customerEdit(CustomerUpdateRequest request, final ResultCallBack<Object> callBack) {
        // Returns before any request when callBack is null, so the edit is not sent.
        if (callBack == null) {
            return;
        }
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                    // After a successful edit, a background increment fetch reloads this customer
                    // from the server and stores it, which later broadcasts
                    // onCustomerIncrementComplete. request is read inside the anonymous callback,
                    // so it must stay effectively final.
                    ServiceCustomerDataManager.this.fetchCustomerIncrement(request.customer_id, true);
                    ServiceCustomerDataManager.this.notifyAllOnMainThread("onCustomerChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 领取公海客户
     *
     * @param customered
     * @param owner_id
     * @param callBack
     */
    public void customerFetch(List<Long> customered, long owner_id, final ResultCallBack<Object> callBack) {
        if (callBack == null) {
            return;
        }

        // The id list and owner_id are passed unchanged to the request constructor and sent with
        // PUT.
        ServiceCustomerFetchRequest request = new ServiceCustomerFetchRequest(customered, owner_id);
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    // On success the callback receives the constant true, not the response data.
                    callBack.onSuccess(true);
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 客户列表搜索、筛选
     *
     * @param request
     * @param callBack
     */
    public void customerFilter(CustomerFilterRequest request, final ResultCallBack<CustomerFilterListBean> callBack) {
        if (callBack == null) {
            return;
        }

        // Filter criteria are posted as the request body. The CustomerFilterListBean is returned
        // as it comes, and nothing is cached or broadcast.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CustomerFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CustomerFilterListBean> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });

    }

    /**
     * 创建客户分组关系
     *
     * @param request
     * @param callBack
     */
    public void customerGroupRelationCreate(GroupRelationCreateRequest request, final ResultCallBack callBack) {
        // Like customerDelete, success means code 0 and the full HttpResponse is handed to
        // onSuccess. No observers are notified, and a null callBack means nothing is sent.
        if (callBack == null) {
            return;
        }

        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 更新客户分组关系
     *
     * @param request
     * @param callBack
     */
    public void customerGroupRelationUpdate(GroupRelationUpdateRequest request, final ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }

        // Same code-0 rule as creation, but sent with PUT; the raw ResultCallBack receives the
        // whole response.
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 更新客户分组关系（服务）
     *
     * @param request
     * @param callBack
     */
    public void customerGroupUpdate(ServiceGroupRelationUpdateRequest request, final ResultCallBack callBack) {
        // Same flow as customerGroupRelationUpdate, but the request is a
        // ServiceGroupRelationUpdateRequest.
        if (callBack == null) {
            return;
        }

        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 客户退回公海
     *
     * @param request
     * @param callBack
     */
    public void customerReturnOpenSea(CustomerReturnOpenSeaRequest request, final ResultCallBack<Object> callBack) {
        // Follows the same pattern as customerChangeOwner: isSuccessWithDataNull decides success,
        // and the change broadcast is sent whether or not a callback was given.
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                    notifyAllObservers("onCustomerChangeSuccess");
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 通过Id获取客户
     *
     * @param customerId
     * @param listener
     */
    public void fetchCustomer(final long customerId, final DMListener<DBCustomer> listener) {
        // Runs on singleThread. The stored DBSCustomer, which may be null when no row exists, is
        // posted to the listener first, then an increment fetch starts. The listener is therefore
        // usually called twice: first with the local copy, then with the server copy, or null on
        // failure.
        singleThread.submit(() -> {
            final DBSCustomer customer = fetchCustomerFromDB(customerId);
            if (listener != null)
                handler.post(() -> listener.onFinish(customer));

            //及时获取最新数据
            fetchCustomerIncrement(customerId, new ResultCallBack<DBCustomer>() {
                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    if (listener != null)
                        handler.post(() -> listener.onFinish(null));
                }

                @Override
                public void onSuccess(DBCustomer result) {
                    if (listener != null)
                        handler.post(() -> listener.onFinish(result));
                }
            });

        });
    }

    /**
     * 从数据库查询客户
     * @param customerId
     * @return
     */
    public DBSCustomer fetchCustomerFromDB(long customerId) {
        // Synchronous DAO lookup by primary key. The callers in this class run it on singleThread;
        // getCustomer treats a null return as "not stored".
        return getDaoSession().getDBSCustomerDao().load(customerId);
    }

    /**
     * 增量获取数据
     */
    public void fetchCustomerIncrement(long customerId) {
        // The three short overloads of fetchCustomerIncrement use null for a missing callback and
        // false for a missing flag. Passing true only refreshes the database and then broadcasts
        // onCustomerIncrementComplete.
        fetchCustomerIncrement(customerId, null, false);
    }

    public void fetchCustomerIncrement(long customerId, boolean isBackgroundRefresh) {
        fetchCustomerIncrement(customerId, null, isBackgroundRefresh);
    }

    public void fetchCustomerIncrement(long customerId, final ResultCallBack<DBCustomer> callBack) {
        fetchCustomerIncrement(customerId, callBack, false);
    }

    /***
     * 客户操作权限
     *
     * @param customer_id
     * @param listener
     */
    public void fetchCustomerOperatePermission(long customer_id, final DMListener<CustomerListModel> listener) {
        // Nothing is sent when listener is null. The server reply comes back through onFinish, and
        // both transport and server failures go to onError.
        if (listener == null) {
            return;
        }

        CustomerServicePermissionRequest request = new CustomerServicePermissionRequest();
        request.customer_id = customer_id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<CustomerListModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CustomerListModel> response) {
                if (response.isSuccess()) {
                    listener.onFinish(response.getData());
                } else {
                    listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * 通过Id获取客户，如果本地没有，则从服务端获取
     *
     * @param customerId
     * @param callBack
     */
    public void getCustomer(final long customerId, final ResultCallBack<DBCustomer> callBack) {
        // Local-first lookup: a null callBack returns at once without touching the database or the
        // network.
        if (callBack == null) {
            return;
        }
        singleThread.submit(() -> {
            final DBSCustomer customer = fetchCustomerFromDB(customerId);
            // A stored row ends the lookup without asking the server.
            if (customer != null) {
                handler.post(() -> callBack.onSuccess(customer));
                return;
            }

            //查询服务端
            getCustomerFromHttp(customerId, new ResultCallBack<Customer>() {
                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    LogUtil2.logError(message);
                    callBack.onFail(message);
                }

                @Override
                public void onSuccess(Customer result) {
                    if (result != null) {
                        // Conversion and insert run back on singleThread. Only after
                        // insertOrReplaceInTx on the DBCustomer DAO is the converted DBCustomer
                        // posted to callBack through handler.
                        singleThread.submit(() -> {
                            DBCustomer dbCustomer = result.transferToDBCustomer();
                            getDaoSession().getDBCustomerDao().insertOrReplaceInTx(dbCustomer);
                            handler.post(() -> callBack.onSuccess(dbCustomer));
                        });
                    } else {
                        // customer is always null at this point, because a non-null local copy
                        // returned earlier, so a null server result is reported as success with a
                        // null value.
                        callBack.onSuccess(customer);
                    }

                }
            });
        });
    }

    /**
     * 获取客户扩展字段
     *
     * @param customer_id
     * @param type
     * @param listener
     */
    public void getCustomerExtend(long customer_id, int type, final DMListener<CustomerExtend> listener) {
        if (listener == null) {
            return;
        }

        // customer_id and type are passed unchanged to the request. The result arrives as
        // CustomerExtend through onFinish, and any failure goes to onError.
        ServiceCustomerExtendRequest request = new ServiceCustomerExtendRequest(customer_id, type);
        HttpManager.get(request, new HttpCallBack<HttpResponse<CustomerExtend>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CustomerExtend> response) {
                if (response.isSuccess()) {
                    listener.onFinish(response.getData());
                } else {
                    listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取客户详情
     *
     * @param customerId
     */
    public void getCustomerFromHttp(long customerId, final ResultCallBack<Customer> callBack) {
        if (callBack == null) {
            return;
        }

        // Parses the reply as Customer, which getCustomer converts to DBCustomer itself. The
        // DMListener overload further down sends the same request type but parses the reply
        // straight into DBCustomer.
        ServiceCustomerGetRequest request = new ServiceCustomerGetRequest(customerId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Customer> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /***
     * 获取客户列表
     * @param request
     * @param callBack
     */
    public void getCustomerListFromHttp(CustomerListGetRequest request, final ResultCallBack<CommonListBean<CustomerSingleBean>> callBack) {
        if (callBack == null) {
            return;
        }

        // The list request is posted as a body, and the CommonListBean page is returned without
        // being stored.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<CustomerSingleBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<CustomerSingleBean>> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });

    }

    /***
     * 获取客户相关资源个数
     * @param customer_id
     * @param callBack
     */
    public void getCustomerTotal(long customer_id, final ResultCallBack<CustomerTotalBean> callBack) {

        if (callBack == null) {
            return;
        }

        // The variable is declared as the base CustomerTotalRequest but holds the service
        // subclass; customer_id is set through the base type's field.
        CustomerTotalRequest request = new ServiceCustomerTotalRequest();
        request.customer_id = customer_id;

        HttpManager.get(request, new HttpCallBack<HttpResponse<CustomerTotalBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CustomerTotalBean> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });

    }

    /**
     * 获取服务权限用户列表
     *
     * @param callBack
     */
    public void getServicePermissionUsers(final ResultCallBack<List<Long>> callBack) {
        if (callBack == null) {
            return;
        }
        // Only the uids list from CRMPermissionUser reaches the callback, so the rest of the bean
        // is dropped.
        HttpManager.get(new ServiceCRMPermissionRequest(), new HttpCallBack<HttpResponse<CRMPermissionUser>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CRMPermissionUser> ruleBeanHttpResponse) {
                if (ruleBeanHttpResponse.isSuccess()) {
                    callBack.onSuccess(ruleBeanHttpResponse.getData().uids);
                } else {
                    callBack.onFail(ruleBeanHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * 获取转换规则
     *
     * @param callBack
     */
    public void getTransferRule(final ResultCallBack<Integer> callBack) {
        if (callBack == null) {
            return;
        }
        // The TransformRuleBean is reduced to the integer from getType before it is returned.
        HttpManager.get(new ServiceRuleGetTransferRequest(), new HttpCallBack<HttpResponse<TransformRuleBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<TransformRuleBean> ruleBeanHttpResponse) {
                if (ruleBeanHttpResponse.isSuccess()) {
                    callBack.onSuccess(ruleBeanHttpResponse.getData().getType());
                } else {
                    callBack.onFail(ruleBeanHttpResponse.getMsg());
                }
            }
        });

    }

    /**
     * 公海客户转移
     *
     * @param customerIds
     * @param operate_user
     * @param callBack
     */
    public void seaCustomerTranslate(String customerIds, long operate_user, final ResultCallBack<Object> callBack) {

        // customerIds arrives as one String, unlike the List used by customerFetch, and is passed
        // unchanged to the request along with operate_user.
        ServiceSeaCustomerTranslateRequest request = new ServiceSeaCustomerTranslateRequest(customerIds, operate_user);

        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (callBack != null) {
                        // The callback receives null on success. The change broadcast sits inside
                        // the null check, so it is sent only when a callback was supplied.
                        callBack.onSuccess(null);
                        notifyAllOnMainThread("onCustomerChangeSuccess");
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
     * 设置客户销售负责人
     *
     * @param customer_id
     * @param sale_user_id
     * @param listener
     */
    public void setCustomerSaleOwner(long customer_id, long sale_user_id, final ResultCallBack<DBCustomer> listener) {

        // The reply is parsed straight into DBCustomer and handed on without being stored. The
        // background increment that follows is what writes the customer to the database, and it
        // starts only when listener is not null.
        HttpManager.postString(new CustomerSaleOwnerSetRequest(customer_id, sale_user_id), new HttpCallBack<HttpResponse<DBCustomer>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<DBCustomer> response) {

                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                        fetchCustomerIncrement(customer_id, true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }

            }
        });
    }

    /**
     * 校验客户有效性
     *
     * @param customerId
     */
    public void verifyCustomer(long customerId, ResultCallBack<EffectiveCustomerBean> callBack) {

        // All callback calls are null-guarded, so the validity check is still sent when callBack
        // is null.
        ServiceEffectiveCustomerRequest serviceEffectiveCustomerRequest = new ServiceEffectiveCustomerRequest(customerId);
        HttpManager.get(serviceEffectiveCustomerRequest, new HttpCallBack<HttpResponse<EffectiveCustomerBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<EffectiveCustomerBean> response) {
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
     * 从服务端获取客户
     *
     * @param customerId
     */
    public void getCustomerFromHttp(long customerId, final DMListener<DBCustomer> listener) {
        // The listener receives onFinish(null) for transport errors and server failures alike, so
        // a null result covers both errors and a missing customer.
        if (listener == null) {
            return;
        }

        ServiceCustomerGetRequest request = new ServiceCustomerGetRequest(customerId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<DBCustomer>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listener.onFinish(null);
            }

            @Override
            public void onResponse(HttpResponse<DBCustomer> response) {
                if (response.isSuccess()) {
                    listener.onFinish(response.getData());
                } else {
                    listener.onFinish(null);
                }
            }
        });
    }

    /**
     * Core increment path, used by all three short overloads and by fetchCustomer. callBack may be
     * null; isBackgroundRefresh decides whether onCustomerIncrementComplete is broadcast after a
     * successful store.
     */
    public void fetchCustomerIncrement(long customer_id, final ResultCallBack<DBCustomer> callBack, boolean isBackgroundRefresh) {
        CustomerIncrementRequest request = new ServiceCustomerIncrementRequest();
        request.customer_id = customer_id;

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementSingleBean<DBSCustomer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null)
                    callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementSingleBean<DBSCustomer>> response) {
                if (response.isSuccess()) {
                    // The write runs on singleThread rather than inside onResponse. The callback
                    // and the broadcast are posted to handler only after insertOrReplaceInTx has
                    // finished.
                    singleThread.submit(() -> {
                        DBSCustomer dbcustomer = response.getData().data;
                        // When the server sends no customer data, nothing is stored and neither
                        // callBack nor the observers are called, so a caller waiting on this
                        // callback gets no answer.
                        if (dbcustomer != null) {
                            getDaoSession().getDBSCustomerDao().insertOrReplaceInTx(dbcustomer);
                            handler.post(() -> {
                                if (callBack != null)
                                    callBack.onSuccess(dbcustomer);
                                // For example, customerEdit passes true, so the stored row is
                                // replaced and onCustomerIncrementComplete follows. fetchCustomer
                                // goes through an overload that passes false, so it gets only the
                                // callback.
                                if (isBackgroundRefresh)
                                    notifyAllOnMainThread("onCustomerIncrementComplete");
                            });
                        }
                    });
                } else {
                    // A server-side failure reports the response msg, and nothing is written
                    // locally.
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                }
            }
        });
    }
}
