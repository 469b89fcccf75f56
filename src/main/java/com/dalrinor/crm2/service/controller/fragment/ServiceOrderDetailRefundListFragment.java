/*
 * Binds the shared order refund list screen to service order data: refunds for an order come from
 * ServiceOrderDataManager through a RefundListCallback that fills this fragment, and a tapped
 * refund opens the service refund detail screen.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailRefundListFragment;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderRefundDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderDetailRefundListFragment extends OrderDetailRefundListFragment {

	@Override
	protected void onRelease() {
		ServiceOrderDataManager.getInstance().unregister(this);
	}

	@Override
	protected void register() {
		ServiceOrderDataManager.getInstance().register(this);
	}

	@Override
	protected void loadRefunds(long order_id) {
		ServiceOrderDataManager.getInstance().getOrderRefundList(order_id, new RefundListCallback(this));
	}

	@Override
	protected void openRefundDetail(OrderRefundBean refundBean) {
		// The base class's relation flag and relationType are passed through unchanged.
		ServiceOrderRefundDetailActivity.start(getContext(), canShowRelation(), refundBean, relationType);
	}
}
