/*
 * Lists the orders linked to one business opportunity, loading them from the local database by
 * bizId with filtering turned off; the rest of the order list behaviour comes from the customer
 * order screen.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;

public class BizChanceDetailOrderFragment extends CustomerOrderFragment {

    public static String BIZ_ID = "BIZ_ID";

    protected long bizId;

    public static BizChanceDetailOrderFragment newInstance(long customerId, long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, CRMDetailFragment.CustomerType.Normal);
        args.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, customerId);
        args.putLong(BIZ_ID, bizId);
        BizChanceDetailOrderFragment fragment = new BizChanceDetailOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isFilterEnabled() {
        return false;
    }

    @Override
    protected void loadOrdersFromDb() {
        OrderManager.getInstance().loadDBOrderList(bizId, new BizChanceOrderLoadListener(this));
    }

    @Override
    protected void initViews(View rootView) {
        // Does not call super.initViews, so only the adapter is attached here and any list setup
        // in the parent's initViews is skipped.
        rv_main_list.setAdapter(adapter);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        bizId = getArguments().getLong(BIZ_ID);
    }
}
