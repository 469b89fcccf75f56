/*
 * Applies a loaded return order to the detail fragment. It stores the bean and its id, shows the
 * amount, starts the customer and approver lookups, fills the times and return fields, and draws
 * the approval status tags.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/**
 * 退单结果回调
 */
class OrderReturnDetailCallback extends ResultCallBack<OrderReturnBean> {
    final OrderReturnDetailFragment fragment;

    OrderReturnDetailCallback(OrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(OrderReturnBean result) {
        fragment.returnBean = result;
        // result is used without a null check, so a success call must carry a bean.
        fragment.returnId = result.id;
        // Without products, only the label is shown; otherwise StringUtils.decimal formats the
        // products' amount after the label.
        fragment.moneyView.setText(String.format("退单金额  %s", result.products != null ? StringUtils.decimal(result.products.amount) : ""));
        //客户信息
        fragment.loadCustomer(result.customer_id);
        fragment.showReturnTimes(result);
        fragment.setReturn(result);

        //加载审批人
        fragment.loadApprovalUser(result.approve_id);
        //审批状态 标签
        TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(result.approve_status), fragment.statusTagLayout);
    }
}
