/*
 * Sends customer create, update, duplicate-check and distinct-list requests to the CRM HTTP API
 * and reports each outcome through the listener passed in. Sales operations use /Crm paths and
 * customer-service operations use /Customerservice paths. After a successful create or update, the
 * contact model's identity data is reloaded. Updates also store the returned Customer in the
 * matching local table. Insert and update hooks inherited from CRMBaseModel write through the
 * DBCRMCustomerModel captured at construction, and getCustomer reads from that same local model
 * rather than the network.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.DuplicateCheckingCustomer;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Combines network calls to the CRM server with local database writes for DBCRMCustomer rows,
 * using CRMBaseModel's hook methods for the database side.
 */
public class CustomerModelImpl extends CRMBaseModel<DBCRMCustomer> implements CustomerModel {

    /**
     * Holds the same object handed to the base class, typed as DBCRMCustomerModel so the
     * insertOrReplace and getCustomer calls below are available.
     */
    private DBCRMCustomerModel customerModel;
    /**
     * Used only to reload identity data after a create or update succeeds.
     */
    private ContactModel contactModel;

    public CustomerModelImpl(DBCRMModel dbcrmModel) {
        super(dbcrmModel);
        // The cast throws ClassCastException at construction if the caller passes any DBCRMModel
        // that is not a DBCRMCustomerModel.
        this.customerModel = (DBCRMCustomerModel) dbcrmModel;
        // Builds its own ContactModelImpl on the DBCRMContactModel singleton instead of receiving
        // one from the caller.
        this.contactModel = new ContactModelImpl(DBCRMContactModel.getInstance());
    }

    /**
     * Creates a sales customer by posting mapParams as-is to /Crm/Customer. Success is judged by
     * isSuccess(), and nothing is written locally, so the new row only reaches the database
     * through a later sync or update.
     */
    @Override
    public void addCustomer(HashMap<String, Object> mapParams, final OnCheckStatusListener checkStatusListener) {
        log.e("mapParams  ===> " + mapParams);
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Crm/Customer",
                mapParams, new HttpCallBack<HttpResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        // The listener may be null, in which case the request still runs and its
                        // outcome is only logged.
                        if (checkStatusListener != null) {
                            checkStatusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Object> dbcrmCustomerHttpResponse) {
                        log.e("onResponse : " + dbcrmCustomerHttpResponse);
                        if (dbcrmCustomerHttpResponse.isSuccess()) {
                            // Identity data is reloaded before onSuccess fires, so the reload is
                            // started even if the listener is null.
                            contactModel.loadIdentityData();
                            if (checkStatusListener != null) {
                                checkStatusListener.onSuccess();
                            }
                        } else {
                            if (checkStatusListener != null) {
                                checkStatusListener.onFailure(dbcrmCustomerHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as addCustomer, but against the customer-service endpoint; again no local row is
     * written on success.
     */
    @Override
    public void addServiceCustomer(HashMap<String, Object> mapParams, final OnCheckStatusListener checkStatusListener) {
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Customerservice/Customer",
                mapParams, new HttpCallBack<HttpResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        if (checkStatusListener != null) {
                            checkStatusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Object> dbcrmCustomerHttpResponse) {
                        log.e("onResponse : " + dbcrmCustomerHttpResponse);
                        if (dbcrmCustomerHttpResponse.isSuccess()) {
                            contactModel.loadIdentityData();
                            if (checkStatusListener != null) {
                                checkStatusListener.onSuccess();
                            }
                        } else {
                            if (checkStatusListener != null) {
                                checkStatusListener.onFailure(dbcrmCustomerHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Updates a sales customer with an HTTP PUT. Unlike the add methods, success here means
     * getCode() == 0, and the server's returned Customer is converted with toDBData() and saved
     * into the DBCRMCustomerModel singleton.
     */
    @Override
    public void upCustomer(HashMap<String, Object> paramsHashMap, final OnCheckStatusListener statusListener) {
        log.e("mapParams  ===> " + paramsHashMap);
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Crm/Customer",
                paramsHashMap, new HttpCallBack<HttpResponse<Customer>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        if (statusListener != null) {
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                        log.e("onResponse  " + " code : " + customerHttpResponse.getCode());
                        if (customerHttpResponse.getCode() == 0) {
                            contactModel.loadIdentityData();
                            Customer customer = customerHttpResponse.getData();
                            log.w(" customer ==> " + customer);
                            // A success response with no data still reports onSuccess; only the
                            // local write is skipped.
                            if (customer != null) {
                                DBCRMCustomerModel.getInstance().insertOrReplace(customer.toDBData());
                            }
                            if (statusListener != null) {
                                statusListener.onSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFailure(customerHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Service-side counterpart of upCustomer: the returned Customer is converted with
     * toServiceCustomer() and stored in the DBCRMServiceCustomerModel table instead of the sales
     * customer table.
     */
    @Override
    public void upServiceCustomer(HashMap<String, Object> paramsHashMap, final OnCheckStatusListener statusListener) {
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Customerservice/Customer",
                paramsHashMap, new HttpCallBack<HttpResponse<Customer>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        if (statusListener != null) {
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<Customer> customerHttpResponse) {
                        log.e("onResponse  " + " code : " + customerHttpResponse.getCode());
                        if (customerHttpResponse.getCode() == 0) {
                            contactModel.loadIdentityData();
                            Customer customer = customerHttpResponse.getData();
                            log.w(" customer ==> " + customer);
                            if (customer != null) {
                                DBCRMServiceCustomerModel.getInstance().insertOrReplace(customer.toServiceCustomer());
                            }
                            if (statusListener != null) {
                                statusListener.onSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFailure(customerHttpResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the customer fields in mapParams duplicate an existing customer
     * within one pipeline; code 0 is reported as success, any other code as failure with the
     * server message.
     */
    @Override
    public void checkCustomer(HashMap<String, Object> mapParams, OnCheckStatusListener checkStatusListener) {
        // mapParams must contain pipeline_id whose text parses as a long. A missing key throws
        // NullPointerException and non-numeric text throws NumberFormatException. For example,
        // "12" becomes 12L.
        long pipeId = Long.parseLong(mapParams.get("pipeline_id").toString());
        // A pipeline id of -1 stops the check before any request, and the listener is never
        // called, so the caller gets neither success nor failure.
        if (pipeId == -1) {
            log.e(" 管道ID 不存在 ");
            return;
        }
        // The request body nests the caller's whole map, pipeline_id included, under "customer".
        // For example, {pipeline_id:"12", name:"A"} is sent as {pipeline_id:12L,
        // customer:{pipeline_id:"12", name:"A"}}.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pipeline_id", pipeId);//管道ID  long 型
        hashMap.put("customer", mapParams);
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Crm/CustomerDistinctCheck",
                hashMap, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception ====> " + e.getMessage());
                        if (checkStatusListener != null) {
                            checkStatusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e("response ====> " + hashMapHttpResponse);
                        // A null response produces no callback at all.
                        if (hashMapHttpResponse != null) {
                            if (hashMapHttpResponse.getCode() == 0) {
                                if (checkStatusListener != null) {
                                    checkStatusListener.onSuccess();
                                }
                                return;
                            }
                            if (checkStatusListener != null) {
                                checkStatusListener.onFailure(hashMapHttpResponse.getMsg());
                            }
                        }

                    }
                });


    }

    /**
     * Fetches the distinct-field settings with a GET that has no parameters.
     */
    @Override
    public void crmDistinct(final OnLoadDataResultListener<List<CRMDistinct>> resultListener) {
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/CustomerDistinct",
                null, new HttpCallBack<HttpResponse<List<CRMDistinct>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        if (resultListener != null) {
                            resultListener.onLoadFailure();
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<CRMDistinct>> listHttpResponse) {
                        log.e(" 查重结果 ==> " + listHttpResponse);
                        // Any non-null response is passed to onLoadSuccess with its data, without
                        // checking the response code, so the list may be null.
                        if (listHttpResponse != null) {
                            if (resultListener != null) {
                                List<CRMDistinct> crmDistinctList = listHttpResponse.getData();
                                resultListener.onLoadSuccess(crmDistinctList);
                            }
                        }

                    }
                });
    }

    /**
     * Runs a GET to /Crm/CustomerCheck with mapParams as the request parameters. Returns the
     * matching customers when isSuccess() is true, and calls onLoadFailure otherwise.
     */
    @Override
    public void duplicateCheckingCustomer(HashMap<String, String> mapParams, final OnLoadDataResultListener<List<DuplicateCheckingCustomer>>
            resultListener) {

        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/CustomerCheck",
                mapParams, new HttpCallBack<HttpResponse<List<DuplicateCheckingCustomer>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  ==> " + e.getMessage());
                        if (resultListener != null) {
                            resultListener.onLoadFailure();
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<DuplicateCheckingCustomer>> listHttpResponse) {
                        log.e("onResponse  ==> " + listHttpResponse);
                        if (listHttpResponse.isSuccess()) {
                            resultListener.onLoadSuccess(listHttpResponse.getData());
                        } else {
                            resultListener.onLoadFailure();
                        }
                    }

                });
    }


    @Override
    protected void deleteFromDB(List<Long> idList) {


    }


    /**
     * insertOrReplace means updating a row that does not exist inserts it, the same as insertToDB
     * below.
     */
    @Override
    protected void updateToDB(DBCRMCustomer dbObjectList) {
        customerModel.insertOrReplace(dbObjectList);

    }

    @Override
    protected void getResultFromDB(boolean isRef, OnLoadDataResultListener<DBCRMCustomer> resultListener) {

    }

    /**
     * An insert for an id that already exists replaces the stored row instead of failing.
     */
    @Override
    protected void insertToDB(DBCRMCustomer dbObjectList) {
        customerModel.insertOrReplace(dbObjectList);
    }

    /**
     * Served entirely from the local customer table through the database model; no request is made
     * to the server.
     */
    @Override
    public void getCustomer(int id, OnLoadDataResultListener<Customer> resultListener) {
        customerModel.getCustomer(id, resultListener);
    }

    /**
     * Joins the API base address with the sales path when CRMConstant.isCRMModule() is true, and
     * with the service path otherwise. For example, initUrl("/Crm/Customer",
     * "/Customerservice/Customer") yields base + "/Crm/Customer" in the sales module.
     */
    private String initUrl(String salesUrl, String serviceUrl) {
        String url = DeprecatedHttpManager.getAPI();
        StringBuilder stringBuilder = new StringBuilder();
        if (CRMConstant.isCRMModule()) {
            log.w(" 销售模块 ==>  ");
            stringBuilder.append(url).append(salesUrl);
        } else {
            log.w(" 客服模块 ==>  ");
            stringBuilder.append(url).append(serviceUrl);
        }
        log.w(" url ==> " + stringBuilder.toString());
        return stringBuilder.toString();
    }
}
