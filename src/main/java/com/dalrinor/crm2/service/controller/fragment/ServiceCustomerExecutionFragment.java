/*
 * Customer execution tab for the service side, built on CustomerExecutionFragment. It registers
 * with ServiceExecutionDataManager, supplies a ServiceExecutionLoader and sets form class id 21 on
 * the header filter. It also fixes several base switches: database loading off, service filter on,
 * auto load off and layout type 2. Execution visibility is allowed only for config values 0 or 3.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.ui.fragment.BaseCustomerDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerExecutionFragment;
import com.dalrinor.crm2.sale.model.loader.ExecutionLoader;
import com.dalrinor.crm2.sale.model.loader.ServiceExecutionLoader;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.general.model.UserConfigDataManager;

public class ServiceCustomerExecutionFragment extends CustomerExecutionFragment {
    public static ServiceCustomerExecutionFragment newInstance(long customerId) {
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    /**
     * Stores the customer type and id in the arguments under the base class's keys; the
     * one-argument form passes Normal.
     */
    public static ServiceCustomerExecutionFragment newInstance(CRMDetailFragment.CustomerType type, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, type);
        bundle.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, id);
        ServiceCustomerExecutionFragment fragment = new ServiceCustomerExecutionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void register() {
        ServiceExecutionDataManager.getInstance().register(this);
    }


    @Override
    protected void unregister2() {
        ServiceExecutionDataManager.getInstance().unregister(this);
    }

    @Override
    protected void setupHeader() {
        super.setupHeader();
        // The form class id is set on filterType only after super.setupHeader has run.
        filterType.setFormClassId(21);
    }

    @Override
    public void onThemeHidden(){
        super.onThemeHidden();
    }

    @Override
    protected boolean isDbLoadEnabled() {
        return false;
    }

    @Override
    protected boolean isServiceFilterEnabled(){
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected ExecutionLoader toggleFacePanel() {
        // Returns a new ServiceExecutionLoader bound to this fragment on each call.
        return new ServiceExecutionLoader(this);
    }


    @Override
    protected boolean isExecutionVisible() {
        // Returns true only for execution-visibility values 0 or 3.
        int visible = UserConfigDataManager.getInstance().getExecutionVisible();
        return visible == 0 || visible == 3;
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }
}
