/*
 * Service-module version of the customer search dialog: requests are ServiceCustomerFilterRequest
 * objects sent through ServiceCustomerDataManager with the inherited filterRequest and
 * filterResultCallback, the open-sea list uses a SecondaryPermissionCustomerFilterAdapter over the
 * shared commonFilterList, and a tapped row opens either a normal or a sea customer detail screen
 * depending on its owner.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.widget.AdapterView;

import com.dalrinor.crm2.sale.controller.adapter.PermissionCustomerFilterAdapter;
import com.dalrinor.crm2.sale.controller.adapter.SecondaryPermissionCustomerFilterAdapter;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogCustomerFragment;
import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.service.controller.activity.ServiceNormalCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceSeaCustomerDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerFilterRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

public class ServiceSearchDialogCustomerFragment extends SearchDialogCustomerFragment {

    @Override
    protected PermissionCustomerFilterAdapter createOpenSeaAdapter() {
        return new SecondaryPermissionCustomerFilterAdapter(getContext(), null, commonFilterList);
    }

    @Override
    protected void requestCustomerFilter() {
        // Both arguments are inherited fields, so the base class builds the request and handles
        // the results.
        ServiceCustomerDataManager.getInstance().customerFilter(filterRequest, filterResultCallback);
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return (parent, view, position, id) -> {
            // The row is read back from the list's own adapter, so the cast needs that adapter to
            // hold CommonFilterBean items.
            CommonFilterBean commonFilterBean = (CommonFilterBean) parent.getAdapter().getItem(position);
            //作为入口跳到自己的详情
            if (commonFilterBean.owner_uid != -1) {
                ServiceNormalCustomerDetailActivity.start3(getActivity(), commonFilterBean.id);
            } else {
                ServiceSeaCustomerDetailActivity.start(getActivity(), commonFilterBean.id);
            }
        };
    }

    @Override
    protected CustomerFilterRequest createFilterRequest() {
        return new ServiceCustomerFilterRequest();
    }

    @Override
    protected void register() {
        // Both managers are registered here and removed together in unregister.
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceContactDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceContactDataManager.getInstance().unregister(this);
    }
}
