/*
 * Keeps the local CRM database in step with the server and answers customer lookups for the rest
 * of the app. Customer sync runs as a chain: getBasicCustomers pages through basic-customer
 * changes, then hands off to getSalesCustomers or initServiceCustomer depending on
 * CRMConstant.isCRMModule(). Each of those pages through its own table until the server reports
 * nothing left. Every stream keeps a cursor in CrmUtils (the max identity of the last page) under
 * its own key, so the next request asks only for newer changes. Pipelines, service lines and
 * follow-up ways sync the same way in a single request, while the remaining methods query the
 * server or the local models directly and report through listeners.
 */
package com.dalrinor.crm.manager;

import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.CustomerFilterBean;
import com.dalrinor.crm.bean.CustomerFilterRequestBean;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.OpenSeaRule;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMFollowWay;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMBasicCustomerModel;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMFollowWayModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OpenSeaRuleListener;
import com.dalrinor.crm.model2.request.CustomerFilterRequest;
import com.dalrinor.crm.model2.request.ServiceCustomerFilterRequest;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.viewimpl.CustomerFilterResultInterface;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * A lazily built singleton. mHandler, used below to post results, is not declared in this class,
 * so it is inherited from CRMBasicDataManager.
 */
public class CRMCustomerDataManager extends CRMBasicDataManager {
    /**
     * Built on first getInstance; clearInstance drops it so the next getInstance creates a new
     * manager that fetches the model singletons again.
     */
    private static CRMCustomerDataManager instance;

    /**
     * Page size sent as "limit" on every customer increment request; when a response's getLeft()
     * is not zero, the handlers immediately ask for the next page with the updated cursor.
     */
    private static final int LIMIT_COUNT = 1500;
    /**
     * The six model references are taken once from their singletons in the constructor and reused
     * by every sync and merge step.
     */
    private DBCRMPipeLineModel pipeLineModel;
    private DBCRMServiceLineModel serviceLineModel;
    private DBCRMCustomerModel customerModel;
    private DBCRMServiceCustomerModel serviceCustomerModel;
    private DBCRMBasicCustomerModel basicCustomerModel;
    private DBCRMFollowWayModel followWayModel;

    /**
     * Shared by the sales and service chains so that their statusListener.onSuccess fires once per
     * run: the first page sets it to true and later pages skip the callback. It goes back to false
     * when the last page is written (left is 0) or when a sales or service request fails, so the
     * next run notifies again.
     */
    private boolean isSuccess = false;

    private CRMCustomerDataManager() {
        pipeLineModel = DBCRMPipeLineModel.getInstance();
        serviceLineModel = DBCRMServiceLineModel.getInstance();
        customerModel = DBCRMCustomerModel.getInstance();
        serviceCustomerModel = DBCRMServiceCustomerModel.getInstance();
        basicCustomerModel = DBCRMBasicCustomerModel.getInstance();
        followWayModel = DBCRMFollowWayModel.getInstance();
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * building two managers.
     */
    public static CRMCustomerDataManager getInstance() {
        if (instance == null) {
            synchronized (CRMCustomerDataManager.class) {
                if (instance == null) {
                    instance = new CRMCustomerDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference; a caller still holding the old manager keeps using it and
     * its cached models.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 根据 customerId 来获取 获取客户信息
     */
    public void getCustomer(boolean module,Long customerId, final OnDataResultListener<Customer> resultListener) {
        // String.valueOf on a Long yields "null" when customerId is null, so the request is still
        // sent with that text as the id.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(customerId));
        // The endpoint comes from the inherited initUrl, given module plus the sales path and the
        // customer-service path.
        DeprecatedHttpManager.get(initUrl(module,"/Crm/Customer", "/Customerservice/Customer"), mapParams, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (resultListener != null) {
                    // The exception message is passed as is, so the listener may receive null
                    // here, unlike the pipeline loaders below, which turn an empty message into
                    // "".
                    resultListener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                // A response that arrived but is not marked successful is reported with the
                // server's message instead of its data.
                if (customerHttpResponse.isSuccess()) {
                    if (resultListener != null) {
                        resultListener.onLoadSuccess(customerHttpResponse.getData());
                    }
                } else {
                    if (resultListener != null) {
                        resultListener.onLoadFailure(customerHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载基本客户信息
     */
    public void getBasicCustomers(final long productId, final long pipeId, final OnLoadDataStatusListener statusListener) {
        final HashMap<String, String> mapParams = new HashMap<>();
        // Cursor is stored per product, e.g. productId 7 reads key
        // "CRM_BASIC_CUSTOMER_INCREMENT_7". The same key is written back in handleBasicCustomers,
        // so each call continues from the previous page.
        long time = CrmUtils.getIncrementTimes("CRM_BASIC_CUSTOMER_INCREMENT_" + productId);
        log.w(" time ==> " + time);
        log.w(" productId  ==> " + productId);
        log.w(" pipeId  ==> " + pipeId);
        mapParams.put("product_id", String.valueOf(productId));
        mapParams.put("limit", String.valueOf(LIMIT_COUNT));
        mapParams.put("identity", String.valueOf(time));
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CustomerInfoIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                final Identity<Customer> crmIdentity = identityHttpResponse.getData();
                // Only the presence of data is checked here, not isSuccess(); a null payload ends
                // the chain with the server message.
                if (crmIdentity != null) {
                    log.e("onResponse     : " + crmIdentity);
                    // Both ids are narrowed to int here; the follow-on keys and recursive calls
                    // use these int values.
                    handleBasicCustomers((int) productId, (int) pipeId, crmIdentity, statusListener);
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Writes one page of basic-customer changes, advances the product cursor, then either asks for
     * the next basic page or, on the last page, starts the sales or service stage for the same
     * pipeline and listener. The three lists are dereferenced without null checks, so the response
     * must carry all of them, empty when nothing changed.
     */
    private void handleBasicCustomers(final int productId, final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {
        log.w("基本客户信息增量-->" + crmIdentity);
        final List<Customer> pipeLinesInsert = crmIdentity.getInsert();
        final List<Customer> pipeLinesUpdate = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        log.w(" pipeLinesInsert ==> " + pipeLinesInsert);
        log.w(" pipeLinesUpdate ==> " + pipeLinesUpdate);
        log.w(" deleteKey ==> " + deleteKey);

        log.w(" pipeLinesInsert ==> " + pipeLinesInsert);
        log.w(" pipeLinesUpdate ==> " + pipeLinesUpdate);
        log.w(" deleteKey ==> " + deleteKey);

        // The database writes run inside IMTools.submitSingle rather than on the HTTP callback,
        // and the next request is issued from inside the same task. Each page is therefore stored
        // and its cursor saved before the following page is requested.
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                log.w("Thread.currentThread().name basic ==>  "+Thread.currentThread().getId());
                // Inserts and updates both go through insertOrReplaceSync, so a row that appears
                // in both lists, or one already stored locally, is simply overwritten.
                if (!pipeLinesInsert.isEmpty()) {
                    basicCustomerModel.insertOrReplaceSync(toDBData(pipeLinesInsert));
                }
                if (!pipeLinesUpdate.isEmpty()) {
                    basicCustomerModel.insertOrReplaceSync(toDBData(pipeLinesUpdate));
                }
                if (!deleteKey.isEmpty()) {
                    basicCustomerModel.deleteSycn(deleteKey);
                }
                // The cursor is saved after the writes and before the next request, because
                // getBasicCustomers reads it to build the next query. If the task stops before
                // this line, the same page is fetched again next time.
                CrmUtils.setIncrementTime("CRM_BASIC_CUSTOMER_INCREMENT_" + productId, crmIdentity.getMaxIdentity());
                // left == 0 means this was the last basic page, so the chain moves on. The module
                // flag decides whether sales or customer-service rows come next, and only one of
                // the two is loaded.
                if (crmIdentity.getLeft() == 0) {
                    if (CRMConstant.isCRMModule()) {
                        getSalesCustomers(pipeId, statusListener);
                    } else {
                        initServiceCustomer(pipeId, statusListener);
                    }
                } else {
                    // More basic rows remain; the int ids widen back to long for the public
                    // signature, and the same listener is carried along.
                    getBasicCustomers(productId, pipeId, statusListener);
                }
            }
        });


    }

    /**
     * Same paging pattern as the basic stage, but each row is merged through modifySalesCustomers
     * and the cursor key is per pipeline, e.g. pipeId 12 gives "CRM_CUSTOMER_INCREMENT_12".
     */
    private void handleSalesCustomers(final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {
        log.w("销售客户增量-->" + crmIdentity);
        final List<Customer> insert = crmIdentity.getInsert();
        final List<Customer> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                log.w("Thread.currentThread().name sales ==>  "+Thread.currentThread().getId());
                // Inserted and updated rows take the same merge path, one batch per list.
                if (!insert.isEmpty()) {
                    log.w(" insert ==> " + String.valueOf(insert));
                    modifySalesCustomers(insert);
                }
                if (!update.isEmpty()) {
                    modifySalesCustomers(update);
                }
                if (!deleteKey.isEmpty()) {
                    customerModel.deleteSync(deleteKey);
                }
                CrmUtils.setIncrementTime("CRM_CUSTOMER_INCREMENT_" + pipeId, crmIdentity.getMaxIdentity());
                // Fires on the first page only. The caller can show data after the first 1500 rows
                // while later pages continue loading without further callbacks.
                if (statusListener != null && !isSuccess) {
                    statusListener.onSuccess();
                    isSuccess = true;
                }
                // Last page: reset the once-only flag for the next run and clear the application's
                // loading mark for this pipeline.
                if (crmIdentity.getLeft() == 0) {
                    isSuccess = false;
                    DalrinorApplication.getInstance().setIsLoading(pipeId, false);
                    isSuccess = false;
                } else {
                    // Requests the next sales page; the cursor saved just above makes it continue
                    // after this one.
                    getSalesCustomers(pipeId, statusListener);
                }
            }
        });
    }

    /**
     * Customer-service counterpart of handleSalesCustomers: rows are merged through
     * modifyServiceCustomers, deletes go to the service table, and the cursor key is
     * "CRM_SERVICE_CUSTOMER_INCREMENT_" plus the pipeline id.
     */
    private void handleServiceCustomers(final int pipeId, final Identity<Customer> crmIdentity, final OnLoadDataStatusListener statusListener) {
        log.w("客服客户增量-->" + crmIdentity);

        final List<Customer> insert = crmIdentity.getInsert();
        final List<Customer> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                if (!insert.isEmpty()) {
                    modifyServiceCustomers(insert);
                }
                if (!update.isEmpty()) {
                    modifyServiceCustomers(update);
                }
                if (!deleteKey.isEmpty()) {
                    serviceCustomerModel.deleteSync(deleteKey);
                }
                CrmUtils.setIncrementTime("CRM_SERVICE_CUSTOMER_INCREMENT_" + pipeId, crmIdentity.getMaxIdentity());
                // Same once-per-run rule as the sales chain, using the same shared isSuccess
                // field.
                if (statusListener != null && !isSuccess) {
                    statusListener.onSuccess();
                    isSuccess = true;
                }
                // On the last page the flag is reset and the pipeline's loading mark cleared;
                // otherwise the next service page is requested.
                if (crmIdentity.getLeft() == 0) {
                    isSuccess = false;
                    DalrinorApplication.getInstance().setIsLoading(pipeId, false);
                } else {
                    initServiceCustomer(pipeId, statusListener);
                }
            }
        });
    }

    /**
     * Public entry for the sales stage, also reached from handleBasicCustomers once basic
     * customers are complete. Each response is handed to handleSalesCustomers, which calls back
     * here until no rows are left.
     */
    public void getSalesCustomers(final long pipeId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_CUSTOMER_INCREMENT_" + pipeId);
        log.w(" 加载销售的客户信息 ==>  ");
        log.w(" 加载销售的客户信息 time ==>  " + time);
        mapParams.put("pipeline_id", String.valueOf(pipeId));
        mapParams.put("limit", String.valueOf(LIMIT_COUNT));
        mapParams.put("identity", String.valueOf(time));
        String url = DeprecatedHttpManager.getAPI() + "/Crm/CustomerIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                // A transport error ends the chain: the once-only flag and the pipeline's loading
                // mark are both reset before the failure is reported, so a later call starts
                // cleanly.
                isSuccess = false;
                DalrinorApplication.getInstance().setIsLoading((int) pipeId, false);
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                final Identity<Customer> crmIdentity = identityHttpResponse.getData();
                // A null payload only reports the server message to the listener; the flag and the
                // loading mark are left as they are in this branch.
                if (crmIdentity != null) {
                    log.e("onResponse     : " + crmIdentity);
                    log.w("OnLoadDataStatusListener ==>   " + (statusListener != null ? statusListener.hashCode() : 0));
                    handleSalesCustomers((int) pipeId, crmIdentity, statusListener);
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Public entry for the customer-service stage. It mirrors getSalesCustomers but hits the
     * service endpoint and reads the service cursor for the pipeline.
     */
    public void initServiceCustomer(final long pipeId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_SERVICE_CUSTOMER_INCREMENT_" + pipeId);
        log.w(" 加载客服的客户信息 ");
        log.w(" 加载客服的客户信息 time ==>  " + time);
        mapParams.put("pipeline_id", String.valueOf(pipeId));
        mapParams.put("limit", String.valueOf(LIMIT_COUNT));
        mapParams.put("identity", String.valueOf(time));
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/CustomerIncrement";
        DeprecatedHttpManager.get(url, mapParams, new HttpCallBack<HttpResponse<Identity<Customer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                // Same reset as the sales error path, so a retry notifies its listener again.
                isSuccess = false;
                DalrinorApplication.getInstance().setIsLoading((int) pipeId, false);
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<Customer>> identityHttpResponse) {
                final Identity<Customer> crmIdentity = identityHttpResponse.getData();
                if (crmIdentity != null) {
                    log.e(" service onResponse     : " + crmIdentity);
                    handleServiceCustomers((int) pipeId, crmIdentity, statusListener);
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Maps each server customer to its basic database row in list order; an empty input gives an
     * empty list.
     */
    private List<DBBasicCustomer> toDBData(List<Customer> customerList) {
        List<DBBasicCustomer> customers = new ArrayList<>();
        for (Customer customer : customerList) {
            customers.add(customer.toBasicCustomerData());
        }
        log.w(" DBBasicCustomer ==> "+customers);
        return customers;
    }


    /**
     * 更新客服客户信息
     */
    private void modifyServiceCustomers(List<Customer> customers) {
        // Each customer is merged by updateServiceCustomer, which returns the row to store or
        // null. Null results are skipped, and the rest are written in one insertOrReplaceSync
        // batch.
        List<DBCRMServiceCustomer> customerList = new ArrayList<>();
        log.w("ServiceCustomers size ==>  " + customers);
        for (Customer customer : customers) {
            DBCRMServiceCustomer serviceCustomer = serviceCustomerModel.updateServiceCustomer(customer);
            if(serviceCustomer!=null) customerList.add(serviceCustomer);
        }
        serviceCustomerModel.insertOrReplaceSync(customerList);
    }

    /**
     * 更新销售客户信息
     */
    private void modifySalesCustomers(List<Customer> customers) {
        // Sales counterpart of modifyServiceCustomers: rows are built by updateSalesCustomer,
        // nulls are dropped, and the result is stored in a single batch.
        List<DBCRMCustomer> customerList = new ArrayList<>();
        log.w("SalesCustomers size ==>  " + customers.size());
        for (Customer customer : customers) {
            log.w("sales customer json ==>  " + customer);
            DBCRMCustomer dbcrmCustomer = customerModel.updateSalesCustomer(customer);
            if (dbcrmCustomer != null) customerList.add(dbcrmCustomer);
        }
        log.w("customerList ==>  " + customerList);
        customerModel.insertOrReplaceSync(customerList);
    }

    /**
     * 加载客服的产品线
     */
    public void loadServiceLineAsync(final OnLoadDataStatusListener resultListener) {
        // Service lines use one global cursor, not one per pipeline or product. The whole
        // increment is expected in a single response, since there is no getLeft() paging here.
        HashMap<String, String> params = new HashMap<>();
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_SERVICE_LINE_INCREMENT")));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Customerservice/ServicelineIncrement", params,
                new HttpCallBack<HttpResponse<Identity<PipeLine>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (resultListener != null) {
                            // A null or empty exception message is passed on as "", so the
                            // listener gets a string in both cases.
                            if(TextUtils.isEmpty(e.getMessage())){
                                resultListener.onFailure("");
                            }else {
                                resultListener.onFailure(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Identity<PipeLine>> identityHttpResponse) {
                        final Identity<PipeLine> crmIdentity = identityHttpResponse.getData();
                        log.w("onResponse客服产品线增量  :  " + crmIdentity);
                        // Both a payload and a success flag are required here, unlike the customer
                        // loaders, which check only the payload.
                        if (crmIdentity != null && identityHttpResponse.isSuccess()) {
                            final List<PipeLine> pipeLinesInsert = crmIdentity.getInsert();
                            final List<PipeLine> pipeLinesUpdate = crmIdentity.getUpdate();
                            final List<Long> deleteKey = crmIdentity.getDelete();
                            log.w("service_line ==> insert       :  " + pipeLinesInsert);
                            log.w("service_line ==> Update       :  " + pipeLinesUpdate);
                            log.e("service_line ==> deleteKey    :  " + deleteKey);
                            // The writes run on the IMTools worker; the cursor update and the
                            // listener call are then posted to mHandler.
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    if (!pipeLinesInsert.isEmpty()) {
                                        serviceLineModel.insertOrReplaceSync(toServicePipes(pipeLinesInsert));
                                    }
                                    if (!pipeLinesUpdate.isEmpty()) {
                                        serviceLineModel.insertOrReplaceSync(toServicePipes(pipeLinesUpdate));
                                    }
                                    if (!deleteKey.isEmpty()) {
                                        serviceLineModel.delete(deleteKey);
                                    }
                                    // The cursor is saved inside the posted task, together with
                                    // the listener callback, and not on the worker as in
                                    // loadSalesLine.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            CrmUtils.setIncrementTime("CRM_SERVICE_LINE_INCREMENT", crmIdentity.getMaxIdentity());
                                            if (resultListener != null) {
                                                resultListener.onSuccess();
                                            }
                                        }
                                    });
                                }
                            });

                        } else {
                            if (resultListener != null) {
                                // Any unsuccessful or empty response collapses to this one fixed
                                // server-error message.
                                resultListener.onFailure("服务器返回错误！");
                            }
                        }
                    }
                });
    }

    /**
     * 加载销售产品线
     */
    public void loadSalesLine(final OnLoadDataStatusListener resultListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sales pipelines share one global cursor and come in a single response, with stages
        // nested inside each pipeline.
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_PIPE_LINE_INCREMENT")));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/PipelineIncrement", params, new HttpCallBack<HttpResponse<Identity<PipeLine>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (resultListener != null) {
                    if (TextUtils.isEmpty(e.getMessage())) {
                        resultListener.onFailure("");
                    } else {
                        resultListener.onFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<PipeLine>> identityHttpResponse) {
                final Identity<PipeLine> crmIdentity = identityHttpResponse.getData();
                log.w("onResponse销售产品线增量  :  " + crmIdentity);
                if (crmIdentity != null && identityHttpResponse.isSuccess()) {
                    final List<PipeLine> pipeLinesInsert = crmIdentity.getInsert();
                    final List<PipeLine> pipeLinesUpdate = crmIdentity.getUpdate();
                    final List<Long> deleteKey = crmIdentity.getDelete();
                    log.w("sales_line ==> insert       :  " + pipeLinesInsert);
                    log.w("sales_line ==> Update       :  " + pipeLinesUpdate);
                    log.e("sales_line ==> deleteKey    :  " + deleteKey);
                    IMTools.submitSingle(new Runnable() {
                        @Override
                        public void run() {
                            // Created once for the whole task and shared by the insert and update
                            // loops below. It is not cleared between pipelines, so each write
                            // includes stages queued for earlier pipelines in the same task.
                            List<DBCRMStage> dbStages = new ArrayList<DBCRMStage>();
                            if (!pipeLinesInsert.isEmpty()) {
                                pipeLineModel.insertOrReplaceSync(toSalesPipes(pipeLinesInsert));
                                for (PipeLine pipLine : pipeLinesInsert) {
                                    // getStages() is dereferenced directly, so each pipeline must
                                    // carry a stage list. When it is non-empty, updateStageSyc
                                    // runs with the pipeline id before that pipeline's stages are
                                    // queued.
                                    if (!pipLine.getStages().isEmpty()) {
                                        DBCRMStageModel.getInstance().updateStageSyc(pipLine.getId());
                                        for (Stage stage : pipLine.getStages()) {
                                            dbStages.add(stage.toDBCRMStage());
                                        }
                                    }
                                    if (!dbStages.isEmpty()) {
                                        DBCRMStageModel.getInstance().insertOrReplaceSync(dbStages);
                                    }
                                }
                            }
                            // Updated pipelines follow exactly the same steps as inserted ones,
                            // including the stage handling.
                            if (!pipeLinesUpdate.isEmpty()) {
                                pipeLineModel.insertOrReplaceSync(toSalesPipes(pipeLinesUpdate));
                                for (PipeLine pipLine : pipeLinesUpdate) {
                                    if (!pipLine.getStages().isEmpty()) {
                                        DBCRMStageModel.getInstance().updateStageSyc(pipLine.getId());
                                        for (Stage stage : pipLine.getStages()) {
                                            dbStages.add(stage.toDBCRMStage());
                                        }
                                    }
                                    if (!dbStages.isEmpty()) {
                                        DBCRMStageModel.getInstance().insertOrReplaceSync(dbStages);
                                    }
                                }
                            }
                            if (!deleteKey.isEmpty()) {
                                pipeLineModel.deleteSync(deleteKey);
                            }
                            // The cursor is saved on the worker after all writes; only the
                            // listener callback is posted to mHandler.
                            CrmUtils.setIncrementTime("CRM_PIPE_LINE_INCREMENT", crmIdentity.getMaxIdentity());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (resultListener != null) {
                                        resultListener.onSuccess();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    if (resultListener != null) {
                        resultListener.onFailure("服务器返回错误!");
                    }
                }
            }
        });
    }

    /**
     * Converts each pipeline with toDBCRMPipeline, keeping order; used for both the insert and
     * update lists in loadSalesLine.
     */
    private List<DBCRMPipeline> toSalesPipes(List<PipeLine> pipeLines) {
        List<DBCRMPipeline> pipelines = new ArrayList<>();
        for (PipeLine pipeLine : pipeLines) {
            pipelines.add(pipeLine.toDBCRMPipeline());
        }
        return pipelines;
    }

    /**
     * Same conversion for service lines via toServiceLine, feeding loadServiceLineAsync.
     */
    private List<DBCRMServiceLine> toServicePipes(List<PipeLine> pipeLines) {
        List<DBCRMServiceLine> pipelines = new ArrayList<>();
        for (PipeLine pipeLine : pipeLines) {
            pipelines.add(pipeLine.toServiceLine());
        }
        return pipelines;
    }

    /**
     * 根据手机号码获取联系人
     */
    public void getInfoByPhoneNumberFromContact(String phoneNumber, DMListener<List<DBCRMContact>> dmListener){
        // Passes straight through to the contact model; the listener is handed on unchanged.
        DBCRMContactModel.getInstance().getContactsByPhoneNumber(phoneNumber, dmListener);
    }

    /**
     * Looks in the sales customer table first and queries the service table only when the sales
     * lookup returns null or nothing. The rows are converted to Customer, so callers get one type
     * from either source. dmListener is called without a null check, so it must not be null.
     */
    public void getInfoByPhoneNumberFromCustomer(final String phoneNumber, final DMListener<List<Customer>> dmListener){
        // Captured by both callbacks; only the branch that runs adds to it, so results from the
        // two tables are never mixed.
        final List<Customer> customerList = new ArrayList<>();
        DBCRMCustomerModel.getInstance().getCustomerByPhoneNumber(phoneNumber, new DMListener<List<DBCRMCustomer>>() {
            @Override
            public void onFinish(List<DBCRMCustomer> data) {
                if (data == null || data.isEmpty()) {
                    DBCRMServiceCustomerModel.getInstance().getCustomerByPhoneNumber(phoneNumber, new DMListener<List<DBCRMServiceCustomer>>() {
                        @Override
                        public void onFinish(List<DBCRMServiceCustomer> data) {
                            // A null service result still completes the lookup, handing dmListener
                            // an empty list.
                            if (data != null) {
                                for (DBCRMServiceCustomer serviceCustomer : data) {
                                    customerList.add(serviceCustomer.toCustomer());
                                }
                            }
                            dmListener.onFinish(customerList);
                        }
                    });
                } else {
                    for (DBCRMCustomer dbcrmCustomer : data) {
                        customerList.add(dbcrmCustomer.toCustomer());
                    }
                    dmListener.onFinish(customerList);
                }
            }
        });
    }



    /**
     * 根据customer_id查询本地数据库客户集合
     *
     * @param customer_id 客户id
     * @return 客户信息
     *
     */
    public Customer getCustomerByCusId(long customer_id) {
        // Synchronous lookup by primary key: the sales table is checked first, then the service
        // table, and the method returns null when neither has the id.
        Customer customer = null;
        DBCRMCustomer dbcrmCustomer = DBCRMCustomerModel.getInstance().loadByKey(customer_id);
        if (dbcrmCustomer != null) {
            customer = dbcrmCustomer.toCustomer();
        } else {
            DBCRMServiceCustomer dbcrmServiceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customer_id);
            if (dbcrmServiceCustomer != null) {
                customer = dbcrmServiceCustomer.toCustomer();
            }
        }
        return customer;
    }

    /**
     * 获取跟进方式的增量数据
     */
    public void loadFollowWayIncrement() {
        // Fire-and-forget sync with no listener; a transport error is ignored and the cursor stays
        // where it was, so the next call retries from the same point.
        HashMap<String, String> mapParams = new HashMap<>();
        long time = CrmUtils.getIncrementTimes("CRM_FOLLOW_WAY_INCREMENT");
        mapParams.put("identity", String.valueOf(time));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ActivityWayIncrement", mapParams,
                new HttpCallBack<HttpResponse<Identity<FollowWay>>>() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(HttpResponse<Identity<FollowWay>> identityHttpResponse) {
                        log.w("跟进方式增量 ===> " + String.valueOf(identityHttpResponse.getData()));
                        final Identity<FollowWay> identity = identityHttpResponse.getData();
                        if (identity != null) {
                            final List<FollowWay> insert = identity.getInsert();
                            final List<FollowWay> update = identity.getUpdate();
                            final List<Long> ids = identity.getDelete();
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    // The cursor is only advanced when the response carried at
                                    // least one change; an empty increment leaves it untouched.
                                    if (!insert.isEmpty() || !update.isEmpty() || !ids.isEmpty()) {
                                        if (!insert.isEmpty())
                                            followWayModel.insertOrReplaceSync(toDBFollowWayData(insert));
                                        if (!update.isEmpty())
                                            followWayModel.insertOrReplaceSync(toDBFollowWayData(update));
                                        if (!ids.isEmpty())
                                            followWayModel.deleteSync(ids);
                                        CrmUtils.setIncrementTime("CRM_FOLLOW_WAY_INCREMENT", identity.getMaxIdentity());
                                    }
                                }
                            });
                        }
                    }
                });
    }


    private List<DBCRMFollowWay> toDBFollowWayData(List<FollowWay> followWays) {
        List<DBCRMFollowWay> ways = new ArrayList<>();
        for (FollowWay followWay : followWays) {
            ways.add(followWay.toDBCRMFollowWay());
        }
        return ways;
    }

    /**
     * 获取公海规则信息
     */
    public void getOpenSeaRule(long pipeline_id, final OpenSeaRuleListener listener) {
        // The listener receives null both on a transport error and on an unsuccessful response, so
        // null is the only failure signal it gets.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pipeline_id", String.valueOf(pipeline_id));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/OpenSeaRule", params, new HttpCallBack<HttpResponse<OpenSeaRule>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.getOpenSeaRule(null);
                }
            }

            @Override
            public void onResponse(HttpResponse<OpenSeaRule> openSeaRuleHttpResponse) {
                if (openSeaRuleHttpResponse.isSuccess()) {
                    log.e("getOpenSeaRule" + String.valueOf(openSeaRuleHttpResponse.getData()));
                    if (listener != null) {
                        listener.getOpenSeaRule(openSeaRuleHttpResponse.getData());
                    }
                } else if (listener != null) {
                    listener.getOpenSeaRule(null);
                }
            }
        });
    }

    /**
     * 获取客户筛选查询列表
     */
    public void getCrmCustomerFilter(boolean isCRM, CustomerFilterRequestBean cmFilterBean, final CustomerFilterResultInterface resultListener) {
        // isCRM picks the sales or the customer-service request class. Both are filled with the
        // same fields from cmFilterBean and type 1, and both use the same callback logic.
        if (isCRM) {
            CustomerFilterRequest request = new CustomerFilterRequest();
            request.setPipeline_id(cmFilterBean.pipeline_id);
            request.setName(cmFilterBean.name);
            request.setContact_name(cmFilterBean.contact_name);
            request.setContact_mobile(cmFilterBean.contact_mobile);
            request.setLimit(cmFilterBean.limit);
            request.setStart(cmFilterBean.start);
            request.setType(1);
            HttpManager.get(request, new HttpCallBack<HttpResponse<CustomerFilterBean>>() {
                @Override
                public void onResponse(HttpResponse<CustomerFilterBean> listHttpResponse) {
                    // Only a successful response reaches resultListener. A server failure shows a
                    // toast with the server message instead, and the listener is not called.
                    if (listHttpResponse.isSuccess()) {
                        CustomerFilterBean customerFilterBean = listHttpResponse.getData();
                        if (resultListener != null) {
                            resultListener.customerFilterResult(customerFilterBean);
                        }
                    } else {
                        ToastView.toast(DalrinorApplication.getInstance(), listHttpResponse.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // The inherited onError runs first; the error is then logged and shown as a
                    // toast, and resultListener is not called.
                    super.onError(call, e);
                    log.e("CustomerFilter error-->" + e.getMessage());
                    ToastView.toast(DalrinorApplication.getInstance(), e.getMessage());
                }
            });
        } else {
            ServiceCustomerFilterRequest request = new ServiceCustomerFilterRequest();
            request.setPipeline_id(cmFilterBean.pipeline_id);
            request.setName(cmFilterBean.name);
            request.setContact_name(cmFilterBean.contact_name);
            request.setContact_mobile(cmFilterBean.contact_mobile);
            request.setLimit(cmFilterBean.limit);
            request.setStart(cmFilterBean.start);
            request.setType(1);
            HttpManager.get(request, new HttpCallBack<HttpResponse<CustomerFilterBean>>() {
                @Override
                public void onResponse(HttpResponse<CustomerFilterBean> listHttpResponse) {
                    // Same outcome handling as the sales branch: data goes to the listener on
                    // success, and the server message becomes a toast otherwise.
                    if (listHttpResponse.isSuccess()) {
                        CustomerFilterBean customerFilterBean = listHttpResponse.getData();
                        if (resultListener != null) {
                            resultListener.customerFilterResult(customerFilterBean);
                        }
                    } else {
                        ToastView.toast(DalrinorApplication.getInstance(), listHttpResponse.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // As in the sales branch, a transport error only produces a log entry and a
                    // toast.
                    super.onError(call, e);
                    log.e("CustomerFilter error-->" + e.getMessage());
                    ToastView.toast(DalrinorApplication.getInstance(), e.getMessage());
                }
            });
        }
    }

}
