/*
 * Loads one order's info from ServiceOrderDataManager for the shared order info screen, with
 * OrderInfoCallback passing the result to setOrder.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderInfoDetailFragment;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.manager.FormManager;

public class ServiceOrderInfoDetailFragment extends OrderInfoDetailFragment {

	@Override
	protected void loadOrder() {
		ServiceOrderDataManager.getInstance().getOrder(orderId, new OrderInfoCallback(this));
	}

	@Override
	protected void register() {
		// Registers with both the form data manager and the order data manager; unregister removes
		// both, so the two registrations stay paired.
		FormManager.getInstance().getFormDataManager().register(this);
		ServiceOrderDataManager.getInstance().register(this);
	}

	@Override
	protected void unregister() {
		FormManager.getInstance().getFormDataManager().unregister(this);
		ServiceOrderDataManager.getInstance().unregister(this);
	}

	@Override
	public int getModule() {
		return 2;
	}
}
