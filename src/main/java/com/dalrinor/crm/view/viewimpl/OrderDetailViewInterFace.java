package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;

import java.util.List;

/**
 * Detail callbacks matching OrderViewInterFace, without the list, sift, return and approval
 * callbacks.
 */
public interface OrderDetailViewInterFace extends ViewCommonInterface {
    void initRefundData(Refund refund);// 初始化退款数据

    void initInvoiceData(Invoice invoice);// 初始化 发票 数据

    void initReceiveMoneyData(ReceiveMoney receiveMoney);// 初始化 回款 数据;

    void getOrderFields(List<Field> fields);// 获取 订单 字段
}
