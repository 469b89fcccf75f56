/*
 * Single shared entry point for order data, with local database reads and server requests.
 * Database reads either return at once or run on the inherited single worker thread and answer a
 * listener. Each server call builds a request object and hands its reply to a dedicated callback
 * class that is given this manager, so the replies can use the manager's state. Most calls return
 * at once when no callback is given. getCustomerOrderList, getOrderIncrement and
 * getOrderApprovalUserInfo have no such check.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderBean;
import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.model.request.order.ApproveCancelRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderCreateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderDeleteRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderIncrementRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvalidRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceCreateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceDeleteRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceUpdateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderListGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveCreateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveDeleteRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveUpdateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundCreateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundDeleteRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundUpdateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReturnedCreateRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReturnedGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;

import java.util.List;

public class OrderManager extends CrmDataManager {

    /**
     * The field is volatile so the unlocked read in getInstance sees either null or a fully built
     * manager, never a half-built one.
     */
    private static volatile OrderManager instance;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private OrderManager(){
    }

    /**
     * This closes the current manager's database access and drops the instance. The next
     * getInstance call then builds a fresh manager.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static OrderManager getInstance(){
        // The outer check skips the lock once an instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each building a manager.
        if (instance == null){
            synchronized (OrderManager.class){
                if (instance == null){
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    //==============================DB===============================================================

    public DBOrder getOrderFromDB(long order_id){
        // This loads by primary key on the calling thread. getOrder treats a null result as no
        // cached order.
        return getDaoSession().getDBOrderDao().load(order_id);
    }

    public void loadAllDBProduct(long customer_id, DMListener<List<DBOrder>> dmListener){
        if(dmListener == null)return;
        // The query runs on the worker thread, and the listener receives the orders for this
        // customer. A null listener is skipped because nothing could receive the result.
        singleThread.submit(new OrderQueryTask(this, customer_id, dmListener));
    }

    public void loadDBOrderList(long business_id,DMListener<List<DBOrder>> dmListener){
        if(dmListener == null)return;
        // This is the same pattern as the customer query, but the orders are selected by business
        // id through a different task.
        singleThread.submit(new BusinessOrderLoader(this, business_id, dmListener));
    }

    //==============================HTTP=============================================================

    /**
     * 获取订单列表
     */
    public void getOrderListFromHttp(OrderListGetRequest request, ResultCallBack<CommonListBean<OrderSingleBean>> mCallback){
        if(mCallback == null)return;
        HttpManager.postString(request, new OrderSingleListCallback(this, mCallback));
    }

    public void getCustomerOrderList(long customer_id, ResultCallBack<List<OrderSingleBean>> mCallBack) {
        OrderGetRequest orderGetRequest = new OrderGetRequest();
        orderGetRequest.customer_id = customer_id;
        // Only customer_id is set on the request, so the reply is that customer's order list. No
        // null check is made, and the callback is passed on as given.
        HttpManager.get(orderGetRequest, new OrderSingleCallback(this, mCallBack));
    }

    /**
     * 获取单个订单信息
     */
    public void getOrderFromHttp(long order_id, ResultCallBack<OrderBean> mCallBack){
        if(mCallBack == null)return;
        OrderGetRequest request = new OrderGetRequest();
        // Only id is set here. The same request type fetches a customer's list when customer_id is
        // filled instead.
        request.id = order_id;
        HttpManager.get(request, new OrderCallback(this, mCallBack));
    }

    public void getOrder(long order_id, ResultCallBack<DBOrder> callBack) {
        if(callBack == null)return;
        // This path reads the cache first. A stored order is answered at once on the calling
        // thread, and only a miss goes to the server with the callback wrapped.
        DBOrder order = getOrderFromDB(order_id);
        if (order != null){
            callBack.onSuccess(order);
        }else{
            getOrderFromHttp(order_id, new OrderToDbCallback(this, callBack));
        }
    }

    public void getOrder(long order_id, boolean isNet, ResultCallBack<DBOrder> callBack) {
        if(callBack == null)return;
        // With isNet true the server is always asked, even when a row exists, through a different
        // wrapper callback. With isNet false it falls back to the cache-first getOrder.
        if (isNet){
            getOrderFromHttp(order_id, new OrderToDbCopyCallback(this, callBack));
        }else{
            getOrder(order_id, callBack);
        }
    }

    /**
     * 根据id获取订单增量
     */
    public void getOrderIncrement(long order_id) {
        // Callers without a preference get notifications turned on.
        getOrderIncrement(order_id, true);
    }

    public void getOrderIncrement(long order_id, boolean isNotification) {
        // The request pairs the order id with the last increment identity stored for that order,
        // so the server can answer with changes made after that point.
        OrderIncrementRequest incrementRequest = new OrderIncrementRequest(order_id, SaleIncrementStore.getOrderIncrement(order_id));
        HttpManager.get(incrementRequest, new OrderIncrementCallback(this, incrementRequest, order_id, isNotification));
    }

    /**
     * 删除订单
     */
    public void orderDelete(long entity_id, long order_id, String delete_uid, ResultCallBack mCallBack){
        if(mCallBack == null)return;
        // The server request carries the order id and delete_uid. The entity_id goes only to the
        // callback.
        HttpManager.delete(new OrderDeleteRequest(order_id, delete_uid), new OrderIncrementCallback2(this, entity_id, mCallBack));
    }

    //-----------------------------------订单增加、修改、作废--------------------------------------------

    public void orderCreate(OrderDataModel dataModel, ApprovalData approvalData, ResultCallBack resultCallBack) {
        if (resultCallBack == null) {
            return;
        }
        // The data model goes into both the request and the callback, so the callback can use the
        // submitted values when the reply arrives.
        HttpManager.postString(new OrderCreateRequest(dataModel, approvalData), new OrderSaveCallback(this, resultCallBack, dataModel));
    }

    public void orderReturnCreate(OrderReturnModel dataModel, ApprovalData approvalData, ResultCallBack resultCallBack) {
        if (resultCallBack == null) {
            return;
        }
        // A return is created by POST, with the return model given to the callback as well.
        HttpManager.postString(new OrderReturnedCreateRequest(dataModel, approvalData), new OrderUpdateCallback(this, resultCallBack, dataModel));
    }

    public void orderUpdate(long order_id, OrderDataModel dataModel, ApprovalData approvalData, ResultCallBack resultCallBack) {
        if (resultCallBack == null) return;
        // Updates are sent with PUT and keyed by order_id. The callback receives the same data
        // model.
        HttpManager.put(new OrderUpdateRequest(order_id, dataModel, approvalData), new OrderChangeCallback2(this, dataModel, resultCallBack));
    }

    public void approveCanCel(long userId, int approveType, ResultCallBack callBack) {
        // When no order is named, -1 is passed as the order id.
        approveCanCel(userId, approveType, -1, callBack);
    }

    public void approveCanCel(long userId, int approveType, long order_id, ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // The server request holds only the user id and approval type. The order id and approval
        // type also go to the callback for handling the reply.
        HttpManager.put(new ApproveCancelRequest(userId, approveType), new OrderChangeCallback(this, callBack, approveType, order_id));
    }

    /**
     * 订单作废
     */
    public void orderInvalid(long userId, int approveType, String comment, ResultCallBack callBack) {
        // As with approval cancel, -1 stands for no specific order.
        orderInvalid(userId, approveType, -1, comment, callBack);
    }

    public void orderInvalid(long userId, int approveType, long order_id, String comment, ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // The invalidation comment goes into the request. The order id reaches only the callback.
        HttpManager.put(new OrderInvalidRequest(userId, approveType, comment), new OrderStatusCallback(this, callBack, approveType, order_id));
    }

    public void orderFilter(OrderFilterRequest orderFilterRequest, ResultCallBack<OrderFilterListBean> callBack) {
        if (callBack == null) return;
        // This is a POST of the filter request, and the reply type is a filtered order list.
        HttpManager.postString(orderFilterRequest, new OrderFilterListCallback(this, callBack));
    }

    //-----------------------------------订单回款相关--------------------------------------------
    public void orderReceiveCreate(OrderReceiveDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // Receive, refund and invoice records follow one pattern: create uses POST, update uses
        // PUT keyed by the record id, and delete uses DELETE. Each call has its own callback
        // class.
        HttpManager.postString(new OrderReceiveCreateRequest(dataModel, approvalData), new OrderReceiveCallback2(this, callBack));
    }

    public void orderReceiveUpdate(long receive_id, OrderReceiveDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // The receive id selects the record to change, and the approval data travels with the new
        // values.
        HttpManager.put(new OrderReceiveUpdateRequest(receive_id, dataModel, approvalData), new OrderReceiveCallback3(this, callBack));
    }

    public void orderReceiveDelete(long receive_id, ResultCallBack callBack) {
        if (callBack == null) return;
        // Only the receive id is sent, and the reply goes to a callback built from this manager.
        HttpManager.delete(new OrderReceiveDeleteRequest(receive_id), new OrderReceiveCallbackB(this, callBack));
    }

    // ---------------------------------  订单退款相关  -------------------------------------------------------
    public void orderRefundCreate(OrderRefundDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // The refund and its approval data are sent in one POST body.
        HttpManager.postString(new OrderRefundCreateRequest(dataModel, approvalData), new OrderRefundCallback2(this, callBack));
    }

    public void orderRefundUpdate(long refund_id, OrderRefundDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // The refund id selects the record, and the full data model replaces its values.
        HttpManager.put(new OrderRefundUpdateRequest(refund_id, dataModel, approvalData), new OrderRefundNotifyCallback(this, callBack));
    }

    public void orderRefundDelete(long refund_id, ResultCallBack callBack) {
        if (callBack == null) return;
        // The refund is deleted by id alone.
        HttpManager.delete(new OrderRefundDeleteRequest(refund_id), new OrderRefundSubmitCallback(this, callBack));
    }

    // --------------------------------订单普通编辑发票相关----------------------------------------------------
    public void orderInvoiceCreate(OrderInvoiceDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // The invoice and its approval data are posted together.
        HttpManager.postString(new OrderInvoiceCreateRequest(dataModel, approvalData), new OrderInvoiceCallback2(this, callBack));
    }

    public void orderInvoiceUpdate(long invoice_id, OrderInvoiceDataModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if (callBack == null) return;
        // The invoice id selects the record that the new model and approval data apply to.
        HttpManager.put(new OrderInvoiceUpdateRequest(invoice_id, dataModel, approvalData), new OrderInvoiceCallback3(this, callBack));
    }

    public void orderInvoiceDelete(long invoice_id, ResultCallBack callBack) {
        if (callBack == null) return;
        // The invoice is deleted by id, and the reply goes to a callback built with this manager.
        HttpManager.delete(new OrderInvoiceDeleteRequest(invoice_id), new OrderInvoiceSuccessCallback(this, callBack));
    }

    //-------------------------请求列表------------------------------------------------------
    /**
     * 请求退货列表
     *
     * @param orderId 订单id
     */
    public void getOrderReturnList(long orderId, ResultCallBack<OrderReturnBean> callBack) {
        if (callBack == null) return;
        OrderReturnedGetRequest request = new OrderReturnedGetRequest();
        // Only order_id is filled, so the reply lists the returns of that order.
        request.order_id = orderId;
        HttpManager.get(request, new OrderReturnCallback(this, callBack));
    }

    /**
     * 获取订单回款列表
     *
     * @param order_id 订单id
     */
    public void getOrderReceiveList(long order_id, ResultCallBack<List<OrderReceiveBean>> callback) {
        if (callback == null) return;
        OrderReceiveGetRequest dataRequest = new OrderReceiveGetRequest();
        // Setting order_id asks for all receives of the order. getSingleOrderReceive sets id on
        // the same request type instead.
        dataRequest.order_id = order_id;
        HttpManager.get(dataRequest, new OrderReceiveListCallback(this, callback));
    }

    public void getSingleOrderReceive(long receive_id, ResultCallBack<OrderReceiveBean> mCallBack) {
        if (mCallBack == null) return;
        OrderReceiveGetRequest receiveRequest = new OrderReceiveGetRequest();
        // Filling id instead of order_id makes the same request type fetch one receive record.
        receiveRequest.id = receive_id;
        HttpManager.get(receiveRequest, new OrderReceiveCallback(this, mCallBack));
    }

    public void getOrderInvoiceList(long order_id, ResultCallBack<List<OrderInvoiceBean>> callBack) {
        if (callBack == null) return;
        OrderInvoiceGetRequest request = new OrderInvoiceGetRequest();
        // Setting order_id gives the invoice list of that order.
        request.order_id = order_id;
        HttpManager.get(request, new OrderInvoiceListCallback(this, callBack));
    }

    public void getSingleOrderInvoice(long invoice_id, ResultCallBack<OrderInvoiceBean> callBack) {
        if (callBack == null) return;
        OrderInvoiceGetRequest invoiceReqeust = new OrderInvoiceGetRequest();
        // Setting id gives the single invoice.
        invoiceReqeust.id = invoice_id;
        HttpManager.get(invoiceReqeust, new OrderInvoiceCallback(this, callBack));
    }

    public void getOrderRefundList(long order_id, ResultCallBack<List<OrderRefundBean>> callback) {
        if (callback == null) return;
        OrderRefundGetRequest request = new OrderRefundGetRequest();
        // Setting order_id gives all refunds of the order.
        request.order_id = order_id;
        HttpManager.get(request, new OrderRefundListCallback(this, callback));
    }

    public void getSingleOrderRefund(long refund_id, ResultCallBack<OrderRefundBean> callback) {
        if (callback == null) return;
        OrderRefundGetRequest request = new OrderRefundGetRequest();
        // Setting id gives one refund.
        request.id = refund_id;
        HttpManager.get(request, new OrderRefundCallback(this, callback));
    }

    public void getOrderApprovalUserInfo(long approvalId, Integer type, ResultCallBack<ApprovalInfoBean> callback) {
        // The request is delegated to the approval module's data manager. The caller's callback is
        // wrapped without a null check.
        ApprovalManager.getInstance().getDataManager().getApproveUserInfo(approvalId, type, new ApprovalInfoCallback(this, callback));
    }
}
