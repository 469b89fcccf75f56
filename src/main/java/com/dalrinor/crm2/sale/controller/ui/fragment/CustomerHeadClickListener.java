/*
 * Opens the create-activity flow from the customer detail header, but only while the fragment is
 * attached to an activity.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;

class CustomerHeadClickListener implements CustomerDetailHeadType.OnClickHeaderListener {

    final CustomerActiveFragment fragment;

    CustomerHeadClickListener(CustomerActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickHead(View view) {
        // getActivity() is null once the fragment is detached, so a click at that point does
        // nothing.
        if (fragment.getActivity() != null)
            fragment.openCreateActive();
    }
}
