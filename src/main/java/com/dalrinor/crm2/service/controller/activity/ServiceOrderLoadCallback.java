/*
 * Applies a loaded order to the order detail screen in a fixed order. Owner and cooperators come
 * from the embedded customer info only for orders fetched over HTTP, and the customer id and order
 * number go into orderInfo. The customer id is then checked through verifyCustomer2, the order is
 * stored, converted to a view model and bound, and approval user info loads last.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 订单数据读取回调 */
class ServiceOrderLoadCallback extends ResultCallBack<DBOrder> {

    final ServiceOrderDetailActivity activity;

    ServiceOrderLoadCallback(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(DBOrder dbOrder) {
        // A null order returns with nothing changed on the screen.
        if (dbOrder == null) {
            return;
        }
        // 如果是从服务端请求，可以直接获取到客户信息
        if (activity.fetchFromHttp && dbOrder.getCustomer_info() != null) {
            activity.ownerId = dbOrder.getCustomer_info().getOwner_uid();
            activity.cooperators = dbOrder.getCustomer_info().getCooperator_ids();
        }
        activity.orderInfo.customer_id = dbOrder.getCustomer_id();
        activity.orderInfo.orderNo = dbOrder.getOrder_no();
        // verifyCustomer2 runs before dbOrder and orderModel are replaced with this result.
        activity.verifyCustomer2(dbOrder.getCustomer_id());
        activity.dbOrder = dbOrder;
        /// 订单数据转换，转成视图中的模型，绑定到视图中
        activity.orderModel = ModelConverter.toOrderModel(dbOrder);
        activity.bindOrder(activity.orderModel);
        /// 加载审批信息
        activity.loadApprovalUserInfo();
    }
}
