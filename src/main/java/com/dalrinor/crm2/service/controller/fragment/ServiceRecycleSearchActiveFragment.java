/*
 * Runs the recycle search for active records in the service module: the base fragment supplies
 * paging, the search key and text, and this class turns them into a ServiceRecycleDataRequest sent
 * through ServiceRecycleDataManager, whose results go to the base class's callback. It also
 * supplies the filter request type, the manager registration and the detail screen a tapped record
 * opens.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchActiveFragment;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleDataDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleDataRequest;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;

public class ServiceRecycleSearchActiveFragment extends RecycleSearchActiveFragment {

	@Override
	protected void fetchRecycleSearch(PageInfoModel pageInfo, String key, String search, ResultCallBack<FollowFilterListBean> resultCallBack) {
		// For key "name" and text "abc" the condition is ConditionFilterModel("name", "abc", 3);
		// the first argument 3 differs from the 2 and 1 passed by the contact and customer recycle
		// searches.
		ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleDataBySearch(3,pageInfo,new ConditionFilterModel(key,search,3));
		ServiceRecycleDataManager.getInstance().fetchFollowBySearch(request,resultCallBack);
	}

	@Override
	protected ActiveFilterRequest createFilterRequest() {
		return new ServiceActiveFilterRequest();
	}

	@Override
	protected void register() {
		ServiceRecycleDataManager.getInstance().register(this);
	}

	@Override
	protected void unregister() {
		ServiceRecycleDataManager.getInstance().unregister(this);
	}

	@Override
	protected void openFollowDetail(FollowFilterBean bean) {
		// Both the bean's id and the bean itself are passed, with ShowType.ACTIVE choosing how the
		// shared detail screen shows it.
		ServiceRecycleDataDetailActivity.startWithFilter(getContext(), bean.id, bean, RecycleDataDetailActivity.ShowType.ACTIVE);
	}
}
