/*
 * Declares the order-related operations of the CRM model as asynchronous calls. Every method
 * returns void and reports back only through the listener it is given. Queries answer through
 * result listeners, local reads through OnLoadLocalResultListener, and create, update, delete and
 * approval actions through OnLoadDataStatusListener. The interface itself fixes no call order and
 * no shared state between these operations.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.bean.Field;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.OrderRecordSiftCondition;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.HashMap;
import java.util.List;

public interface OrderModel {

    /**
     * Answers through OnLoadLocalResultListener, unlike the paged and incremental queries below,
     * which answer through OnLoadDataResultListener.
     */
    void getOrdersInLocal(boolean isMyOrder, int status, final OnLoadLocalResultListener<List<Order>> localResultListener);

    void getOrdersIncrement(boolean isMyOrder, int status, OnLoadDataResultListener<List<Order>> listener);

    void getAllOrder(OnLoadDataResultListener<List<Order>> listener);

    void getMyAllOrder(int page, OnLoadDataResultListener<List<Order>> listener);

    void getOrders(HashMap<String, Object> params, OnLoadDataResultListener<List<Order>> listener);

    void getOrdersByCustomerId(boolean isMyOrder, int customerId, OnLoadDataResultListener<List<Order>> listener);

    /**
     * Yields DBCRMOrder database rows rather than Order beans, paged by pageIndex and pageSize;
     * this signature does not say whether the page index starts at zero or one.
     */
    void getOrderBySiftCondition(QueryCond queryCond, OrderRecordSiftCondition condition, int pageIndex, int pageSize, final OnLoadLocalResultListener<List<DBCRMOrder>> listener);

    /**
     * The customer id is a long here, while order, invoice, refund and return ids elsewhere in
     * this interface are ints.
     */
    void getCustomerById(long customerId, OnLoadDataResultListener<Customer> listener);

    void getOrder(int orderId, OnDataResultListener<Order> listener);

    void getOrderFields(int orderId, final OnLoadDataResultListener<List<Field>> listener);

    void getOrderDetailFields(int orderId, OnLoadDataResultListener<List<Field>> listener);

    void getOrderInvoice(int orderId, OnLoadDataResultListener<Invoice> listener);

    void getOrderRefund(int orderId, OnLoadDataResultListener<Refund> listener);

    void getOrderReceiveMoney(int orderId, OnLoadDataResultListener<ReceiveMoney> listener);

    /**
     * Keyed by a return id, not an order id, and answers through OnDataResultListener like
     * getOrder.
     */
    void getOrderReturn(int returnId, OnDataResultListener<OrderReturn> listener);

    void getOrderDocument(int orderId, OnLoadDataResultListener<List<OrderDocument>> listener);

    /**
     * Gives only a status through the listener and carries no data back.
     */
    void checkAllowReturned(int orderId, OnLoadDataStatusListener statusListener);

    void getOrderApproveStatus(int approvalId, OnLoadDataResultListener<List<DBApprovalList.ApprovalDetailApprovalInfo>> listener);

    /**
     * Needs both the approval id and a record id, while getOrderApproveStatus needs only the
     * approval id.
     */
    void cancelOrderApprove(int approvalId, int recordId, OnLoadDataStatusListener statusListener);

    /**
     * Create and update calls take an untyped parameter map, so the keys and value types are not
     * checked at compile time.
     */
    void createOrder(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void upOrder(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void delOrder(int orderId, OnLoadDataStatusListener statusListener);

    void createInvoice(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void upInvoice(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void delInvoice(int invoiceId, OnLoadDataStatusListener statusListener);

    void createRefund(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void upRefund(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void delRefund(int refundId, OnLoadDataStatusListener statusListener);

    void createReturned(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void delReturned(int returnId, OnLoadDataStatusListener statusListener);

    void createReceiveMoney(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void upReceiveMoney(HashMap<String, Object> params, OnLoadDataStatusListener statusListener);

    void delReceiveMoney(int receiveMoneyId, OnLoadDataStatusListener statusListener);
}
