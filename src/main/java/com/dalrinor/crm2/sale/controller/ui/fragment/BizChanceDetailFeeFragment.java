/*
 * Shows the fee list of one business opportunity through the customer fee screen. setupTabs loads
 * the list by bizId with a callback bound to this fragment. Adding from the list is turned off,
 * and the header click goes to a separate add listener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;

public class BizChanceDetailFeeFragment extends CustomerFeeFragment {

    /**
     * Uses the key "BIZ_ID", unlike the "biz_id" key of the sibling fragments; newInstance and
     * readArguments share this constant.
     */
    public static String BIZ_ID = "BIZ_ID";

    long bizId;

    @Override
    protected boolean isAddEnabled() {
        return false;
    }

    @Override
    protected void setupTabs() {
        FeeDataManager.getInstance().getFeeListWithBusinessChance(bizId, new BizChanceFeeCallback(this));
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        bizId = getArguments().getLong(BIZ_ID);
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return new BizChanceFeeAddClickListener(this);
    }

    public static BizChanceDetailFeeFragment newInstance(long customerId, long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, CRMDetailFragment.CustomerType.Normal);
        args.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, customerId);
        args.putLong(BIZ_ID, bizId);
        BizChanceDetailFeeFragment fragment = new BizChanceDetailFeeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
