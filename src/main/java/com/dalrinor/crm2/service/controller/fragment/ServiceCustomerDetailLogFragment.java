/*
 * Change-log tab of a service customer. It registers with five service data managers (customer,
 * activity, contact, execution and order). It also asks the base log fragment to use the SERVICE
 * filter type and layout type 2.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailLogFilterType;
import com.dalrinor.crm2.sale.controller.ui.fragment.BaseCustomerDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerDetailLogFragment;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceCustomerDetailLogFragment extends CustomerDetailLogFragment {

    /**
     * Unlike the other service tabs, it stores only the customer id, with no customer type, and
     * returns the base type.
     */
    public static CustomerDetailLogFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, id);
        ServiceCustomerDetailLogFragment fragment = new ServiceCustomerDetailLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CustomerDetailLogFilterType.FilterType setupTabs() {
        return CustomerDetailLogFilterType.FilterType.SERVICE;
    }

    @Override
    protected void register() {
        // Every manager registered here must also be unregistered in unregister2, keeping the same
        // set of five, or the fragment stays registered with it.
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceActiveDataManager.getInstance().register(this);
        ServiceContactDataManager.getInstance().register(this);
        ServiceExecutionDataManager.getInstance().register(this);
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceActiveDataManager.getInstance().unregister(this);
        ServiceContactDataManager.getInstance().unregister(this);
        ServiceExecutionDataManager.getInstance().unregister(this);
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }
}
