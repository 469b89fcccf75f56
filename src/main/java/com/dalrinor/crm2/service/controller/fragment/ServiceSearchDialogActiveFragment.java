/*
 * Service-module version of the active search dialog: filter requests are
 * ServiceActiveFilterRequest objects sent through ServiceActiveDataManager, with results going to
 * the base class's resultCallback, and a tapped record opens the service active detail screen.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogActiveFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveFilterRequest;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;

public class ServiceSearchDialogActiveFragment extends SearchDialogActiveFragment {


	@Override
	protected void loadFollowData(ActiveFilterRequest request) {
		// The callback is the inherited field, so result handling stays in the base class.
		ServiceActiveDataManager.getInstance().followActiveFilter(request, resultCallback);
	}

	@Override
	protected ActiveFilterRequest createFilterRequest() {
		return new ServiceActiveFilterRequest();
	}

	@Override
	protected void register() {
		ServiceActiveDataManager.getInstance().register(this);
	}

	@Override
	protected void unregister() {
		ServiceActiveDataManager.getInstance().unregister(this);
	}

	@Override
	protected void openFollowDetail(FollowFilterBean bean) {
		// Uses the hosting activity as the launch context, and only the record id is passed on.
		ServiceActiveDetailActivity.start(getActivity(), bean.id);
	}
}
