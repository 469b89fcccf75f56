/*
 * Fills the order-return detail fragment from a loaded return record. It stores the bean and its
 * id on the fragment and writes the amount label. It then starts the customer and approver loads,
 * renders the return times and details, and draws the approval status tags.
 */
package com.dalrinor.crm2.service.controller.fragment;

import app.log.LogUtil2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderReturnCallback extends ResultCallBack<OrderReturnBean> {
    final ServiceOrderReturnDetailFragment fragment;

    OrderReturnCallback(ServiceOrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(OrderReturnBean bean) {
        LogUtil2.logWarning(" orderReturnBean --> " + bean);
        fragment.returnBean = bean;
        fragment.returnId = bean.id;
        // When products is null, the amount part is an empty string, so the label shows only its
        // prefix.
        fragment.moneyView.setText(String.format("退单金额  %s", bean.products != null ? StringUtils.decimal(bean.products.amount) : ""));
        //1.设置客户
        fragment.loadCustomer(bean.customer_id);
        //3.设置订单标签
        fragment.showReturnTimes(bean);
        //4.设置订单详情
        fragment.setReturn(bean);
        //5设置审批信息
        fragment.loadApprovalUser(bean.approve_id);
        //6设置订单审批状态
        TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(bean.approve_status), fragment.statusTagLayout);
    }
}
