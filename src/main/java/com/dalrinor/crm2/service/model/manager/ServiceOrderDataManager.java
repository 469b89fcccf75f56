/*
 * Keeps a customer's service orders in a local greenDAO table of DBSOrder rows, and wraps the
 * server calls that read or change orders and their invoice, receive, refund and return records.
 * Local reads run on the inherited singleThread worker and reply through handler, while server
 * reads hand the parsed body straight to a ResultCallBack. Writes report to the callback and, on
 * success, fire a named event to observers, often after starting getOrderIncrement. That method
 * fetches changes newer than a per-customer identity held in SaleIncrementStore, writes them to
 * the table and only then stores the new identity.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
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
import com.dalrinor.crm2.sale.model.db.bean.DBSOrder;
import com.dalrinor.crm2.sale.model.db.dao.DBSOrderDao;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderListGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundGetRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReturnedDeleteRequest;
import com.dalrinor.crm2.sale.model.request.order.OrderReturnedGetRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceApproveCancelRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderInvalidRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderInvoiceCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderInvoiceDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderInvoiceGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderInvoiceUpdateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderListGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReceiveCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReceiveDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReceiveGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderRefundGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReceiveUpdateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderRefundCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderRefundDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderRefundUpdateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReturnedCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderReturnedGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderUpdateRequest;
import com.dalrinor.product.model.bean.IncrementBean;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.bean.ApprovalUserInfoBean;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A single shared instance, reached through getInstance and dropped by clearInstance.
 * singleThread, handler, getDaoSession, closeDBManager, errorMessage and the two notify methods
 * are inherited from CrmDataManager, so threading and event delivery follow that class.
 */
public class ServiceOrderDataManager extends CrmDataManager {

    /**
     * The shared instance. It is null until the first getInstance call, and null again after
     * clearInstance.
     */
    private static ServiceOrderDataManager instance;

    public static void clearInstance(){
        if(instance != null) {
            // The old instance's database manager is closed before the reference is dropped. Any
            // caller still holding the old instance keeps a manager whose database was closed,
            // while the next getInstance call builds a new instance.
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Builds the instance lazily on first use, then returns the same object on every later call
     * until clearInstance runs.
     */
    public static ServiceOrderDataManager getInstance() {
        if (instance == null) {
            // The lock is taken only while no instance exists, and it is held on the
            // ServiceActiveDataManager class object. The second null check inside it stops two
            // threads that both saw null from each building an instance.
            synchronized (ServiceActiveDataManager.class) {
                if (instance == null) {
                    instance = new ServiceOrderDataManager();
                }
            }
        }
        return instance;
    }



    /**
     * 审批 取消/撤回
     *
     */
    public void approveCanCel(long id, int formId, long customerId, ResultCallBack callBack) {
        // With a null callback the request is never sent, so the increment refresh and the change
        // event below never happen either.
        if(callBack == null) return;
        HttpManager.put(new ServiceApproveCancelRequest(id, formId),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {

                // Only a success with no data counts here. Any other response passes the server
                // message to onFail and fires no event.
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    // formId picks the event: 3 and 8 are order changes, 5 is receive, 6 is
                    // invoice and 7 is refund. Each listed case first starts getOrderIncrement for
                    // customerId, and any other formId gets onSuccess with no refresh and no
                    // event. Example: formId 6 with customerId 12 resyncs customer 12's orders and
                    // fires onOrderInvoiceChangeSuccess. Through the three-argument overload,
                    // customerId is -1.
                    switch (formId){
                        case 3:
                        case 8:
                            //发送变更成功事件
                            getOrderIncrement(customerId);
                            notifyAllOnMainThread("onOrderChangeSuccess");
                            break;
                        case 5:
                            //发送变更成功事件
                            getOrderIncrement(customerId);
                            notifyAllOnMainThread("onOrderReceiveChangeSuccess");
                            break;
                        case 6:
                            //发送变更成功事件
                            getOrderIncrement(customerId);
                            notifyAllOnMainThread("onOrderInvoiceChangeSuccess");
                            break;
                        case 7:
                            //发送变更成功事件
                            getOrderIncrement(customerId);
                            notifyAllOnMainThread("onOrderRefundChangeSuccess");
                            break;
                    }
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 通过本地数据库获取订单信息
     */
    public void getOrder(final long orderId, final ResultCallBack<DBOrder> callBack) {

        // A null callback ends the call before any work is queued.
        if(callBack == null) return;

        // The database read runs on the shared single worker thread. It therefore queues behind
        // any increment writes already submitted there and sees their rows.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {

                // A primary-key load returns null when the row is absent, and null is the only
                // signal that the network must be asked.
                final DBOrder order = getOrderFromDB(orderId);

                if(order != null){//本地数据库中有数据
                    // The result is posted through handler, so the callback runs on handler's
                    // thread and not on the worker.
                    handler.post(()-> callBack.onSuccess(order));
                }else {//本地没有数据, 从网络中获取

                    // The server copy is handed to the callback but not written to the local
                    // table. A later call for the same id goes to the network again until
                    // getOrderIncrement stores that row.
                    getOrderFromHttp(orderId, new ResultCallBack<OrderBean>() {
                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            callBack.onFail(msg);
                        }

                        @Override
                        public void onSuccess(OrderBean data) {
                            if (data != null) {//从网络中获取成功, 则转换后回调
                                // The conversion to DBSOrder is queued back onto the worker
                                // thread, and only its result is posted through handler.
                                singleThread.submit(() -> {
                                    DBSOrder dbOrder = data.transferToDBSOrder();
                                    handler.post(() -> callBack.onSuccess(dbOrder));
                                });
                            } else {
                                // A successful response with no order body is reported as a
                                // failure with a fixed message. Unlike the success path, this call
                                // is made directly from the HTTP callback rather than posted
                                // through handler.
                                callBack.onFail("order not found");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取订单审批流详细信息
     */
    public void getOrderApprovalUserInfo(long orderId, Integer orderType,ResultCallBack<ApprovalInfoBean>callBack) {

        // The lookup is delegated to the approval module's data manager, with orderId and
        // orderType passed through unchanged. Failures reach the callback only when one was given.
        ApprovalManager.getInstance().getDataManager().getApproveUserInfo(orderId, orderType, new HttpInterface<ApprovalUserInfoBean>() {
            @Override
            public void onFail(String msg) {

                if (callBack != null) {
                    callBack.onFail(msg);
                }
            }

            @Override
            public void onSuccess(ApprovalUserInfoBean approvalUserInfoBean) {

                if (approvalUserInfoBean != null) {
                    // The chosen step defaults to the last one in the chain. The loop below
                    // replaces it with the first step whose status is not started, running,
                    // rejected or cancelled. Example: for statuses passed, running, not started,
                    // the running step is chosen. If every step has passed, the last step stays
                    // selected.
                    List<ApprovalInfoBean> approve_infos = approvalUserInfoBean.getApprove_info();

                    //设置默认选中的审批
                    ApprovalInfoBean selectInfoBean = approve_infos.isEmpty() ? null : approve_infos.get(approve_infos.size() - 1);

                    for (ApprovalInfoBean approvalInfoBean : approve_infos) {
                        // The status is turned into a string with String.valueOf so it can be
                        // compared with equals against each enum code.
                        String status = String.valueOf(approvalInfoBean.getStatus());

                        // The break keeps the earliest matching step. Without it, the last
                        // matching step in the chain would win instead.
                        if (status.equals(ApprovalStatusENum.NOSTART.getCode())
                                || status.equals(ApprovalStatusENum.RUNNING.getCode())
                                || status.equals(ApprovalStatusENum.REJECT.getCode())
                                || status.equals(ApprovalStatusENum.CANCEL.getCode())) {
                            //未开始 审批中  驳回 终止 默认选中
                            selectInfoBean = approvalInfoBean;
                            break;
                        }
                    }

                    // An empty chain has no step to show, so nothing is passed on.
                    if (callBack != null && selectInfoBean != null) {
                        callBack.onSuccess(selectInfoBean);
                    }
                }
            }
        });
    }

    /**
    * 本地查询订单基本信息
    */
    public DBSOrder getOrderFromDB(final long orderId) {
        // A synchronous primary-key lookup on the calling thread, returning null when no row
        // exists. In this class it is called from the worker thread in getOrder and from the HTTP
        // response callback in orderReturnCreate.
        return getDaoSession().getDBSOrderDao().load(orderId);
    }

    /**
     * 请求服务器获取订单基本信息
     */
    public void getOrderFromHttp(long orderId, ResultCallBack<OrderBean> callBack) {

        // Without a callback the request is not sent. A successful response hands getData to
        // onSuccess even when it is null, and getOrder checks for that case.
        if(callBack == null) return;

        ServiceOrderGetRequest request = new ServiceOrderGetRequest();
        // Only the id is set on the request, which selects the single order to fetch.
        request.id = orderId;
        HttpManager.get(request, new HttpCallBack<HttpResponse<OrderBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderBean> response) {
                // isSuccess is the test for reads, while the write methods below test
                // isSuccessWithDataNull instead.
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }

            }
        });
    }

    /**
    * 获取订单增量信息
    */
    public void getOrderIncrement(final long customer_id){
        // The one-argument form always asks for the fuller notification, onOrderIncrementComplete,
        // once new rows are stored.
        getOrderIncrement(customer_id, true);
    }

    /**
    * 获取单个 付款信息列表
    */
    public void getOrderInvoiceList(long order_id, ResultCallBack<List<OrderInvoiceBean>> callBack) {

        if(callBack == null) return;
        // The service request object is held in the sale module's type. Setting order_id here, and
        // id in getSingleOrderInvoice, selects a whole list or a single record with the same
        // request class.
        OrderInvoiceGetRequest request = new ServiceOrderInvoiceGetRequest();
        request.order_id = order_id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<OrderInvoiceBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<OrderInvoiceBean>> response) {
                // The full response is logged at error level on every reply, whether it succeeded
                // or not.
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 从服务器获取订单列表信息
    */
    public void getOrderListFromHttp(OrderListGetRequest request, ResultCallBack<CommonListBean<OrderSingleBean>> callBack) {
        // Unlike the ServiceOrderListGetRequest overload near the end, this one sends nothing when
        // the callback is null, and it passes the raw exception message to onFail.
        if(callBack == null) return;
        // The list request is posted as a string body rather than sent as a GET.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<OrderSingleBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<OrderSingleBean>> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 收款信息列表
    */
    public void getOrderReceiveList(long order_id, ResultCallBack<List<OrderReceiveBean>> callBack) {

        if(callBack == null) return;
        // Receive records are fetched per order through order_id. getSingleOrderReceive sets id on
        // the same class to get one record.
        OrderReceiveGetRequest request = new ServiceOrderReceiveGetRequest();
        request.order_id = order_id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<OrderReceiveBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<OrderReceiveBean>> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 退款信息列表
    */
    public void getOrderRefundList(long order_id, ResultCallBack<List<OrderRefundBean>> callBack) {

        if(callBack == null) return;
        // Refund records follow the same pattern: order_id here gives the list, and id in
        // getSingleOrderRefund gives one record.
        OrderRefundGetRequest request = new ServiceOrderRefundGetRequest();
        request.order_id = order_id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<OrderRefundBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<OrderRefundBean>> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 退货退款信息列表
    */
    public void getOrderReturnList(long order_id, ResultCallBack<OrderReturnBean> callBack) {

        if(callBack == null) return;
        // Although it is fetched by order_id like the lists above, the return data is parsed as a
        // single OrderReturnBean and not a list.
        OrderReturnedGetRequest request = new ServiceOrderReturnedGetRequest();
        request.order_id = order_id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<OrderReturnBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderReturnBean> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 付款信息
    */
    public void getSingleOrderInvoice(long id, ResultCallBack<OrderInvoiceBean> callBack) {

        if(callBack == null) return;
        OrderInvoiceGetRequest request = new ServiceOrderInvoiceGetRequest();
        // Only id is set here, so a single invoice record is requested and parsed as one bean.
        request.id = id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<OrderInvoiceBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderInvoiceBean> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 收款信息
    */
    public void getSingleOrderReceive(long id, ResultCallBack<OrderReceiveBean> callBack) {

        if(callBack == null) return;
        OrderReceiveGetRequest request = new ServiceOrderReceiveGetRequest();
        // The single receive record is fetched by its own id, not by the order id.
        request.id = id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<OrderReceiveBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderReceiveBean>  response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 获取单个 退款信息
    */
    public void getSingleOrderRefund(long id, ResultCallBack<OrderRefundBean> callBack) {

        if(callBack == null) return;
        OrderRefundGetRequest request = new ServiceOrderRefundGetRequest();
        // The single refund record is fetched by its own id, and a failed response passes the
        // server message to onFail.
        request.id = id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<OrderRefundBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderRefundBean>  response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 从本地获取客户的全部订单
     */
    public void loadAllDBProduct(final long customerId, final DMListener<List<DBOrder>> listener) {

        // A null listener stops the method before the query is queued.
        if(listener == null) return;
        // The query runs on the worker thread, so it sees rows written by any increment sync
        // queued before it.
        this.singleThread.submit(() -> {
            //查询条件
            QueryBuilder<DBSOrder> queryBuilder = getDaoSession().getDBSOrderDao().queryBuilder();
            // Only rows of this customer are selected, newest insert_time first.
            queryBuilder.where(DBSOrderDao.Properties.Customer_id.eq(customerId));
            queryBuilder.orderDesc(DBSOrderDao.Properties.Insert_time);
            queryBuilder.build();
            List<DBSOrder> list = queryBuilder.list();

            // The DBSOrder rows are copied into a new List<DBOrder>, since a List<DBSOrder> cannot
            // be passed where List<DBOrder> is expected. A customer with no rows still gets an
            // empty list.
            final List<DBOrder> listResults = new ArrayList<>();
            listResults.addAll(list);

            // The listener is called through handler, never on the worker thread.
            handler.post(() -> listener.onFinish(listResults));
        });
    }

    /**
     * 通知所有观察者审批变更
     */
    public void notifyToApproval(){
        // Broadcasts the listener method name through notifyAllObservers, unlike the main-thread
        // variant used by approveCanCel and getOrderIncrement.
        notifyAllObservers("OnNotifyToApprovalListener");
    }

    /**
    * 订单单条创建
    */
    public void orderCreate(OrderDataModel orderDataModel, ApprovalData approvalData, ResultCallBack callBack) {

        // Without a callback nothing is sent, so no refresh or event happens.
        if(callBack == null) return;

        HttpManager.postString( new ServiceOrderCreateRequest(orderDataModel, approvalData),new HttpCallBack<HttpResponse<Object>>(){

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                // On success the callback is told first, then the customer's increment sync starts
                // from orderDataModel.customer_id, then onOrderChangeSuccess fires. The sync reply
                // arrives later, so listeners to the change event may read the table before the
                // new rows land; onOrderIncrementComplete follows once they do.
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    getOrderIncrement(orderDataModel.customer_id);
                    //发送变更成功事件
                    notifyAllObservers("onOrderChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条删除
    */
    public void orderDelete(long customerId, long id, String reason, ResultCallBack callBack) {
        if(callBack == null) return;
        // The delete request carries the reason along with the order id.
        HttpManager.delete( new ServiceOrderDeleteRequest(id, reason),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Here the refresh and the event come before onSuccess, the reverse of the order
                // used in orderCreate.
                if(response.isSuccessWithDataNull()){
                    //发送变更成功事件
                    getOrderIncrement(customerId);
                    notifyAllObservers("onOrderChangeSuccess");
                    callBack.onSuccess(true);
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }
        });
    }

    /**
    * 获取订单多条件筛选列表
    */
    public void orderFilter(OrderFilterRequest request, ResultCallBack<OrderFilterListBean> callBack) {
        // Errors here are passed on but not logged, and the filter request is posted as a string
        // body.
        if(callBack == null) return;
        HttpManager.postString(request,new HttpCallBack<HttpResponse<OrderFilterListBean>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OrderFilterListBean> response) {
                if(response.isSuccess()){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条作废
    */
    public void orderInvalid(long orderId, int formId, long customerId, String reason, ResultCallBack callBack) {
        if(callBack == null) return;
        // Invalidation is sent as a PUT carrying formId and the reason.
        HttpManager.put(new ServiceOrderInvalidRequest(orderId, formId, reason),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {

                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    // Unlike approveCanCel, only formIds 3 and 8 start an increment sync here.
                    // Formids 5, 6 and 7 fire their event without one, and any other value fires
                    // nothing. Events use notifyAllObservers rather than the main-thread variant.
                    switch (formId){
                        case 3:
                        case 8:
                            //发送变更成功事件
                            getOrderIncrement(customerId);
                            notifyAllObservers("onOrderChangeSuccess");
                            break;
                        case 5:
                            //发送变更成功事件
                            notifyAllObservers("onOrderReceiveChangeSuccess");
                            break;
                        case 6:
                            //发送变更成功事件
                            notifyAllObservers("onOrderInvoiceChangeSuccess");
                            break;
                        case 7:
                            //发送变更成功事件
                            notifyAllObservers("onOrderRefundChangeSuccess");
                            break;
                    }
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条付款信息创建
    */
    public void orderInvoiceCreate(OrderInvoiceDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // Invoice, receive and refund writes fire only their own event and never start
        // getOrderIncrement, so the local order table is not resynced by them.
        HttpManager.postString( new ServiceOrderInvoiceCreateRequest(model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                // The callback is told before the invoice change event fires.
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderInvoiceChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条付款信息删除
    */
    public void orderInvoiceDelete(long id, ResultCallBack callBack) {
        if(callBack == null) return;
        // Deletes of invoice records do not log the response body, only the exception on failure.
        HttpManager.delete( new ServiceOrderInvoiceDeleteRequest(id),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderInvoiceChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条付款信息更新
    */
    public void orderInvoiceUpdate(long id, OrderInvoiceDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // Updates send the record id with the new model and approval data as a PUT.
        HttpManager.put( new ServiceOrderInvoiceUpdateRequest(id, model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderInvoiceChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条收款信息创建
    */
    public void orderReceiveCreate(OrderReceiveDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // A receive record is created from the model and approval data. On success,
        // onOrderReceiveChangeSuccess fires after the callback.
        HttpManager.postString( new ServiceOrderReceiveCreateRequest(model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderReceiveChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条收款信息删除
    */
    public void orderReceiveDelete(long id, ResultCallBack callBack) {
        if(callBack == null) return;
        // Deleting a receive record fires the receive event only, without an order increment sync.
        HttpManager.delete( new ServiceOrderReceiveDeleteRequest(id),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderReceiveChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条收款信息更新
    */
    public void orderReceiveUpdate(long id, OrderReceiveDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // Updating a receive record follows the same order: log, callback, then event.
        HttpManager.put( new ServiceOrderReceiveUpdateRequest(id, model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderReceiveChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 订单单条退款信息创建
     */
    public void orderRefundCreate(OrderRefundDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // A refund record is created with the model and approval data, and only
        // onOrderRefundChangeSuccess fires on success.
        HttpManager.postString( new ServiceOrderRefundCreateRequest(model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderRefundChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 订单单条退款信息删除
     */
    public void orderRefundDelete(long id, ResultCallBack callBack) {
        if(callBack == null) return;
        // Deleting a refund record fires the refund event, and the local order table is left
        // unchanged.
        HttpManager.delete( new ServiceOrderRefundDeleteRequest(id),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderRefundChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条退款信息更新
    */
    public void orderRefundUpdate(long id, OrderRefundDataModel model, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // Updating a refund record sends id, model and approval data as a PUT.
        HttpManager.put( new ServiceOrderRefundUpdateRequest(id, model, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderRefundChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条退货退款创建
    */
    public void orderReturnCreate(OrderReturnModel dataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // A return is created with its model and approval data, and the whole order is treated as
        // changed on success.
        HttpManager.postString( new ServiceOrderReturnedCreateRequest(dataModel, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    // The return model gives only order_id, so the customer id comes from the
                    // local order row. If that order is not stored locally, no increment sync
                    // starts, yet onOrderChangeSuccess still fires.
                    DBSOrder dbOrder = getOrderFromDB(dataModel.order_id);
                    if(dbOrder != null) getOrderIncrement(dbOrder.getCustomer_id());
                    //发送变更成功事件
                    notifyAllObservers("onOrderChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条退货退款信息删除
    */
    public void orderReturnedDelete(long id, ResultCallBack callBack) {
        if(callBack == null) return;
        // This delete uses the sale module's OrderReturnedDeleteRequest, not a service request
        // class.
        HttpManager.delete( new OrderReturnedDeleteRequest(id),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // The order change event fires here, but no increment sync is started.
                if(response.isSuccessWithDataNull()){
                    callBack.onSuccess(true);
                    //发送变更成功事件
                    notifyAllObservers("onOrderChangeSuccess");
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
    * 订单单条编辑
    */
    public void orderUpdate(long id, OrderDataModel orderDataModel, ApprovalData approvalData, ResultCallBack callBack) {
        if(callBack == null) return;
        // The edit is sent as a PUT carrying the order id, the new model and the approval data.
        HttpManager.put( new ServiceOrderUpdateRequest(id, orderDataModel, approvalData),new HttpCallBack<HttpResponse<Object>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                LogUtil2.logError(response.toString());
                if(response.isSuccessWithDataNull()){
                    // The sync and the event run before onSuccess, as in orderDelete.
                    getOrderIncrement(orderDataModel.customer_id);
                    //发送变更成功事件
                    notifyAllObservers("onOrderChangeSuccess");
                    callBack.onSuccess(true);
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 订单获取统一接口
     * 若不要求网络数据, 先查本地数据, 本地无数据再去网络中获取
     * 若要求网络数据, 直接从网络中获取
     *
     * @param orderId 订单id
     * @param useHttp 是否必须采用网络数据
     * @param callBack 回调
     */
    public void getOrder(final long orderId, boolean useHttp, final ResultCallBack<DBOrder> callBack){

        // A null callback means no local read and no request.
        if(callBack == null) return;

        // With useHttp false this delegates to the cache-first getOrder, whose callback arrives
        // through handler. With true it always asks the server.
        if (!useHttp) {//只用使用本地数据即可
            getOrder(orderId, callBack);
        } else {//需要从网络中获取服务器数据

            getOrderFromHttp(orderId, new ResultCallBack<OrderBean>() {
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    callBack.onFail(msg);
                }

                @Override
                public void onSuccess(OrderBean order) {
                    // A null order calls neither onSuccess nor onFail. The conversion runs in the
                    // HTTP callback rather than on the worker, and the result is not written to
                    // the table.
                    if (order != null) {
                        DBSOrder dbOrder = order.transferToDBSOrder();
                        callBack.onSuccess(dbOrder);
                    }
                }
            });
        }
    }

    /**
     * Syncs one customer's rows with the server. isNoticeCrm picks which event ends a sync that
     * stored new data.
     */
    public void getOrderIncrement(final long customer_id, final boolean isNoticeCrm) {
        // identity is the highest change identity already applied for this customer. It is sent so
        // the server can return only newer changes.
        long identity = SaleIncrementStore.getServiceOrderIncrement(customer_id);
        ServiceOrderIncrementRequest request = new ServiceOrderIncrementRequest(customer_id, identity);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSOrder>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSOrder>> response) {
                LogUtil2.logWarning(" response ==> " + response.getData());
                // Changes are applied only when the server's max_identity exceeds the identity
                // sent. Example: stored 40 and server 55 means the rows are written and 55 is
                // stored; server 40 means nothing is written and no event fires. Errors are only
                // logged, and callers get no signal.
                if (response.isSuccess()&&response.getData().max_identity>request.identity) {
                    // The writes run on the worker thread, so getOrder and loadAllDBProduct reads
                    // queued after them see the new rows.
                    singleThread.submit(() -> {
                        //插入增量
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            // Inserts and updates both use insertOrReplaceInTx, so a row already
                            // present is overwritten instead of raising a key conflict. Each list
                            // is written in its own transaction.
                            getDaoSession().getDBSOrderDao().insertOrReplaceInTx(response.getData().insert);
                        }

                        //更新增量
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            getDaoSession().getDBSOrderDao().insertOrReplaceInTx(response.getData().update);
                        }

                        //删除增量
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            // The delete list holds primary keys, removed in one transaction.
                            getDaoSession().getDBSOrderDao().deleteByKeyInTx(response.getData().delete);
                        }

                        handler.post(()-> {
                            // The identity is stored only after all three writes finish. If a
                            // write throws, this post never runs, the old identity stays, and the
                            // next sync asks again for the same changes.
                            SaleIncrementStore.setServiceOrderIncrement(customer_id, response.getData().max_identity);
                            // true fires onOrderIncrementComplete, and false fires
                            // onOrderIncrementToCustomer.
                            if (isNoticeCrm) {//发送通知通知订单列表更新和客户详情更新
                                notifyAllOnMainThread("onOrderIncrementComplete");
                            } else {//发送通知只通知客户详情更新
                                notifyAllOnMainThread("onOrderIncrementToCustomer");
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * 从服务器获取订单列表信息
     *
     * @param request  请求参数
     * @param callBack 回调
     */
    public void getOrderListFromHttp(ServiceOrderListGetRequest request, final ResultCallBack<CommonListBean<OrderSingleBean>> callBack) {
        // Unlike the OrderListGetRequest overload, this one sends the request even with a null
        // callback and checks the callback at each step. Failure text comes from errorMessage(e)
        // rather than the raw exception message.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<OrderSingleBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<OrderSingleBean>> response) {
                LogUtil2.logError(response.toString());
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
     * 审批 取消/撤回
     *
     */
    public void approveCanCel(long id, int formId,  ResultCallBack callBack) {
        // Passes -1 as the customer id, so for formIds 3, 5, 6, 7 and 8 approveCanCel starts an
        // increment sync for customer -1.
        this.approveCanCel(id,formId, -1L,callBack);
    }

    /**
     * 订单单条作废
     */
    public void orderInvalid(long orderId, int formId, String reason, ResultCallBack callBack) {
        // Passes -1 as the customer id, which orderInvalid uses only for formIds 3 and 8 when it
        // starts an increment sync.
        this.orderInvalid(orderId, formId, -1L, reason, callBack);
    }
}
