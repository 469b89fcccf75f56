/*
 * Handles praise (like) records on follow-up activities for both the sales and customer-service
 * roles, combining server requests with a local praise table. Add and cancel calls send one
 * request and report through OnLoadDataStatusListener. Loading praises for a customer first gets
 * the customer row, from the local lookup or a /Crm/Customer fetch. It then requests the praise
 * changes since the stored identity for that customer and applies the inserts, updates and deletes
 * inside a Runnable given to IMTools.submitSingle. Finally it stores the new max identity and
 * answers from the local table, with mCustomerId shared between the load calls and the inherited
 * result hook.
 */
package com.dalrinor.crm.model;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Typed with List<DBCRMPraise>, so the base class's insertToDB, updateToDB and getResultFromDB
 * hooks all work on lists of praises.
 */
public class PraiseRecordModelImpl extends CRMBaseModel<List<DBCRMPraise>> implements PraiseRecordModel {

    private DBCRMPraiseModel praiseModel;
    /**
     * Holds the customer id of the latest load call, and is read by the two-argument
     * getResultFromDB override.
     */
    private int mCustomerId;

    public PraiseRecordModelImpl(DBCRMModel dbcrmModel) {
        super(dbcrmModel);
        // The same DBCRMModel handed to the base class is kept as the praise model, so the
        // constructor throws ClassCastException for any model that is not a DBCRMPraiseModel.
        praiseModel = ((DBCRMPraiseModel) dbcrmModel);
    }

    /**
     * 点赞数据
     * @param recordId 跟进的ID
     * @param statusListener 点赞回调
     */
    @Override
    public void addPraise(int recordId, final OnLoadDataStatusListener statusListener) {
        // The map is Object-valued, so activity_id is sent as an Integer, unlike the String-valued
        // maps used by the other requests.
        HashMap<String,Object> map = new HashMap<>();
        map.put("activity_id", recordId);
        // The path is chosen by initUrl from the current module. The praise returned on success is
        // only logged and is not written to the local table here.
        DeprecatedHttpManager.crmPost(initUrl("/Crm/ActiveRecordPraise","/Customerservice/ActiveRecordPraise"), map,
                new HttpCallBack<HttpResponse<DBCRMPraise>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception   : " + e.getMessage());
                Log.e("aaa","praise fail");
                statusListener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<DBCRMPraise> dbcrmPraiseHttpResponse) {
                log.e("onResponse   : " + dbcrmPraiseHttpResponse.getData());
                // A code of 0 counts as success, and any other code passes the server message to
                // onFailure.
                if(dbcrmPraiseHttpResponse.getCode() == 0){
                    Log.e("aaa","praise success");
                    statusListener.onSuccess();
                }else{
                    statusListener.onFailure(dbcrmPraiseHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    @Override
    public void cancelPraise(int praiseId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id",String.valueOf(praiseId));
        // Unlike the add calls, this always uses the /Crm path whatever the module, and it sends
        // the praise id as a string.
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + "/Crm/ActiveRecordPraise",map, new HttpCallBack<HttpResponse<DBCRMPraise>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception   : " + e.getMessage());
                statusListener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<DBCRMPraise> dbcrmPraiseHttpResponse) {
                log.e("onResponse   : " + dbcrmPraiseHttpResponse.getData());
                if(dbcrmPraiseHttpResponse.getCode() == 0){
                    statusListener.onSuccess();
                    // The local row is removed using the id of the praise in the response, after
                    // the listener has already been told of success.
                    praiseModel.delete(dbcrmPraiseHttpResponse.getData().getId());
                }else{
                    statusListener.onFailure(dbcrmPraiseHttpResponse.getMsg());
                }

            }
        });
    }

    /**
     * 销售的点赞数据
     */
    @Override
    public void loadPraises(int customerId, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {
        // getResultFromDB reads this field when no customer id is given, so it queries the customer of
        // the most recent loadPraises or loadPraisesService call.
        mCustomerId = customerId;
        // Returns null when the customer is not stored locally, which triggers the remote fetch
        // below.
        DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(customerId);
        if(customer == null){
            // The customer is not in the local database, so it is fetched first. If that request
            // returns a nonzero code, resultListener is never called.
            HashMap<String, String> mparams = new HashMap<String, String>();
            mparams.put("customer_id", String.valueOf(mCustomerId));
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/Customer", mparams, new HttpCallBack<HttpResponse<Customer>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // On a network error the stored praises for mCustomerId are read, but the
                    // listener only gets onLoadFailure.
                    getResultFromDB(false, resultListener);
                }

                @Override
                public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                    if(customerHttpResponse.getCode() == 0 && customerHttpResponse.getData() != null){
                        Log.e("aaa","get customer customer");
                        // The customer id comes from the server response rather than the argument,
                        // and the converted row is passed on so that getPraise can store it.
                        getPraise(customerHttpResponse.getData().toDBData(),0, customerHttpResponse.getData().getId(), resultListener);
                    }
                }
            });

        }else{
            // The 0 passed as identity is not used, because getPraise reads the stored increment
            // value for the customer.
            getPraise(customer,0, mCustomerId, resultListener);
        }
    }

    private void getPraise(final DBCRMCustomer customer, long identity, final int id , final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {

        // The stored value is looked up per customer. For example, customer 42 uses the key
        // "CRM_PRAISE_INCREMENT_42", and the value is sent as the identity parameter.
        long longIdentity = CrmUtils.getIncrementTimes("CRM_PRAISE_INCREMENT_" + id);
        Log.e("aaa","customer!=null");
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(id));
        mapParams.put("identity", String.valueOf(longIdentity));
        // Built with OkHttpUtils directly, but it reuses the headers from DeprecatedHttpManager so
        // the request carries the same headers as the other calls.
        OkHttpUtils.get().url(DeprecatedHttpManager.getAPI() + "/Crm/ActivityPraiseIncrement").headers(DeprecatedHttpManager.getHeaders())
                .params(mapParams).build().execute(new HttpCallBack<HttpResponse<Identity<DBCRMPraise>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                Log.e("aaa","get onError");
                getResultFromDB(false,resultListener);
            }

            @Override
            public void onResponse(final HttpResponse<Identity<DBCRMPraise>> crmIdentityHttpResponse) {
                final Identity<DBCRMPraise> crmIdentity = crmIdentityHttpResponse.getData();
                log.e("onResponse  : " + crmIdentity);
                Log.e("aaa","get onResponse");
                // A response without data is handled like a network error: the stored praises are
                // read and reported as a failure.
                if (crmIdentity == null) {
                    getResultFromDB(false, resultListener);
                    return;
                }
                // The writes run in a fixed order inside the submitted Runnable: customer,
                // inserts, updates, deletes, and then the new identity. Storing the identity last
                // means it is not advanced before the changes have been written.
                IMTools.submitSingle(new Runnable(){
                    @Override
                    public void run() {
                        // 存customer 到 db
                        DBCRMCustomerModel.getInstance().insertOrReplaceSync(customer);

                        // 更新DB
                        if (!crmIdentity.getInsert().isEmpty()) {
                            insertToDB(crmIdentity.getInsert());
                        }

                        if (!crmIdentity.getUpdate().isEmpty()) {
                            updateToDB(crmIdentity.getUpdate());
                        }

                        if (!crmIdentity.getDelete().isEmpty()) {
                            deleteFromDB(crmIdentity.getDelete());
                        }

                        CrmUtils.setIncrementTime("CRM_PRAISE_INCREMENT_" + id, crmIdentity.getMaxIdentity());
                        // Passes id explicitly instead of relying on mCustomerId, so a later load
                        // call for another customer does not change which rows this response
                        // reports.
                        getResultFromDB(true, id, resultListener);
                    }
                });
            }
        });
    }

    /**
     * 加载本地点赞数据
     */
    @Override
    public void loadLocalByRecord(int recordId, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {
        // Reads only the local table and makes no request. It never reports failure and calls
        // onLoadSuccess with whatever rows are found.
        praiseModel.loadAllByRecordId(recordId, new DMListener<List<DBCRMPraise>>() {
            @Override
            public void onFinish(List<DBCRMPraise> data) {
                List<DBCRMPraise> praises = new ArrayList<>();
                // The rows are copied into a new list, so the listener gets its own list instead
                // of the one from the DB callback.
                praises.addAll(data);
                resultListener.onLoadSuccess(praises);
            }
        });
    }

    /**
     * 客服点赞回调
     * 客服
     */
    @Override
    public void addPraiseService(int activityId, final OnLoadDataStatusListener statusListener) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        // This uses the same initUrl choice and endpoint as addPraise, so the module flag decides
        // the path, not which method is called.
        DeprecatedHttpManager.crmPost(initUrl("/Crm/ActiveRecordPraise","/Customerservice/ActiveRecordPraise"), map, new HttpCallBack<HttpResponse<DBCRMPraise>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception   : " + e.getMessage());
                Log.e("aaa","service praise fail");
                statusListener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<DBCRMPraise> dbcrmPraiseHttpResponse) {
                log.e("onResponse   : " + dbcrmPraiseHttpResponse.getData());
                if(dbcrmPraiseHttpResponse.getCode() == 0){
                    Log.e("aaa","service praise success");
                    Log.e("aaa","DBCRMPraise = " + dbcrmPraiseHttpResponse.getData());
                    statusListener.onSuccess();
                }else{
                    statusListener.onFailure(dbcrmPraiseHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * 取消点赞
     * 客服
     */
    @Override
    public void cancelPraiseService(int praiseId, OnLoadDataStatusListener statusListener) {

    }

    /**
     * 客服的点赞数据
     */
    @Override
    public void loadPraisesService(int customerId, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {
        mCustomerId = customerId;
        // Service-side customers are looked up in their own table, separate from the sales
        // customer table used by loadPraises.
        DBCRMServiceCustomer serviceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customerId);
        if(serviceCustomer == null){
            Log.e("aaa","praise customer == null");
            HashMap<String, String> mparams = new HashMap<String, String>();
            mparams.put("customer_id", String.valueOf(mCustomerId));
            // If this request returns a nonzero code, resultListener is never called.
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/Customer", mparams,
                    new HttpCallBack<HttpResponse<Customer>>() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("aaa","praise get customer fail");
                    getResultFromDB(false, resultListener);
                }

                @Override
                public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                    if(customerHttpResponse.getCode() == 0 && customerHttpResponse.getData() != null){
                        // The customer is converted with toServiceCustomer so that it can be
                        // stored in the service customer table.
                        getPraiseServiece(customerHttpResponse.getData().toServiceCustomer(),0, customerHttpResponse.getData().getId(), resultListener);
                    }
                }
            });

        }else{
            getPraiseServiece(serviceCustomer,0,mCustomerId,resultListener);
        }
    }

    private void getPraiseServiece(final DBCRMServiceCustomer serviceCustomer, long identity, final int id, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {

        // The separate key prefix keeps the service increment apart from the sales one for the
        // same customer. For example, customer 42 uses "CRM_SERVICE_PRAISE_INCREMENT_42".
        long longIdentity = CrmUtils.getIncrementTimes("CRM_SERVICE_PRAISE_INCREMENT_" + id);
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(id));
        mapParams.put("identity", String.valueOf(longIdentity));

        // Differs from getPraise only in the endpoint, the key prefix, and the table where the
        // customer is stored.
        OkHttpUtils.get().url(DeprecatedHttpManager.getAPI() + "/Customerservice/ActivityPraiseIncrement")
                .headers(DeprecatedHttpManager.getHeaders())
                .params(mapParams)
                .build()
                .execute(new HttpCallBack<HttpResponse<Identity<DBCRMPraise>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  : " + e.getMessage());
                        Log.e("aaa","get praise error");
                        getResultFromDB(false, resultListener);
                    }

                    @Override
                    public void onResponse(final HttpResponse<Identity<DBCRMPraise>> crmIdentityHttpResponse) {
                        final Identity<DBCRMPraise> crmIdentity = crmIdentityHttpResponse.getData();
                        log.e("onResponse  : " + crmIdentity);
                        if (crmIdentity == null) {
                            getResultFromDB(false, resultListener);
                            return;
                        }
                        IMTools.submitSingle(new Runnable(){

                            @Override
                            public void run() {
                                DBCRMServiceCustomerModel.getInstance().insertOrReplace(serviceCustomer);
                                if (!crmIdentity.getInsert().isEmpty()) {
                                    insertToDB(crmIdentity.getInsert());
                                }

                                if (!crmIdentity.getUpdate().isEmpty()) {
                                    updateToDB(crmIdentity.getUpdate());
                                }

                                if (!crmIdentity.getDelete().isEmpty()) {
                                    deleteFromDB(crmIdentity.getDelete());
                                }

                                // Saved only after the inserts, updates and deletes above have
                                // run, just as on the sales path.
                                CrmUtils.setIncrementTime("CRM_SERVICE_PRAISE_INCREMENT_" + id, crmIdentity.getMaxIdentity());
                                getResultFromDB(true, id, resultListener);
                            }
                        });
                    }
                });
    }

    @Override
    protected void insertToDB(List<DBCRMPraise> DBdata) {
        // Called from inside the submitted Runnable, so the write runs there rather than on the
        // thread that received the response.
        praiseModel.insertSync(DBdata);
    }

    @Override
    protected void updateToDB(List<DBCRMPraise> DBdata) {
        // Updated praises are written with the same insertSync call as new ones.
        praiseModel.insertSync(DBdata);
    }

    @Override
    protected void deleteFromDB(List<Long> ids) {
        // These are the Long ids from the delete list of the increment response.
        praiseModel.deleteSync(ids);
    }

    @Override
    protected void getResultFromDB(final boolean isSuccess, final OnLoadDataResultListener<List<DBCRMPraise>> listener) {
        // The inherited hook has no customer id, so it falls back to the customer of the latest
        // load call.
        getResultFromDB(isSuccess, mCustomerId, listener);
    }

    private void getResultFromDB(final boolean isSuccess, int customerId, final OnLoadDataResultListener<List<DBCRMPraise>> listener) {
        // Every customer's praises are loaded on both paths. isSuccess only chooses which callback
        // fires: on failure the rows are dropped and onLoadFailure is called. A null listener is
        // ignored.
        praiseModel.loadAllByCustomerId(customerId, new DMListener<List<DBCRMPraise>>() {
            @Override
            public void onFinish(List<DBCRMPraise> data) {
                if (isSuccess) {
                    if (listener != null){
                        Log.e("aaa","onFinish success");
                        listener.onLoadSuccess(data);
                    }
                } else {
                    if (listener != null){
                        Log.e("aaa","onFinish fail");
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /** 初始化url */
    private String initUrl(String urlA , String urlB){

        // The result is getAPI() followed directly by the chosen path with no separator added, so
        // every path passed in must start with a slash.
        String url = DeprecatedHttpManager.getAPI();
        StringBuilder builder = new StringBuilder();
        // When isCRMModule() is true, the first argument is used. At both call sites in this class
        // that is "/Crm/ActiveRecordPraise". Otherwise it is
        // "/Customerservice/ActiveRecordPraise".
        if(CRMConstant.isCRMModule()){
            log.w(" 销售模块 ==>  ");
            //销售
            builder.append(url).append(urlA);
        }else{
            log.w(" 客服模块 ==>  ");
            //客服
            builder.append(url).append(urlB);
        }
        log.w(" url ==> " + builder.toString());
        return builder.toString();
    }
}
