/*
 * Drives the customer search box of CRMCustomerList4SelectActivity: after each edit the trimmed
 * text is stored on the activity, given to the select adapter as its keyword, and turned into a
 * filter for a fresh customer load.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CustomerSearchWatcher implements TextWatcher {
    final CRMCustomerList4SelectActivity activity;

    CustomerSearchWatcher(CRMCustomerList4SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchText = s.toString().trim();
        activity.selectAdapter.setKeyword(activity.searchText);
        // Runs on every edit, so each keystroke starts a new load.
        activity.loadCustomers(activity.buildSearchFilter(activity.searchText), false);
    }
}
