/*
 * Supplies service-side data to the shared order return detail screen: the return list and
 * approval user come from ServiceOrderDataManager and the customer from
 * ServiceCustomerDataManager, each through a callback bound to this fragment.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReturnDetailFragment;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderReturnDetailFragment extends OrderReturnDetailFragment {

	public ServiceOrderReturnDetailFragment(){
		// Set in the constructor so the screen is read-only before any lifecycle method of the
		// base class runs.
		mEditable = false;
	}
	@Override
	protected void loadReturnList() {
		ServiceOrderDataManager.getInstance().getOrderReturnList(orderId, new OrderReturnCallback(this));
	}

	@Override
	protected void loadApprovalUser(long userId) {
		ServiceOrderDataManager.getInstance().getOrderApprovalUserInfo(userId, null, new ApprovalInfoCallback(this));
	}

	@Override
	protected void loadCustomer(long customerId) {
		ServiceCustomerDataManager.getInstance().getCustomer(customerId, new CustomerNameCallback(this));
	}

	@Override
	public int getModule() {
		return 2;
	}
}
