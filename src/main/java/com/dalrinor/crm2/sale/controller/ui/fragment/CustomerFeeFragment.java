/*
 * Lists one customer's fees and, when allowed, an add-fee row. initListeners, refreshData and both
 * FeeDataManager change callbacks lead to setupTabs, which asks FeeDataManager for the customer's
 * fee list and hands the result to a CustomerFeeFinishCallback. readArguments sets the permission
 * and restriction flags that initViews checks.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.FeeListItemType2;
import com.dalrinor.crm2.sale.interfaces.notify.FeeApproveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class CustomerFeeFragment extends BaseCustomerDetailFragment implements FeeChangeListener, FeeApproveChangeListener{
    protected List<FeeListBean> feeList = new ArrayList<>();
    protected String addFeeText = "添加费用";
    protected FeeListItemType2 adapterType;
    /**
     * True for any non-null customer type other than Normal; it suppresses the add-fee row.
     */
    protected boolean isRestricted = false;
    protected CRMEmptyTypeModel emptyModel;


    public static CustomerFeeFragment newInstance(long customerId) {
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return new FeeItemClickListener2(this);
    }

    /**
     * Fetches the fee list; the callback holds this fragment so the result can reach it.
     */
    protected void setupTabs() {
        FeeDataManager.getInstance().getFeeListWithCustomer(customerId, new CustomerFeeFinishCallback(this));
    }

    @Override
    protected void initViews(View view) {
        // The add row appears only for Normal or null customer types, and only when the 7302
        // permission check passed.
        if (!isRestricted && enableLoading) {
            items.add(addFeeText);
            adapter.notifyDataSetChanged();
        }

        rv_main_list.setAdapter(adapter);
    }

    @Override
    protected void readArguments() {
        // Whatever the superclass sets, enableLoading is overwritten below by the permission
        // check.
        super.readArguments();
        customerType = (CRMDetailFragment.CustomerType) getArguments().getSerializable(CUSTOMER_TYPE_KEY);
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);

        // setup permission
        enableLoading = SalePermissionChecker.hasPermissionForId(7302L);

        if (customerType != null && customerType != CRMDetailFragment.CustomerType.Normal) {
            isRestricted = true;
        }

    }

    @Override
    protected void initListeners() {
        setupTabs();
    }


    @Override
    public void onFeeApproveChange() {
        initListeners();
    }

    /**
     * Any change type triggers a full refetch; the argument is not used.
     */
    @Override
    public void onFeeChange(Type type) {
        initListeners();
    }

    @Override
    protected void register() {
        FeeDataManager.getInstance().register(this);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        adapterType = new FeeListItemType2();
        // isAddEnabled returns false here, so only a subclass override can pass true.
        adapterType.setShowLayout3(isAddEnabled());
        return adapterType;
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return new FeeHeaderClickListener(this);
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        FeeDataManager.getInstance().unregister(this);
    }

    protected boolean isAddEnabled() {
        return false;
    }

    /**
     * Only the type and id go into the arguments; readArguments derives every other flag from them
     * and from permissions.
     */
    public static CustomerFeeFragment newInstance(CRMDetailFragment.CustomerType customerType, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, customerType);
        bundle.putLong(CUSTOMER_ID_KEY, id);

        CustomerFeeFragment instance = new CustomerFeeFragment();
        instance.setArguments(bundle);

        return instance;
    }
}
