/*
 * Applies a loaded DBOrder to OrderDetailActivity. It records the customer and order number,
 * verifies the customer, then converts the order into the activity's view model and binds it.
 * After that it loads approval user info and, when a fee list fragment exists, passes it the
 * customer id.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderDetailLoadCallback extends ResultCallBack<DBOrder> {

  final OrderDetailActivity activity;

  OrderDetailLoadCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess(DBOrder order) {
    // A null order is ignored and nothing is bound.
    if (order == null) return;

    // Owner and cooperator ids are taken only for HTTP fetches that carry customer info.
    if (this.activity.fetchFromHttp && order.getCustomer_info() != null) {
      this.activity.ownerId = order.getCustomer_info().getOwner_uid();
      this.activity.cooperators = order.getCustomer_info().getCooperator_ids();
    }

    this.activity.orderInfo.customer_id = order.getCustomer_id();
    this.activity.orderInfo.orderNo = order.getOrder_no();

    this.activity.verifyCustomer2(order.getCustomer_id().longValue());

    this.activity.dbOrder = order;
    this.activity.orderModel = ModelConverter.toOrderModel(order);
    this.activity.bindOrder(this.activity.orderModel);

    this.activity.loadApprovalUserInfo();

    if (activity.feeListFragment != null) {
      this.activity.feeListFragment.setSourceOrderId(this.activity.orderInfo.customer_id);
    }
  }
}
