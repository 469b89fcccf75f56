/*
 * Service-module version of the contact search dialog: each search reads the typed text, sends the
 * ServiceContactFilterRequest through ServiceContactDataManager and hands both this fragment and
 * the text to a ContactFilterCallback, while a tapped contact opens the service contact detail
 * screen.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogContactFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.service.controller.activity.ServiceContactDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceContactFilterRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;

public class ServiceSearchDialogContactFragment extends SearchDialogContactFragment {
	@Override
	protected ContactFilterRequest createRequest() {
		return new ServiceContactFilterRequest();
	}

	@Override
	protected void register() {
		// Registration goes through ContactManager, not ServiceContactDataManager; unregister
		// removes it from the same manager.
		ContactManager.getInstance().register(this);
	}

	@Override
	protected void unregister() {
		ContactManager.getInstance().unregister(this);
	}

	@Override
	protected void openDetail(ContactFilterBean item) {
		// getContext returns null once the fragment is detached, so a late tap is ignored rather
		// than launching without a context.
		if (getContext() != null) {
			ServiceContactDetailActivity.startDetail(getContext(), item.id, item.customer_id, true);
		}
	}

	@Override
	protected void search(ContactFilterRequest filterRequest) {
		// The trimmed search text travels with the callback. The cast relies on the request coming
		// from createRequest, which builds a ServiceContactFilterRequest.
		String key = crmSearch.getText().toString().trim();
		ServiceContactDataManager.getInstance().contactFilter((ServiceContactFilterRequest) filterRequest, new ContactFilterCallback(this, key));
	}
}
