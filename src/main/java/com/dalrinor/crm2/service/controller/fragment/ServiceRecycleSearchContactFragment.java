/*
 * Runs the recycle search for contacts in the service module: the base fragment supplies paging,
 * the search key and text, and this class turns them into a ServiceRecycleDataRequest sent through
 * ServiceRecycleDataManager, whose results go to the base class's callback. It also supplies the
 * filter request type, the manager registration and the detail screen a tapped contact opens.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchContactFragment;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleDataDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceContactFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleDataRequest;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;

public class ServiceRecycleSearchContactFragment extends RecycleSearchContactFragment {


	@Override
	protected void fetchRecycleSearch(PageInfoModel pageInfo, String key, String search, ResultCallBack<ContactFilterListBean> resultCallBack) {
		// For key "mobile" and text "138" the condition is ConditionFilterModel("mobile", "138",
		// 3); the first argument 2 differs from the 3 and 1 passed by the active and customer
		// recycle searches.
		ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleDataBySearch(2,pageInfo,new ConditionFilterModel(key,search,3));
		ServiceRecycleDataManager.getInstance().fetchContactBySearch(request,resultCallBack);
	}

	@Override
	protected ContactFilterRequest createRequest() {
		return new ServiceContactFilterRequest();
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
	protected void openDetail(ContactFilterBean bean) {
		// Both the bean's id and the bean itself are passed, with ShowType.CONTACT choosing how
		// the shared detail screen shows it.
		ServiceRecycleDataDetailActivity.startWithFilter(getContext(),bean.id,bean, RecycleDataDetailActivity.ShowType.CONTACT);
	}
}
