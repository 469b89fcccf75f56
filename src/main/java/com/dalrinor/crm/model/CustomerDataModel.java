/*
 * Keeps local CRM customer and co-follower tables in step with the server and wraps one-off
 * customer requests such as fetch, transfer, return to the open sea and claim. Incremental sync
 * reads a stored marker for a key, sends it as "identity", writes the returned insert, update and
 * delete lists to local tables inside a task handed to IMTools.submitSingle, stores the page's max
 * identity, and asks again while "left" is nonzero. The basic-customer chain then hands off to the
 * sales or the service chain, chosen by CRMConstant.isCRMModule(). Most other calls choose the
 * sales or service endpoint the same way through initUrl. Results reach callers through listener
 * callbacks, and a per-pipeline loading flag is kept on the application object.
 */
package com.dalrinor.crm.model;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm.bean.Cooperation;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.PubCMFetchBean;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crm.bean.PubCMResult;
import com.dalrinor.crm.bean.ReturnOpenSeaReason;
import com.dalrinor.crm.bean.SecNotifyCustomerBean;
import com.dalrinor.crm.bean.secNotifyCusReqBean;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm.db.bean.DBCRMCooperation;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCooperation;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMBasicCustomerModel;
import com.dalrinor.crm.db.model.DBCRMCooperationModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCooperationModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.model2.request.DeleteCustomerRequest;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Lazily created singleton. The constructor fetches the five local table models once, and almost
 * every method works through those fields. The mutable isSuccess flag is shared by every sales and
 * service sync run on the one instance.
 */
public class CustomerDataModel {

    /**
     * Page size sent as "limit" by the basic-customer increment request.
     */
    private static final int LIMIT_COUNT = 1500;
    /**
     * Page size sent as "limit" by both the sales and the service customer increment requests.
     */
    private static final int LIMIT_COUNTS = 500;

    private static CustomerDataModel instance;
    private DBCRMCooperationModel cooperationModel;
    private DBCRMServiceCooperationModel serviceCooperationModel;
    private DBCRMCustomerModel customerModel;
    private DBCRMServiceCustomerModel serviceCustomerModel;
    private DBCRMBasicCustomerModel basicCustomerModel;

    /**
     * True from the first stored page of a paging run until its last page or a failed page. It
     * guards the one-time onSuccess call.
     */
    private boolean isSuccess;

    /**
     * Private so getInstance is the only way in. Each table model is obtained once from its own
     * getInstance, and the later calls reuse these references.
     */
    private CustomerDataModel() {
        cooperationModel = DBCRMCooperationModel.getInstance();
        serviceCooperationModel = DBCRMServiceCooperationModel.getInstance();
        customerModel = DBCRMCustomerModel.getInstance();
        serviceCustomerModel = DBCRMServiceCustomerModel.getInstance();
        basicCustomerModel = DBCRMBasicCustomerModel.getInstance();
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists. The
     * inner test, made under the class lock, stops a second thread that was waiting on the lock
     * from building another instance.
     */
    public static CustomerDataModel getInstance() {
        if (instance == null) {
            synchronized (CustomerDataModel.class) {
                if (instance == null) {
                    instance = new CustomerDataModel();
                }
            }
        }
        return instance;
    }

    /**
     * The loading flag lives on the application singleton and is keyed by pipeline id. The sync
     * chain sets it to true once basic data starts being written. It clears it on the last sales
     * or service page, or on any failed request.
     */
    private void setLoadingState(long id, boolean isLoading) {
        DalrinorApplication.getInstance().setIsLoading(id, isLoading);
    }

    /**
     * 加载客户的基本信息增量
     *
     * @param productId  product id
     * @param pipeId
     * @param statusListener
     */
    public void initBasicCustomer(long productId, long pipeId, final OnLoadDataStatusListener statusListener) {
        // Fetches one page of basic customer changes for a product. In the normal flow this is the
        // first step of a sync that later moves on to the sales or service customers for pipeId.
        log.d("加载客户的基本信息  ");
        HashMap<String, String> mapParams = new HashMap<>();

        // The marker key contains productId, so each product resumes from its own last stored
        // identity. The key is written back by handleBasicIdentityData after a page has been
        // applied.
        long time = CrmUtils.getIncrementTimes("CRM_BASIC_CUSTOMER_INCREMENT_" + productId);

        log.w(" time ==> " + time);
        log.w(" productId  ==> " + productId);
        log.w(" pipeId  ==> " + pipeId);

        mapParams.put("product_id", String.valueOf(productId));
        mapParams.put("limit", String.valueOf(LIMIT_COUNT));
        // "identity" carries the marker, so the server returns only changes after the last page
        // this client stored.
        mapParams.put("identity", String.valueOf(time));

        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CustomerInfoIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {

            @Override
            public void onError(Call call, Exception e) {
                // A network failure tells the listener and clears loading for pipeId. Unlike the
                // sales and service chains, this path leaves isSuccess as it is.
                log.e("Exception     : " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
                setLoadingState(pipeId, false);
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                log.w(" 是否主线程 ===>  " + Utils.isInMainThread());
                Identity<Customer> crmIdentity = identityHttpResponse.getData();
                if (crmIdentity != null) {
                    log.e("onResponse     : " + crmIdentity);
                    // Both ids are narrowed from long to int here. A value outside the int range
                    // would reach the handler changed, and so would the marker key and the
                    // pipeline id it later passes on.
                    handleBasicIdentityData((int) productId, (int)pipeId, crmIdentity, statusListener);
                } else {
                    // A response without data counts as a failure. The server's message is handed
                    // on, and loading is cleared because no further page will be requested.
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                    setLoadingState(pipeId, false);
                }

            }
        });

    }

    /**
     * Fetches one page of sales customer changes for a pipeline, using a marker stored per
     * pipeline. handleSalesIdentityData calls it again until the server reports nothing left.
     */
    public void initSalesCustomer(final long pipeId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_CUSTOMER_INCREMENT_" + pipeId);

        log.d(" 加载销售的客户信息 time ==>  " + time);
        mapParams.put("pipeline_id", String.valueOf(pipeId));
        // Sales and service pages are capped at 500 rows. The basic-customer request uses 1500.
        mapParams.put("limit", String.valueOf(LIMIT_COUNTS));
        mapParams.put("identity", String.valueOf(time));

        String url = DeprecatedHttpManager.getAPI() + "/Crm/CustomerIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
                setLoadingState(pipeId, false);
                // Clearing isSuccess on failure lets the next sync run call onSuccess again on its
                // first stored page.
                isSuccess = false;
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                Identity<Customer> crmIdentity = identityHttpResponse.getData();
                if (crmIdentity != null) {
                    //处理数据逻辑
                    log.e("onResponse     : " + crmIdentity);
                    log.w("OnLoadDataStatusListener ==>   " + (statusListener != null ? statusListener.hashCode() : null));

                    handleSalesIdentityData((int) pipeId, crmIdentity, statusListener);
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                    setLoadingState(pipeId, false);
                    // Same reset as the error path: no data ends this run, so both the loading
                    // flag and the one-time success flag go back to their idle values.
                    isSuccess = false;
                }
            }
        });
    }

    /**
     * Service-side twin of initSalesCustomer. It uses a different endpoint, its own marker key per
     * pipeline and the service customer table, and follows the same paging and failure rules.
     */
    public void initServiceCustomer(final long pipeId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_SERVICE_CUSTOMER_INCREMENT_" + pipeId);
        log.w(" 加载客服的客户信息 ");
        log.w(" 加载客服的客户信息 time ==>  " + time);

        mapParams.put("pipeline_id", String.valueOf(pipeId));
        mapParams.put("limit", String.valueOf(LIMIT_COUNTS));
        mapParams.put("identity", String.valueOf(time));

        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CustomerIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {

            @Override
            public void onError(Call call, Exception e) {

                log.e("Exception     : " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
                setLoadingState(pipeId, false);
                // Resets the shared flag so a later run can report onSuccess again.
                isSuccess = false;
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                Identity<Customer> crmIdentity = identityHttpResponse.getData();
                if (crmIdentity != null) {
                    //处理数据逻辑
                    log.e(" service onResponse     : " + crmIdentity);
                    log.w("OnLoadDataStatusListener ==>   " + (statusListener != null ? statusListener.hashCode() : null));
                    // The page is handed on, and its writes run in the task that
                    // handleServiceIdentityData submits.
                    handleServiceIdentityData((int) pipeId, crmIdentity, statusListener);

                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                    setLoadingState(pipeId, false);
                    isSuccess = false;
                }
            }
        });
    }

    /**
     * 处理客户的动态数据
     *
     * @param pipeId
     * @param crmIdentity
     */
    private void handleBasicIdentityData(final int productId, final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {

        log.w("基本客户信息增量-->" + crmIdentity);

        // The three lists are read on the callback thread and captured by the task. isEmpty is
        // called on each without a null check, so the response must always carry all three lists,
        // even when they are empty.
        final List<Customer> pipeLinesInsert = crmIdentity.getInsert();
        final List<Customer> pipeLinesUpdate = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        log.w(" pipeLinesInsert ==> " + pipeLinesInsert);
        log.w(" pipeLinesUpdate ==> " + pipeLinesUpdate);
        log.w(" deleteKey ==> "  + deleteKey);

        // Loading is set before any writes and stays set through the handoff to the sales or
        // service chain. That chain is the one that clears it on its last page or on a failure.
        setLoadingState(pipeId, true);
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {

                // The writes below are synchronous, so they run inside the submitted task rather
                // than on the HTTP callback thread.
                log.w("Thread.currentThread().name basic ==>  " + Thread.currentThread().getId());

                if (!pipeLinesInsert.isEmpty()) {
                    // Inserts and updates both go through insert-or-replace. A row that already
                    // exists is simply overwritten, and updates are written after inserts, so an
                    // update to the same key wins.
                    basicCustomerModel.insertOrReplaceSync(toDBData(pipeLinesInsert));
                }

                if (!pipeLinesUpdate.isEmpty()) {
                    basicCustomerModel.insertOrReplaceSync(toDBData(pipeLinesUpdate));
                }

                if (!deleteKey.isEmpty()) {
                    // Deletes run after both upserts. A key that appears in the insert or update
                    // list and also in the delete list therefore ends up removed.
                    basicCustomerModel.delete(deleteKey);
                }

                // The marker is stored only after the writes above. If one of them throws, the
                // marker stays where it was and the same page is asked for again next time.
                CrmUtils.setIncrementTime("CRM_BASIC_CUSTOMER_INCREMENT_" + productId, crmIdentity.getMaxIdentity());

                // left is the count the server still holds back. For example, with left = 1200 the
                // basic request is repeated using the new marker; once a page comes back with left
                // = 0, the CRM module moves to initSalesCustomer and any other module to
                // initServiceCustomer, with the same pipeId and listener.
                if (crmIdentity.getLeft() == 0) {

                    if (CRMConstant.isCRMModule()) {
                        initSalesCustomer(pipeId, statusListener);
                    } else {
                        initServiceCustomer(pipeId, statusListener);
                    }

                }else {
                    // 服务器数据还未 同步完成不停的通知 刷新数据
                    initBasicCustomer(productId, pipeId, statusListener);
                }

            }
        });

    }

    /**
     * Applies one sales page to the sales customer table. Each customer passes through
     * modifySalesCustomers, which lets the table model build the row that gets stored.
     */
    private void handleSalesIdentityData(final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {
        log.w("销售客户增量-->" + crmIdentity);

        final List<Customer> insert = crmIdentity.getInsert();
        final List<Customer> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                log.w("Thread.currentThread().name sales ==>  " + Thread.currentThread().getId());

                if (!insert.isEmpty()) {
                    log.w(" insert ==> " + String.valueOf(insert));
                    // Inserts and updates take the same merge path. They are written in separate
                    // batches, with updates last.
                    modifySalesCustomers(insert);
                }

                if (!update.isEmpty()) {
                    modifySalesCustomers(update);
                }

                if (!deleteKey.isEmpty()) {
                    // Deletes are applied after the upserts, so a key listed in both lists ends up
                    // absent.
                    customerModel.delete(deleteKey);
                }

                // The marker for this pipeline advances only after this page's writes have
                // finished.
                CrmUtils.setIncrementTime("CRM_CUSTOMER_INCREMENT_" + pipeId, crmIdentity.getMaxIdentity());
                // isSuccess is shared by the sales and service handlers. The listener gets
                // onSuccess once, on the first stored page of a paging run, while later pages keep
                // loading in the background. The flag is cleared again when the last page
                // arrives or a page fails.
                if (statusListener != null && !isSuccess) {
                    statusListener.onSuccess();
                    isSuccess = true;
                }
                // On the last page the run ends: loading for the pipeline is cleared and isSuccess
                // is reset for the next run. Otherwise the next page is requested from inside this
                // task, carrying the same listener along.
                if (crmIdentity.getLeft() == 0) {
                    setLoadingState(pipeId, false);
                    isSuccess = false;
                } else {
                    // 服务器数据还未 同步完成不停的通知 刷新数据
                    initSalesCustomer(pipeId, statusListener);
                }

            }
        });
    }

    /**
     * Service counterpart of handleSalesIdentityData. It writes through modifyServiceCustomers and
     * the service customer table, and it keeps its own marker key per pipeline.
     */
    private void handleServiceIdentityData(final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {
        log.w("客服客户增量-->" + crmIdentity);
        final List<Customer> insert = crmIdentity.getInsert();
        final List<Customer> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {

                log.w("Thread.currentThread().name service ==>  " + Thread.currentThread().getId());

                if (!insert.isEmpty()) {
                    modifyServiceCustomers(insert);
                }

                if (!update.isEmpty()) {
                    modifyServiceCustomers(update);
                }

                if (!deleteKey.isEmpty()) {
                    serviceCustomerModel.delete(deleteKey);
                }

                // Here onSuccess fires before the marker is stored, while the sales handler stores
                // the marker first. In both handlers it still fires at most once per run, guarded
                // by the shared isSuccess flag.
                if (statusListener != null && !isSuccess) {
                    statusListener.onSuccess();
                    isSuccess = true;
                }

                CrmUtils.setIncrementTime("CRM_SERVICE_CUSTOMER_INCREMENT_" + pipeId, crmIdentity.getMaxIdentity());
                // The last page clears loading and the one-time flag. A nonzero left requests the
                // next service page.
                if (crmIdentity.getLeft() == 0) {
                    setLoadingState(pipeId, false);
                    isSuccess = false;
                } else {
                    // 服务器数据还未 同步完成不停的通知 刷新数据
                    initServiceCustomer(pipeId, statusListener);
                }
            }
        });
    }

    /**
     * Maps each server customer to a basic-customer row through toBasicCustomerData, keeping the
     * list order. An empty input gives an empty list.
     */
    private List<DBBasicCustomer> toDBData(final List<Customer> customerList) {
        List<DBBasicCustomer> customers = new ArrayList<>();
        for (Customer customer : customerList) {
            customers.add(customer.toBasicCustomerData());
        }
        log.w(" DBBasicCustomer ==> " + customers);
        return customers;
    }

    /**
     * Each customer goes through updateServiceCustomer, which returns the row to store or null.
     * Null results are dropped, and the rest are written in a single synchronous batch. If every
     * result is null, an empty batch is passed on.
     */
    private void modifyServiceCustomers(final List<Customer> customers) {
        List<DBCRMServiceCustomer> customerList = new ArrayList<>();
        log.w("service customer ==>  " + customers);
        for (Customer customer : customers) {
            DBCRMServiceCustomer serviceCustomer = serviceCustomerModel.updateServiceCustomer(customer);
            if (serviceCustomer != null) {
                customerList.add(serviceCustomer);
            }

        }
        serviceCustomerModel.insertOrReplaceSync(customerList);
    }

    /**
     * Same merge-then-batch pattern as modifyServiceCustomers, but on the sales customer table
     * through updateSalesCustomer.
     */
    private void modifySalesCustomers(final List<Customer> customers) {
        List<DBCRMCustomer> customerList = new ArrayList<>();
        log.w("customers size ==>  " + customers.size());
        for (Customer customer : customers) {
            DBCRMCustomer dbcrmCustomer = customerModel.updateSalesCustomer(customer);
            if (dbcrmCustomer != null) {
                customerList.add(dbcrmCustomer);
            }
        }

        customerModel.insertOrReplaceSync(customerList);
    }

    /**
     * 同步销售联合跟进人增量
     */
    public void initSalesCooper() {

        // One global marker covers all sales co-followers, not one per pipeline. No limit is sent
        // and "left" is not read, so each call makes exactly one request.
        long time = CrmUtils.getIncrementTimes("CRM_COOPERATION_INCREMENT");
        log.w("销售联合跟进人增量time==>" + time);
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("identity", String.valueOf(time));

        String url = DeprecatedHttpManager.getAPI() + "/Crm/CooperationIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<DBCRMCooperation>>>() {

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged: this method has no listener, and the marker stays
                // unchanged.
                log.e("Exception     : " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMCooperation>> identityHttpResponse) {
                Identity<DBCRMCooperation> crmIdentity = identityHttpResponse.getData();
                log.w("onResponse  ==>  销售联合跟进人增量 : " + crmIdentity);
                if (crmIdentity != null) {
                    final List<DBCRMCooperation> insert = crmIdentity.getInsert();
                    List<DBCRMCooperation> update = crmIdentity.getUpdate();
                    List<Long> deletes = crmIdentity.getDelete();

                    // The marker advances only when the page changed something. An all-empty page
                    // leaves it untouched, so the next call resends the same identity.
                    if (!insert.isEmpty() || !update.isEmpty() || !deletes.isEmpty()) {
                        if (!insert.isEmpty()) {
                            // Unlike the customer chains, these writes use insertOrReplace and run
                            // directly in the HTTP callback rather than in a submitted task.
                            cooperationModel.insertOrReplace(insert);
                        }

                        if (!update.isEmpty()) {
                            cooperationModel.insertOrReplace(update);
                        }

                        if (!deletes.isEmpty()) {
                            cooperationModel.delete(deletes);
                        }

                        CrmUtils.setIncrementTime("CRM_COOPERATION_INCREMENT", crmIdentity.getMaxIdentity());
                    }

                } else {
                    // A response without data shows a toast on whichever activity WActivityManager
                    // reports as current.
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "服务器返回错误!", "s");
                }

            }
        });

    }

    /**
     * Service-side twin of initSalesCooper. It uses a different endpoint, its own global marker
     * key and the service co-follower table, and follows the same one-request,
     * advance-only-on-change rules.
     */
    public void initServiceCooper() {

        long time = CrmUtils.getIncrementTimes("CRM_SERVICE_COOPERATION_INCREMENT");

        log.w("客服联合跟进人增量  ==>" + time);

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("identity", String.valueOf(time));

        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CooperationIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<DBCRMServiceCooperation>>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMServiceCooperation>> identityHttpResponse) {
                Identity<DBCRMServiceCooperation> crmIdentity = identityHttpResponse.getData();
                log.w("客服联合跟进人增量 ==>  : " + crmIdentity);

                if (crmIdentity != null) {
                    final List<DBCRMServiceCooperation> insert = crmIdentity.getInsert();
                    List<DBCRMServiceCooperation> update = crmIdentity.getUpdate();
                    List<Long> deletes = crmIdentity.getDelete();

                    // Same rule as the sales side: the marker moves only if at least one of the
                    // three lists is non-empty.
                    if (!insert.isEmpty() || !update.isEmpty() || !deletes.isEmpty()) {
                        if (!insert.isEmpty()) {
                            serviceCooperationModel.insertOrReplace(insert);
                        }

                        if (!update.isEmpty()) {
                            serviceCooperationModel.insertOrReplace(update);
                        }

                        if (!deletes.isEmpty()) {
                            serviceCooperationModel.delete(deletes);
                        }

                        CrmUtils.setIncrementTime("CRM_SERVICE_COOPERATION_INCREMENT", crmIdentity.getMaxIdentity());
                    }
                } else {
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "服务器返回错误!", "s");
                }

            }
        });
    }

    /**
     * Fetches a single customer from the module's endpoint, caches it locally, and then reports it
     * to the caller.
     */
    public void getCustomer(final Long pipeId, final Long customerId, final OnDataResultListener<Customer> resultListener) {
        HashMap<String, String> mapParams = new HashMap<>();

        // pipeline_id is optional and left out when pipeId is null. customer_id is always sent,
        // and a null customerId would be sent as the text "null".
        if (pipeId != null) {
            mapParams.put("pipeline_id", String.valueOf(pipeId));
        }

        mapParams.put("customer_id", String.valueOf(customerId));

        DeprecatedHttpManager.get(initUrl("/Crm/Customer", "/Customerservice/Customer"), mapParams,
                new HttpCallBack<HttpResponse<Customer>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (resultListener != null) {
                            resultListener.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                        // Missing data is reported as a missing customer before isSuccess is even
                        // checked. Only a response that has data and reports success is stored.
                        if (customerHttpResponse.getData() == null) {
                             if (resultListener != null) {
                                 resultListener.onLoadFailure("客户不存在");
                             }
                        } else {
                            if (customerHttpResponse.isSuccess()) {
                                // The same server Customer is converted to a sales row or a
                                // service row, matching the module. That keeps the cached copy in
                                // the table the module's lists read from.
                                if (CRMConstant.isCRMModule()) {
                                    DBCRMCustomer dbcrmCustomer = customerHttpResponse.getData().toDBData();
                                    DBCRMCustomerModel.getInstance().insertOrReplace(dbcrmCustomer);
                                } else {
                                    DBCRMServiceCustomer dbcrmServiceCustomer = customerHttpResponse.getData().toServiceCustomer();
                                    DBCRMServiceCustomerModel.getInstance().insertOrReplace(dbcrmServiceCustomer);
                                }

                                log.w(" respone ==>  " + String.valueOf(customerHttpResponse.getData()));
                                // Contacts for the same customer id are then requested through
                                // ContactDataModel, before the listener hears of success.
                                ContactDataModel.getInstance().getContacts(customerId);

                                if (resultListener != null) {
                                    resultListener.onLoadSuccess(customerHttpResponse.getData());
                                }
                            } else {
                                if (resultListener != null) {
                                    resultListener.onLoadFailure(customerHttpResponse.getMsg());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Asks for a customer's co-followers from the module's endpoint. The listener is called only
     * on a success response and is used without a null check. A network error or a non-success
     * response calls nothing.
     */
    public void getCustomerCoopers(int customerId, final OnLoadLocalResultListener<List<Cooperation>> listener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(customerId));
        DeprecatedHttpManager.getAPI();
        DeprecatedHttpManager.get(initUrl("/Crm/CustomerCooperation", "/Customerservice/CustomerCooperation"),
                mapParams, new HttpCallBack<HttpResponse<List<Cooperation>>>() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(HttpResponse<List<Cooperation>> cooperationHttpResponse) {
                        if (cooperationHttpResponse.isSuccess()) {
                            listener.onLocalData(cooperationHttpResponse.getData());
                        }
                    }
                });
    }

    /**
     * Always uses the sales path with no parameters, whatever the module. The listener receives
     * the reason list only on a success response.
     */
    public void getBackToOpenSeaReason(final OnLoadLocalResultListener<List<ReturnOpenSeaReason>> resultListener) {
        String url = DeprecatedHttpManager.getAPI();
        DeprecatedHttpManager.get(url + "/Crm/ReturnOpenSeaReason", new HashMap<String, String>(),
                new HttpCallBack<HttpResponse<List<ReturnOpenSeaReason>>>() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(HttpResponse<List<ReturnOpenSeaReason>> cooperationHttpResponse) {
                        if (cooperationHttpResponse.isSuccess()) {
                            resultListener.onLocalData(cooperationHttpResponse.getData());
                        }
                    }
                });

    }

    /**
     * Posts the customer ids and the chosen reason id. On success, each id is removed from the
     * local table of the current module, so local lists drop them before the listener's onSuccess
     * runs.
     */
    public void backOpenSea(final List<Integer> customerIds,
                            int returnId,
                            final OnLoadDataStatusListener onLoadDataStatusListener
    ) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("customer_ids", customerIds);
        mapParams.put("return_id", returnId);

        DeprecatedHttpManager.crmPost(
                initUrl("/Crm/BackToOpenSea", "/Customerservice/BackToOpenSea"),
                mapParams, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError =>  " + e.getMessage());
                        if (onLoadDataStatusListener != null) {
                            onLoadDataStatusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e(" customerToPool#onResponse =>  " + hashMapHttpResponse);
                        if (hashMapHttpResponse.isSuccess()) {
                            // Rows are deleted one id at a time. On failure, or on a non-success
                            // response, no local row is touched.
                            for (Integer id : customerIds) {
                                if (CRMConstant.isCRMModule()) {
                                    customerModel.delete(id);
                                } else {
                                    serviceCustomerModel.delete(id);
                                }
                            }

                            if (onLoadDataStatusListener != null) {
                                onLoadDataStatusListener.onSuccess();
                            }
                        } else {
                            if (onLoadDataStatusListener != null) {
                                onLoadDataStatusListener.onFailure(hashMapHttpResponse.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Requests a customer's co-followers and, inside the success callback, adds each cooperator id
     * to ids. Errors are only logged.
     */
    public List<Integer> addCMCoopers(final int customerId) {
        final List<Integer> ids = new ArrayList<>();
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(customerId));

        DeprecatedHttpManager.get(initUrl("/Crm/CustomerCooperation", "/Customerservice/CustomerCooperation"),
                mapParams, new HttpCallBack<HttpResponse<List<Cooperation>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception     : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResponse<List<Cooperation>> identityHttpResponse) {
                        List<Cooperation> crmIdentity = identityHttpResponse.getData();
                        if (identityHttpResponse.isSuccess()) {
                            for (Cooperation cooperation : crmIdentity) {
                                ids.add(cooperation.getCooperatorId());
                            }

                            log.w(" cooperator ==> " + String.valueOf(ids));
                        }
                    }
                });

        return ids;
    }

    /**
     * Posts the customer id and the cooperator id list to the same co-follower path that the reads
     * use. Only the outcome is reported, and local tables are left as they are.
     */
    public void addToJointMan(int customerId, List<Integer> ids, final OnLoadDataStatusListener statusListener) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("customer_id", customerId);
        mapParams.put("cooperator_ids", ids);

        DeprecatedHttpManager.crmPost(
                initUrl("/Crm/CustomerCooperation", "/Customerservice/CustomerCooperation"),
                mapParams, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError =>  " + e.getMessage());
                        if (statusListener != null) {
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e(" onResponse =>  " + hashMapHttpResponse);
                        if (hashMapHttpResponse.isSuccess()) {
                            if (statusListener != null) {
                                statusListener.onSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFailure(hashMapHttpResponse.getMsg());
                            }
                        }

                    }
                });

    }

    /**
     * Sends a PUT to a fixed path, not one chosen through initUrl. On success the local copy's
     * owner is updated before onSuccess, so a listener that reads the table sees the new owner.
     */
    public void setCMSalesOwner(final int customerId,
                                final int crm_owner_uId,
                                final OnLoadDataStatusListener statusListener
    ) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", customerId);
        mapParams.put("owner_uid", crm_owner_uId);

        String url = DeprecatedHttpManager.getAPI();
        DeprecatedHttpManager.put(url + "/Customerservice/SetCrmOwner",
                mapParams, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError =>  " + e.getMessage());
                        if (statusListener != null) {
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e(" onResponse =>  " + String.valueOf(hashMapHttpResponse.getData()));
                        if (hashMapHttpResponse.isSuccess()) {
                            upLocalCMData(customerId, crm_owner_uId);

                            if (statusListener != null) {
                                statusListener.onSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFailure(hashMapHttpResponse.getMsg());
                            }
                        }

                    }
                });

    }

    /**
     * Loads the row of the current module's table by customer id. If it exists, it sets crm_uid
     * and writes the row back synchronously. A customer not cached locally is skipped.
     */
    private void upLocalCMData(final int customerId, final int crm_owner_uId) {
        if (CRMConstant.isCRMModule()) {
            DBCRMCustomer customer = customerModel.loadByKey(customerId);
            if (customer != null) {
                customer.setCrm_uid(crm_owner_uId);
                customerModel.insertOrReplaceSync(customer);
            }
        } else {
            DBCRMServiceCustomer serviceCustomer = serviceCustomerModel.loadByKey(customerId);
            if (serviceCustomer != null) {
                serviceCustomer.setCrm_uid(crm_owner_uId);
                serviceCustomerModel.insertOrReplaceSync(serviceCustomer);
            }
        }
    }

    /**
     * Posts the ids and the new owner. On success the transferred customers are deleted from the
     * local table rather than updated, so they leave this user's local list.
     */
    public void changeCMOwner(
            final List<Integer> customerIds,
            int newOwnerId,
            final OnLoadDataStatusListener statusListener
    ) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("customer_ids", customerIds);
        mapParams.put("new_owner_id", newOwnerId);

        DeprecatedHttpManager.crmPost(
                initUrl("/Crm/CustomerChangeOwner", "/Customerservice/CustomerChangeOwner"),
                mapParams, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError =>  " + e.getMessage());
                        if (statusListener != null) {
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e(" onResponse =>  " + hashMapHttpResponse);
                        if (hashMapHttpResponse.isSuccess()) {
                            for (Integer id : customerIds) {
                                if (CRMConstant.isCRMModule()) {
                                    customerModel.delete(id);
                                } else {
                                    serviceCustomerModel.delete(id);
                                }
                            }

                            if (statusListener != null) {
                                statusListener.onSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFailure(hashMapHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Goes through HttpManager with a request object instead of DeprecatedHttpManager. Only the
     * outcome is reported, and no local table rows are removed here.
     */
    public void deleteCustomer(List<Long> customerIds, final OnLoadDataStatusListener onLoadDataStatusListener) {
        DeleteCustomerRequest request = new DeleteCustomerRequest(customerIds);
        HttpManager.delete(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (onLoadDataStatusListener != null) {
                    onLoadDataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> objectHttpResponse) {
                if (objectHttpResponse.isSuccess()) {
                    log.e("deleteCustomer-->" + objectHttpResponse.getData());
                    if (onLoadDataStatusListener != null) {
                        onLoadDataStatusListener.onSuccess();
                    }
                } else {
                    if (onLoadDataStatusListener != null) {
                        onLoadDataStatusListener.onFailure(objectHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取公海客户
     * @param listOnDataResultListener
     */
    public void getPubCustomerList (PubCMQuery query, final OnDataResultListener<List<Customer>> listOnDataResultListener) {
        // The query object renders its own GET parameters, which are appended to the module's
        // customer path. The request is built directly with OkHttpUtils and the shared headers,
        // and the response wraps a PubCMResult whose list is passed on.
        log.w(" query ==> " + query.urlGetParams(true));
        OkHttpUtils.get().url(initUrl(
                "/Crm/Customer", "/Customerservice/Customer"
                ) + query.urlGetParams(true))
                .headers(DeprecatedHttpManager.getHeaders())
                .build().execute(new HttpCallBack<HttpResponse<PubCMResult>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listOnDataResultListener != null) {
                    listOnDataResultListener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<PubCMResult> pubCMResultHttpResponse) {
                log.w(" pubCMResultHttpResponse ==> " + String.valueOf(pubCMResultHttpResponse.getData()));
                if (pubCMResultHttpResponse.isSuccess()) {
                    if (listOnDataResultListener != null) {
                        // On a success response the data is assumed to be present, since getList
                        // is called on it without a null check.
                        listOnDataResultListener.onLoadSuccess(
                                pubCMResultHttpResponse.getData().getList()
                        );
                    }
                } else {
                    if (listOnDataResultListener != null) {
                        listOnDataResultListener.onLoadFailure(pubCMResultHttpResponse.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Map-based variant: it uses the same path, but DeprecatedHttpManager builds the query from
     * the map, and the response body is read as a plain customer list.
     */
    public void getPubCustomerList (HashMap<String, String> query, final OnDataResultListener<List<Customer>> listOnDataResultListener) {
        DeprecatedHttpManager.get(initUrl("/Crm/Customer", "/Customerservice/Customer"), query,
                new HttpCallBack<HttpResponse<List<Customer>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (listOnDataResultListener != null) {
                            listOnDataResultListener.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<Customer>> listHttpResponse) {
                        if (listHttpResponse.isSuccess()) {
                            if (listOnDataResultListener != null) {
                                listOnDataResultListener.onLoadSuccess(listHttpResponse.getData());
                            }
                        } else {
                            if (listOnDataResultListener != null) {
                                listOnDataResultListener.onLoadFailure(listHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 领取公海客户
     * @param pubCMFetchBean
     * @param listOnDataStatusListener
     */
    public void PubCustomerFetch(PubCMFetchBean pubCMFetchBean, final OnLoadDataStatusListener listOnDataStatusListener) {
        // Posts the claim bean as the request body to the module's fetch path. Only success or
        // failure is reported, and no local table changes here.
        DeprecatedHttpManager.crmPost(initUrl("/Crm/CustomerFetch", "/Customerservice/CustomerFetch"),
                pubCMFetchBean, new HttpCallBack<HttpResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("onError" + e);
                        if (listOnDataStatusListener != null) {
                            listOnDataStatusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Object> httpResponse) {
                        log.e("onResponse-->" + httpResponse);
                        if (httpResponse.isSuccess()) {
                            if (listOnDataStatusListener != null) {
                                listOnDataStatusListener.onSuccess();
                            }
                        } else {
                            if (listOnDataStatusListener != null) {
                                listOnDataStatusListener.onFailure(httpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fixed sales path. The raw map is passed straight through as query parameters, and the list
     * goes to the listener only on a success response.
     */
    public void getSecretaryNotifyCustomerList(HashMap mapParams, final OnDataResultListener<List<SecNotifyCustomerBean>> onDataResultListener) {
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ReturnOpenSeaCustomer", mapParams,
                new HttpCallBack<HttpResponse<List<SecNotifyCustomerBean>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("onError" + e);
                        if (onDataResultListener != null) {
                            onDataResultListener.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<SecNotifyCustomerBean>> httpResponse) {
                        log.e("onResponse-->" + httpResponse);
                        if (httpResponse.isSuccess()) {
                            if (onDataResultListener != null) {
                                onDataResultListener.onLoadSuccess(
                                        httpResponse.getData());
                            }
                        } else {
                            if (onDataResultListener != null) {
                                onDataResultListener.onLoadFailure(httpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 秘书通知公海池同步客户
     * @param onDataResultListener
     */
    public void getSecretaryNotifyCustomerList(secNotifyCusReqBean reqObj, final OnDataResultListener<List<SecNotifyCustomerBean>> onDataResultListener) {
        // Same endpoint and handling as the map variant, but the request bean is passed in place
        // of a parameter map.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ReturnOpenSeaCustomer", reqObj,
                new HttpCallBack<HttpResponse<List<SecNotifyCustomerBean>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("onError" + e);
                        if (onDataResultListener != null) {
                            onDataResultListener.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<SecNotifyCustomerBean>> httpResponse) {
                        log.e("onResponse-->" + httpResponse);
                        if (httpResponse.isSuccess()) {
                            if (onDataResultListener != null) {
                                onDataResultListener.onLoadSuccess(
                                        httpResponse.getData());
                            }
                        } else {
                            if (onDataResultListener != null) {
                                onDataResultListener.onLoadFailure(httpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Chooses the path by module and puts the API base in front of it. For example, in the CRM
     * module initUrl("/Crm/Customer", "/Customerservice/Customer") gives getAPI() +
     * "/Crm/Customer", and in any other module it gives the service path. The choice is made again
     * on every call.
     */
    private String initUrl(String salesUrl, String serviceUrl) {
        String url = DeprecatedHttpManager.getAPI();
        StringBuilder builder = new StringBuilder();

        if (CRMConstant.isCRMModule()) {
            log.w(" 销售模块 ==>  ");
           builder.append(url).append(salesUrl);
        } else {
            log.w(" 客服模块 ==>  ");
            builder.append(url).append(serviceUrl);
        }

        log.w(" url ==> " + builder.toString());
        return builder.toString();
    }
}
