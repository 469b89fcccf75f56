/*
 * Runs the recycle search for customers in the service module, always matching the typed text
 * against the name field; results reach the base class through the supplied callback, and a tapped
 * customer opens the service recycle customer detail screen with its id and filter bean.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchCustomerFragment;
import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleCustomerDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleDataRequest;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;

public class ServiceRecycleSearchCustomerFragment extends RecycleSearchCustomerFragment {


	@Override
	protected void searchRecycleCustomers(PageInfoModel pageInfo, String searchText, ResultCallBack<CustomerFilterListBean> resultCallBack) {
		// Only the text comes from the caller: searching "abc" builds ConditionFilterModel("name",
		// "abc", 3) with first argument 1, whereas the active and contact searches use 3 and 2 and
		// take a caller-chosen key.
		ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleDataBySearch(1,pageInfo,new ConditionFilterModel("name",searchText,3));
		ServiceRecycleDataManager.getInstance().fetchCustomerBySearch(request,resultCallBack);
	}

	@Override
	protected CustomerFilterRequest createFilterRequest() {
		return new ServiceCustomerFilterRequest();
	}

	@Override
	protected void register() {
		// Registration here is undone by unregister on the same manager.
		ServiceRecycleDataManager.getInstance().register(this);
	}

	@Override
	protected void unregister() {
		ServiceRecycleDataManager.getInstance().unregister(this);
	}

	@Override
	protected void openCustomerDetail(CommonFilterBean item) {
		ServiceRecycleCustomerDetailActivity.startWithFilter(getContext(), item.id,item);
	}
}
