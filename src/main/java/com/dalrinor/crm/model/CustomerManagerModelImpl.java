/*
 * Loads CRM sales and customer-service customers from server endpoints, stores the results in
 * local database models and reports through listener callbacks. For a pipeline,
 * customerListIdentity sends the stored increment stamp, and handleIdentityData applies the
 * returned inserts, updates and deletes through the insertToDB, updateToDB and deleteFromDB
 * overrides and saves the new stamp. getResult then rereads the local rows after a pause and hands
 * them to the listener. The customerModel field carries every sales-customer read and write, while
 * service customers and cooperation rows use singleton models. Other methods post stage changes,
 * clones and transfers, or run sift queries on local tables only.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.CustomerCloneLog;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCooperation;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMServiceCooperationModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.model2.request.CustomerTransferRequest;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CustomerManagerModelImpl extends CRMBaseModel<List<DBCRMCustomer>> implements CustomerManagerModel {

    /**
     * Set once in the constructor from the same object passed to the base class, so both work on
     * one model instance.
     */
    private DBCRMCustomerModel customerModel;

    public CustomerManagerModelImpl(DBCRMModel object) {
        super(object);
        customerModel = (DBCRMCustomerModel) object;
    }

    /**
     * Fetches one sales customer by id. Only a response with code 0 and non-null data is converted
     * with toDBData, stored with insertOrReplace and passed to onLoadSuccess. Every other outcome,
     * including a transport error, calls onLoadFailure with no message. A null listener is
     * allowed, and the row is still stored.
     */
    @Override
    public void getCustomerIdentityById(int id, final OnLoadDataResultListener<DBCRMCustomer> resultListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(id));
        String url = DeprecatedHttpManager.getAPI() + "/Crm/Customer";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                if (resultListener != null)
                    resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<Customer> dbcrmCustomerHttpResponse) {
                log.w("response -->" + dbcrmCustomerHttpResponse);
                if (dbcrmCustomerHttpResponse.getCode() == 0) {
                    if (dbcrmCustomerHttpResponse.getData() != null) {
                        log.w("onResponse data -->" + String.valueOf(dbcrmCustomerHttpResponse.getData()));
                        DBCRMCustomer customer = dbcrmCustomerHttpResponse.getData().toDBData();
                        log.e("customer##-->" + customer);
                        customerModel.insertOrReplace(customer);
                        if (resultListener != null)
                            resultListener.onLoadSuccess(customer);
                    } else {
                        if (resultListener != null)
                            resultListener.onLoadFailure();
                    }
                } else if (resultListener != null) {
                    resultListener.onLoadFailure();
                }
            }
        });
    }

    /**
     * The listener gets no failure call on this path: customerListIdentity falls back to the local
     * table on network errors and on null data, so onLoadSuccess is called in those cases too.
     */
    @Override
    public void getCustomerIdentityByPipeId(int pipeId, OnLoadDataResultListener<List<DBCRMCustomer>> resultListener) {
        customerListIdentity(pipeId, resultListener);
    }

    /**
     * Same flow as getCustomerIdentityById against the customer-service endpoint. The response is
     * turned into a DBCRMServiceCustomer with toServiceCustomer and stored in the
     * DBCRMServiceCustomerModel singleton instead of customerModel.
     */
    @Override
    public void getServiceCustomerIdentityById(int customerId, final OnLoadDataResultListener<DBCRMServiceCustomer> resultListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(customerId));
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/Customer";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                if (resultListener != null)
                    resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<Customer> dbcrmCustomerHttpResponse) {
                log.w("onResponse  -->" + String.valueOf(dbcrmCustomerHttpResponse.getData()));
                if (dbcrmCustomerHttpResponse.getCode() == 0) {
                    if (dbcrmCustomerHttpResponse.getData() != null) {
                        log.w("onResponse data -->" + String.valueOf(dbcrmCustomerHttpResponse.getData()));
                        DBCRMServiceCustomer customer = dbcrmCustomerHttpResponse.getData().toServiceCustomer();
                        log.e(" 刷新后的客服客户->" + customer);
                        DBCRMServiceCustomerModel.getInstance().insertOrReplace(customer);
                        if (resultListener != null)
                            resultListener.onLoadSuccess(customer);
                    } else {
                        if (resultListener != null)
                            resultListener.onLoadFailure();
                    }
                } else if (resultListener != null) {
                    resultListener.onLoadFailure();
                }
            }
        });
    }

    /**
     * Reads local sales customers through loadAllByPipeId, passing nextCurrent through unchanged,
     * with no network call. The listener gets a fresh list, which is empty when no rows come back.
     * Neither the returned data nor localResultListener is null-checked here, so both must be
     * non-null.
     */
    @Override
    public void loadFromDB(int nextCurrent, int pipelineId, final OnLoadLocalResultListener<List<DBCRMCustomer>> localResultListener) {
        customerModel.loadAllByPipeId(nextCurrent, pipelineId, new DMListener<List<DBCRMCustomer>>() {
            @Override
            public void onFinish(List<DBCRMCustomer> data) {
                List<DBCRMCustomer> localData = new ArrayList<>();
                if (!data.isEmpty()) localData.addAll(data);
                localResultListener.onLocalData(localData);
            }
        });
    }

    // 根据产品线 id 销售客户列表增量
    private void customerListIdentity(final int pipeId, final OnLoadDataResultListener<List<DBCRMCustomer>> resultListener) {
        // The stamp is kept per pipeline under a key built from the id, so pipeline 5 reads
        // CRM_CUSTOMER_INCREMENT_5 and each pipeline advances on its own.
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_CUSTOMER_INCREMENT_" + pipeId);
        log.e("本地销售产品线增量  :  " + time);
        // Pipeline -1 sends no pipeline_id parameter, but its stamp is still kept under its own
        // key, CRM_CUSTOMER_INCREMENT_-1.
        if (pipeId != -1) {
            mapParams.put("pipeline_id", String.valueOf(pipeId));
        }
        // The stamp goes out as the identity parameter. For example, a stored 100 is sent as
        // identity=100, and handleIdentityData later replaces it with the response's max identity.
        mapParams.put("identity", String.valueOf(time));
        String url = DeprecatedHttpManager.getAPI() + "/Crm/CustomerIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                // A transport error still ends in onLoadSuccess with whatever rows are already
                // stored, and the stamp stays as it was.
                getResult(pipeId, resultListener, false);
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                // The response code is not examined here; only whether data is null decides
                // between applying the increment and returning local rows.
                Identity<Customer> crmIdentity = identityHttpResponse.getData();
                log.e("onResponse     : " + crmIdentity);
                // Only non-null data is applied; with null data the caller gets the local table.
                if (crmIdentity != null) {
                    handleIdentityData(pipeId, crmIdentity, resultListener);
                } else {
                    getResult(pipeId, resultListener, false);
                }
            }
        });
    }

    @Override
    public void getCustomerBySiftCondition(QueryCond qc, int pipeLineId, SiftCondition condition, int popTitlePosition, int seqPosition, final OnLoadLocalResultListener<List<Customer>> localResultListener) {
        // Runs entirely against the local table. The model call takes condition after the two
        // positions, unlike this method's parameter order. Its result is passed to the listener
        // unchanged.
        customerModel.loadCustomerBySiftCondition(qc, pipeLineId, popTitlePosition, seqPosition, condition, new DMListener<List<Customer>>() {
            @Override
            public void onFinish(List<Customer> data) {
                log.w(" 销售客户查询结果 ==> " + data);
                if (localResultListener != null) {
                    localResultListener.onLocalData(data);
                }
            }
        });
    }

    @Override
    public void getServiceCustomerBySiftCondition(QueryCond qc, int pipeLineId, SiftCondition condition, int popTitlePosition, int seqPosition, final OnLoadLocalResultListener<List<Customer>> localResultListener) {
        // Mirrors getCustomerBySiftCondition but queries the DBCRMServiceCustomerModel singleton,
        // so results come from the local service-customer table.
        DBCRMServiceCustomerModel.getInstance().loadCustomerBySiftCondition(qc, pipeLineId, popTitlePosition, seqPosition, condition, new DMListener<List<Customer>>() {
            @Override
            public void onFinish(List<Customer> data) {
                log.w(" 客服客户查询结果 ==> " + data);
                if (localResultListener != null) {
                    localResultListener.onLocalData(data);
                }
            }
        });
    }

    /**
     * handleIdentityData uses this for the insert list. Because it calls insertOrReplace, a row
     * that already exists locally is overwritten rather than rejected.
     */
    @Override
    protected void insertToDB(List<DBCRMCustomer> data) {
        customerModel.insertOrReplace(data);
    }

    @Override
    protected void updateToDB(List<DBCRMCustomer> data) {
        customerModel.insertOrReplace(data);
    }

    /**
     * Removes local rows by the keys listed in the increment's delete list.
     */
    @Override
    protected void deleteFromDB(List<Long> data) {
        customerModel.delete(data);
    }

    @Override
    protected void getResultFromDB(boolean isSuccess, OnLoadDataResultListener<List<DBCRMCustomer>> listener) {

    }

    /**
     * Rereads local rows for the pipeline and passes them to onLoadSuccess, which is how every
     * branch of the pipeline sync reports back. If the sleep is interrupted, the stack trace is
     * printed and the listener is never called.
     */
    private void getResult(int pipeId, final OnLoadDataResultListener<List<DBCRMCustomer>> listener, boolean isSuccess) {
        try {
            // Blocks whichever thread delivered the callback for half a second before reading. On
            // the changed path handleIdentityData has already slept 500 ms, so that path waits
            // 1000 ms in total.
            Thread.sleep(500);
            // Passes a fixed 0 in the position where loadFromDB passes its nextCurrent argument.
            customerModel.loadAllByPipeId(0, pipeId, new DMListener<List<DBCRMCustomer>>() {
                @Override
                public void onFinish(List<DBCRMCustomer> data) {
                    if (listener != null)
                        listener.onLoadSuccess(data);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 Identity
     */
    private void handleIdentityData(int pipeId, Identity<Customer> identity, final OnLoadDataResultListener<List<DBCRMCustomer>> loadDataResultListener) {
        // Writes run in the order insert, update, delete, and only then is the stamp moved to the
        // response's max identity. For example, with a stored stamp of 100 and a response holding
        // two inserts and a max identity of 140, both rows are written, 140 is saved, and the next
        // request sends identity=140.
        log.w("客户增量-->" + identity);
        List<Customer> pipeLinesInsert = identity.getInsert();
        List<Customer> pipeLinesUpdate = identity.getUpdate();
        List<Long> deleteKey = identity.getDelete();
        // The lists must be non-null. When all three are empty nothing is written, the stamp stays
        // as it was and the listener gets the local table.
        if (!pipeLinesInsert.isEmpty() || !pipeLinesUpdate.isEmpty() || !deleteKey.isEmpty()) {
            if (!pipeLinesInsert.isEmpty()) {
                insertToDB(toDBData(pipeLinesInsert));
            }
            if (!pipeLinesUpdate.isEmpty()) {
                updateToDB(toDBData(pipeLinesUpdate));
            }
            if (!deleteKey.isEmpty()) {
                deleteFromDB(deleteKey);
            }
            // Because the stamp is saved after the writes, an exception thrown by a write leaves
            // the old stamp, and the same changes are requested again on the next call.
            CrmUtils.setIncrementTime("CRM_CUSTOMER_INCREMENT_" + pipeId, identity.getMaxIdentity());
            try {
                Thread.sleep(500);
                getResult(pipeId, loadDataResultListener, true);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            getResult(pipeId, loadDataResultListener, true);
        }
    }

    /**
     * Converts each server Customer with toDBData, keeping order; an empty input gives an empty
     * list.
     */
    private List<DBCRMCustomer> toDBData(List<Customer> data) {
        List<DBCRMCustomer> result = new ArrayList<>();
        for (Customer customer : data) {
            result.add(customer.toDBData());
        }
        return result;
    }

    /**
     * Sends a PUT with id and stage_id. Success is judged by isSuccess() here, not by code 0 as in
     * the fetch methods. A successful response with data is written with insertOrReplaceSync
     * before the event is posted and before onSuccess runs.
     */
    @Override
    public void customerChangeStage(long customerId, int stageId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("id", String.valueOf(customerId));
        mapParams.put("stage_id", String.valueOf(stageId));

        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Crm/Customer", mapParams, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError =>  " + e.getMessage());
                if (statusListener != null)
                    statusListener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                if (customerHttpResponse.isSuccess()) {
                    Customer customer = customerHttpResponse.getData();
                    // A successful response with null data calls onFailure.
                    if (customer != null) {
                        customerModel.insertOrReplaceSync(customer.toDBData());
                        // Posted only after the row is written, so a failed or data-less response
                        // raises no event.
                        Utils.postEvent("customer.stage.change");
                        if (statusListener != null)
                            statusListener.onSuccess();
                    } else if (statusListener != null) {
                        statusListener.onFailure(customerHttpResponse.getMsg());
                    }
                } else {
                    if (statusListener != null)
                        statusListener.onFailure(customerHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Posts the two id lists to the customer-service clone endpoint and hands back the clone logs;
     * nothing is stored locally. Code 0 with data calls onLoadSuccess, and code 0 with null data
     * sends a fixed message. Any other code passes the server's message, and a transport error
     * passes the exception message.
     */
    @Override
    public void serviceCustomerClone(List<Long> customerIds, List<Long> pipeLineIds, final OnDataResultListener<List<CustomerCloneLog>> listener) {
        // The values are lists, so the map is typed String to Object and sent with crmPost instead
        // of the String-map get and put calls.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("customer_ids",customerIds);
        hashMap.put("pipeline_ids",pipeLineIds);
        log.e("hashMap-->"+hashMap);

        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CustomerClone";
        DeprecatedHttpManager.crmPost(url, hashMap, new HttpCallBack<HttpResponse<List<CustomerCloneLog>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are logged and reported to the listener.
                log.e("Exception     : " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<CustomerCloneLog>> customerCloneLogHttpResponse) {
                log.e("onResponse     : " + customerCloneLogHttpResponse);
                if (customerCloneLogHttpResponse.getCode() == 0) {
                    if (customerCloneLogHttpResponse.getData() != null) {
                        if (listener != null)
                            listener.onLoadSuccess(customerCloneLogHttpResponse.getData());
                    } else {
                        if (listener != null)
                            listener.onLoadFailure("服务端返回数据为空！");
                    }
                } else if (listener != null) {
                    listener.onLoadFailure(customerCloneLogHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Identical to serviceCustomerClone except that it targets /Crm/CustomerClone and does not log
     * the request map.
     */
    @Override
    public void customerClone(List<Long> customerIds, List<Long> pipeLineIds, final OnDataResultListener<List<CustomerCloneLog>> listener) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("customer_ids",customerIds);
        hashMap.put("pipeline_ids",pipeLineIds);

        String url = DeprecatedHttpManager.getAPI() + "/Crm/CustomerClone";
        DeprecatedHttpManager.crmPost(url, hashMap, new HttpCallBack<HttpResponse<List<CustomerCloneLog>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<CustomerCloneLog>> customerCloneLogHttpResponse) {
                log.e("onResponse     : " + customerCloneLogHttpResponse);
                if (customerCloneLogHttpResponse.getCode() == 0) {
                    if (customerCloneLogHttpResponse.getData() != null) {
                        if (listener != null)
                            listener.onLoadSuccess(customerCloneLogHttpResponse.getData());
                    } else {
                        if (listener != null)
                            listener.onLoadFailure("服务端返回数据为空！");
                    }
                } else if (listener != null) {
                    listener.onLoadFailure(customerCloneLogHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Sends the request object through HttpManager.postString instead of DeprecatedHttpManager. On
     * success the response data is only logged, the listener gets onSuccess with no payload, and
     * nothing local changes.
     */
    @Override
    public void customerTransfer(CustomerTransferRequest request, final OnLoadDataStatusListener onLoadDataStatusListener) {
        HttpManager.postString(request, new HttpCallBack<BasicResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (onLoadDataStatusListener != null) {
                    onLoadDataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(BasicResponse<Object> objectBasicResponse) {
                if (objectBasicResponse.isSuccess()) {
                    log.e("customerTransfer" + objectBasicResponse.getData());
                    if (onLoadDataStatusListener != null) {
                        onLoadDataStatusListener.onSuccess();
                    }
                } else {
                    if (onLoadDataStatusListener != null) {
                        onLoadDataStatusListener.onFailure(objectBasicResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Syncs customer-service cooperation rows with one global stamp. It follows the same increment
     * pattern as handleIdentityData but writes straight to the DBCRMServiceCooperationModel
     * singleton. It takes no listener, so callers learn nothing of the outcome.
     */
    @Override
    public void initServiceCooperationIncrement() {

        long time = CrmUtils.getIncrementTimes("CRM_SERVICE_COOPERATION_INCREMENT");
        log.w("联合跟进人增量time==>" + time);
        final HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("identity", String.valueOf(time));
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CooperationIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<DBCRMServiceCooperation>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport error is only logged, and the stamp is unchanged.
                log.e("Exception     : " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMServiceCooperation>> identityHttpResponse) {
                // The response code is not checked. Null data shows a toast on the current
                // activity, while non-null data must carry non-null insert, update and delete
                // lists.
                Identity<DBCRMServiceCooperation> crmIdentity = identityHttpResponse.getData();
                log.w("客服联合跟进人增量 ==>  : " + crmIdentity);
                if (crmIdentity != null) {
                    List<DBCRMServiceCooperation> insert = crmIdentity.getInsert();
                    List<DBCRMServiceCooperation> update = crmIdentity.getUpdate();
                    List<Long> deletes = crmIdentity.getDelete();
                    if (!insert.isEmpty() || !update.isEmpty() || !deletes.isEmpty()) {
                        if (!insert.isEmpty()) {
                            DBCRMServiceCooperationModel.getInstance().insertOrReplace(insert);
                        }
                        if (!update.isEmpty()) {
                            // Inserts and updates both go through insertOrReplace, so an id
                            // present in both lists ends with the update's values, because updates
                            // run second.
                            DBCRMServiceCooperationModel.getInstance().insertOrReplace(update);
                        }
                        if (!deletes.isEmpty()) {
                            DBCRMServiceCooperationModel.getInstance().delete(deletes);
                        }
                        // Moved only when at least one list was non-empty, so an empty response
                        // keeps the old stamp.
                        CrmUtils.setIncrementTime("CRM_SERVICE_COOPERATION_INCREMENT", crmIdentity.getMaxIdentity());
                    }
                } else
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "服务器返回错误!", "s");
            }
        });
    }
}
