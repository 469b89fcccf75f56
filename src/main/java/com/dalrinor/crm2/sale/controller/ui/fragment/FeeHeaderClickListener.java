/*
 * Handles a tap on the customer-detail header of the fee tab by opening FeeAddActivity for the
 * fragment's customer, passing customerId under BaseCustomerDetailFragment.CUSTOMER_ID_KEY.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeAddActivity;

class FeeHeaderClickListener implements CustomerDetailHeadType.OnClickHeaderListener {
    final CustomerFeeFragment fragment;

    FeeHeaderClickListener(CustomerFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickHead(View view) {
        Intent intent = new Intent(fragment.getActivity(), FeeAddActivity.class);
        intent.putExtra(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, fragment.customerId);
        // Both getActivity() calls assume the fragment is still attached when the header is
        // tapped.
        fragment.getActivity().startActivity(intent);
    }
}
