/*
 * Contract for order presenters. It covers creating, updating and deleting orders along with their
 * receive-money, invoice, refund and return records, plus paged order loading from local storage
 * or over HTTP. Writes take a parameter map, and most reads take an order id. Every method returns
 * void, so results must reach the caller through a view or through a listener passed in.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.OrderRecordSiftCondition;
import com.dalrinor.crm.view.viewimpl.OnOrderListListener;

import java.util.HashMap;

public interface OrderPresenter {


    /**
     * The Customer is handed to dmListener rather than returned.
     */
    void getCustomerById(long customerId, DMListener<Customer> dmListener);

    /**
     * 订单列表的筛选
     * */
    void getOrderListWithSift(HashMap<String, Object>  mParams, boolean isCoverData);

    /**
     * 创建订单
     * */
    void createOrder(final HashMap<String, Object>  mParams);

    /**
     * 获取订单相关信息
     * */
    void getOrderFields(int orderId);

    void getOrderDetailFields(int orderId);

    void getOrderTicketApprove(int orderId);
    void getOrderDocument(int orderId);
    void getLocalOrderListByUid(int uid);

    void delOrder(int orderId);

    void updateOrder(final HashMap<String, Object>  mParams);

    /** 回款*/
    void getReceiveMoneyData(int orderId);
    void createReceiveMoney(final HashMap<String, Object>  mParams);
    void updateReceiveMoney(final HashMap<String, Object>  mParams);
    void delReceiveMoney(int receiveMoneyId);


    /**
     * 发票相关
     * */
    void getInvoiceData(int orderId);
    void createInvoice(final HashMap<String, Object>  mParams);
    void updateInvoice(final HashMap<String, Object>  mParams);
    void delInvoice(int invoiceId);

    /**
     * 退款相关操作
     * */
    void getRefundData(int orderId);
    void createRefund(final HashMap<String, Object>  mParams);
    void updateRefund(final HashMap<String, Object>  mParams);
    void delRefund(int refundId);


    /**
     * 退货相关操作
     * */
    void getOrderReturn(int orderId);
    void createReturned(final HashMap<String, Object>  mParams);
    void checkReturned(int orderId);

    void getOrder(int orderId);

    /**
     * 加载订单相关信息
     * */
    void loadOrderBySift(QueryCond queryCond, OrderRecordSiftCondition
            condition, int page, int limit);

    /**
     * The local and HTTP loaders take the same arguments, and each is given its own
     * OnOrderListListener.
     */
    void getOrdersFromLocal(boolean isCoverData, int page, OnOrderListListener onOrderListListener);

    void getOrdersFromHttp(boolean isCoverData, int page, OnOrderListListener onOrderListListener);

    void orderDataCancelApprove(int orderId, int type);

    void getLocalOrderList();
}
