/*
 * Full order view contract: on top of the detail callbacks, it receives order lists tagged by
 * type, a list-failure signal, sifted stored orders, return info and approval status.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

public interface OrderViewInterFace extends OrderDetailViewInterFace {
    /**
     * These four repeat the parent interface's signatures, so one implementation satisfies both.
     */
    void initRefundData(Refund refund);// 初始化退款数据

    void initInvoiceData(Invoice invoice);// 初始化 发票 数据

    void initReceiveMoneyData(ReceiveMoney receiveMoney);// 初始化 回款 数据;

    void getOrderFields(List<Field> fields);// 获取 订单 字段

    void getOrderList(List<Order> orderList, boolean isCRM);// 获取订单列表

    void getOrderListFail();

    void loadOrderBySift(List<DBCRMOrder> dbcrmOrders);

    void getOrderReturn(OrderReturn orderReturn);// 获取退货信息

    void initApproveStatus(DBApprovalList.ApprovalDetailApprovalInfo info);

}
