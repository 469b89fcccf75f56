/*
 * Opens the fee creation screen when the header of an order's fee list is tapped. The customer-id
 * extra carries the fragment's sourceOrderId, and the fragment's orderId goes under
 * EXTRA_ORDER_ID.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeAddActivity;

class FeeAddHeadClickListener implements CustomerDetailHeadType.OnClickHeaderListener {
    final OrderDetailFeeListFragment orderFeeFragment;

    FeeAddHeadClickListener(OrderDetailFeeListFragment orderFeeFragment1) {
        this.orderFeeFragment = orderFeeFragment1;
    }

    @Override
    public void onClickHead(View view) {
        Intent intent = new Intent(orderFeeFragment.getActivity(), FeeAddActivity.class);
        intent.putExtra(FeeAddActivity.EXTRA_CUSTOMER_ID, orderFeeFragment.sourceOrderId);
        intent.putExtra(FeeAddActivity.EXTRA_ORDER_ID, orderFeeFragment.orderId);
        // Both getActivity calls need the fragment to be attached to an activity when the header
        // is tapped.
        orderFeeFragment.getActivity().startActivity(intent);
    }
}
