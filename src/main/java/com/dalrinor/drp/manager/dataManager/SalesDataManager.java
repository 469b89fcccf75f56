/*
 * Singleton gateway for DRP sales and sales-return calls. Each method wraps its arguments in a
 * request, often an anonymous subclass whose getters return the captured parameters. It sends the
 * request through HttpManager with the matching GET, POST, POST-string or PUT-map call, paired
 * with a callback object that receives the manager and the caller's callback. Calls return at
 * once, and results reach the caller later through that callback. clearInstance drops the
 * singleton so that the next getInstance builds a fresh one.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.drp.model.bean.DRPAddSalesRequestBean;
import com.dalrinor.drp.model.bean.DRPAddSalesReturnRequestBean;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.drp.model.request.DRPAddSalesRequest;
import com.dalrinor.drp.model.request.DRPAddSalesReturnRequest;
import com.dalrinor.drp.model.request.DRPEditSalesRequest;
import com.dalrinor.drp.model.request.DRPEditSalesReturnRequest;
import com.dalrinor.drp.model.request.DRPGetSalesDetailRequest;
import com.dalrinor.drp.model.request.DRPGetSalesReturnDetailRequest;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListByIdRequest;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListRequest;

import java.util.List;

import rx.functions.Action1;

public class SalesDataManager extends DataManagerBase {

    private static SalesDataManager instance;

    private SalesDataManager() {
    }

    /**
     * Calls closeDBManager on the current instance, if there is one, before dropping it. A later
     * getInstance then creates a new object instead of handing back the closed one.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Lazily creates the single instance; the inner null check stops two threads that both passed
     * the first check from each building one.
     */
    public static SalesDataManager getInstance() {
        if (instance == null) {
            synchronized (SalesDataManager.class) {
                if (instance == null) {
                    instance = new SalesDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the new sale as a POST; the customer id and bean are read back through the anonymous
     * request's getters. The reply reaches an Action1<Boolean> through BooleanResultCallback.
     */
    public void addSales(final long customer_id, final DRPAddSalesRequestBean bean, final Action1<Boolean> callback) {
        HttpManager.post(new DRPAddSalesRequest() {
            @Override
            public long getCustomerId() {
                return customer_id;
            }

            @Override
            public DRPAddSalesRequestBean getDrpSalesBean() {
                return bean;
            }
        }, new BooleanResultCallback(this, callback));
    }

    /**
     * The order id is sent as a string, e.g. 1001 becomes "1001"; the reply is routed through
     * SalesReturnDetailCallback.
     */
    public void getSalesReturnDetail(final long sales_order_id, final Callback2<DRPSalesReturnDetaileBean> callback) {
        HttpManager.get(new DRPGetSalesReturnDetailRequest() {
            @Override
            protected String getSalesOrderId() {
                return sales_order_id + "";
            }
        }, new SalesReturnDetailCallback(this, callback));
    }
    /**
     * Same shape as addSales, keyed by the sales order id, but the reply is wrapped in
     * BooleanStatusCallback instead.
     */
    public void addSalesReturn(final long sales_order_id, final DRPAddSalesReturnRequestBean drpSalesReturnBean, final Action1<Boolean> callback) {
        HttpManager.post(new DRPAddSalesReturnRequest(){

            @Override
            public long getSalesOrderId() {
                return sales_order_id;
            }

            @Override
            public DRPAddSalesReturnRequestBean getDrpSalesReturnBean() {
                return drpSalesReturnBean;
            }
        }, new BooleanStatusCallback(this, callback));
    }

    /**
     * Takes a request the caller has already built and posts it as a string body.
     */
    public void getSalesReturnList(final DRPGetSalesReturnListRequest request, final Callback2<DRPSalesListBean> callback) {
        HttpManager.postString(request, new SalesListCallBack(this, callback));
    }

    public void getSalesDetail(final long sales_order_id, final Callback2<DRPSalesDetailBean> callback) {
        HttpManager.get(new DRPGetSalesDetailRequest() {
            @Override public String getSalesOrderId() {
                return "" + sales_order_id;
            }
        }, new SalesDetailCallBack(this, callback));
    }

    /**
     * Same id-to-string pattern as getSalesDetail, but the reply goes to an HttpInterface
     * expecting a list.
     */
    public void getSalesReturnListById(final long sales_order_id, final HttpInterface<List<DRPSalesReturnListByIdBean>> callback){
        HttpManager.get(new DRPGetSalesReturnListByIdRequest() {
            @Override
            protected String getSalesOrderId() {
                return "" + sales_order_id;
            }
        }, new SalesReturnListCallback(this, callback));
    }

    /**
     * Puts the bean on a PUT-map request; the reply goes through RawEventCallback, while
     * editSalesReturn below uses RawResponseCallback.
     */
    public void editSales(DRPAddSalesRequestBean bean, Callback2 callback) {
        DRPEditSalesRequest request = new DRPEditSalesRequest();
        request.bean = bean;
        HttpManager.putMap(request, new RawEventCallback(this, callback));
    }

    public void editSalesReturn(DRPAddSalesReturnRequestBean bean, Callback2 callback) {
        DRPEditSalesReturnRequest request = new DRPEditSalesReturnRequest();
        request.bean = bean;
        HttpManager.putMap(request, new RawResponseCallback(this, callback));
    }

}
