/*
 * Gives the CRM data managers and models a shared base. Subclasses get ready singleton handles to
 * the sales and service record and customer tables, and a Handler bound to the main looper. Two
 * helpers build request URLs by joining the API base from DeprecatedHttpManager.getAPI() with one
 * of two paths, picking the sales or service path and logging the result.
 */
package com.dalrinor.crm.manager;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.telnozo.utils.log;

public abstract class CRMBasicDataManager {
    //销售记录数据表
    protected DBCRMSalesRecordModel salesRecordModel = DBCRMSalesRecordModel.getInstance();
    //客服记录数据表
    protected DBCRMServiceSalesRecordModel serviceRecordModel = DBCRMServiceSalesRecordModel.getInstance();

    //销售客户数据表
    protected DBCRMCustomerModel customerModel = DBCRMCustomerModel.getInstance();
    //客服客户数据表
    protected DBCRMServiceCustomerModel serviceCustomerModel = DBCRMServiceCustomerModel.getInstance();

    /**
     * Built on the main looper, so work running on a worker thread can post its results back to
     * the UI thread through it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    //初始化url 对应crm module
    protected String initUrl(boolean module, String url1, String url2){
        String url;
        String api = DeprecatedHttpManager.getAPI();
        StringBuilder sb = new StringBuilder();
        if (module){
            url = url1;
            sb.append(api).append(url);
        }else {
            url = url2;
            sb.append(api).append(url);
        }
        log.w(" url ==> "+sb.toString());
        return sb.toString();
    }

    /**
     * Works like the flag overload, but reads CRMConstant.isCRMModule() on every call. With base
     * B, url1 "/Crm/X" and the sales module active, it returns "B/Crm/X".
     */
    protected String initUrl(String url1, String url2){
        String url;
        String api = DeprecatedHttpManager.getAPI();
        StringBuilder sb = new StringBuilder();
        if (CRMConstant.isCRMModule()){
            url = url1;
            log.w(" 销售模块 ==>  ");
            sb.append(api).append(url);
        }else {
            url = url2;
            log.w(" 客服模块 ==>  ");
            sb.append(api).append(url);
        }
        log.w(" url ==> "+sb.toString());
        return sb.toString();
    }

}
