/*
 * Opens the fee creation screen when the header of the business chance fee list is tapped. The
 * fragment's customerId and bizId go in as extras, so the new fee is tied to that business chance.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeAddActivity;

class BizChanceFeeAddClickListener implements CustomerDetailHeadType.OnClickHeaderListener {
    final BizChanceDetailFeeFragment feeFragment;

    BizChanceFeeAddClickListener(BizChanceDetailFeeFragment feeFragment) {
        this.feeFragment = feeFragment;
    }

    @Override
    public void onClickHead(View view) {
        Intent intent = new Intent(feeFragment.getActivity(), FeeAddActivity.class);
        intent.putExtra(FeeAddActivity.EXTRA_CUSTOMER_ID, feeFragment.customerId);
        intent.putExtra(FeeAddActivity.EXTRA_BIZ_ID, feeFragment.bizId);
        // getActivity is called twice, to build the intent and to start it, and both calls need
        // the fragment to be attached to an activity.
        feeFragment.getActivity().startActivity(intent);
    }
}
