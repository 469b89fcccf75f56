/*
 * Binds the shared order receive list screen to service order data: receives for an order come
 * from ServiceOrderDataManager through a ReceiveListCallback that fills this fragment, and a
 * tapped receive opens the service receive detail screen.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailReceiveListFragment;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderReceiveDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderDetailReceiveListFragment extends OrderDetailReceiveListFragment {

	@Override
	protected void onRelease() {
		ServiceOrderDataManager.getInstance().unregister(this);
	}

	@Override
	protected void register() {
		ServiceOrderDataManager.getInstance().register(this);
	}

	@Override
	protected void loadReceives(long order_id) {
		// A new callback per load ties each result to this fragment instance.
		ServiceOrderDataManager.getInstance().getOrderReceiveList(order_id, new ReceiveListCallback(this));
	}

	@Override
	protected void openReceiveDetail(OrderReceiveBean receiveBean) {
		ServiceOrderReceiveDetailActivity.launch(getContext(), canShowRelation(), receiveBean, relationType);
	}
}
