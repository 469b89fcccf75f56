/*
 * Switches a customer detail fragment between its sale and service views when a tab is checked.
 * The tab's value becomes listStyle and the matching load runs.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerTabType;

class CustomerTabListener implements CustomerTabType.OnCheckTabListener {
    final BaseCustomerDetailFragment fragment;

    CustomerTabListener(BaseCustomerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaleChecked(int sale) {
        // isLoading stays set after the sale tab is picked, so checking it again is ignored until
        // the service tab clears the flag.
        if(fragment.isLoading)
            return;
        fragment.listStyle = sale;
        fragment.onPreLoad();
        fragment.isLoading = true;
        fragment.isRefreshing = false;
    }

    @Override
    public void onServiceChecked(int service) {
        // The same guard applies the other way: a repeat service check does nothing until a sale
        // check resets isRefreshing.
        if(fragment.isRefreshing)
            return;
        fragment.listStyle = service;
        fragment.onPostLoad();
        fragment.isRefreshing = true;
        fragment.isLoading = false;
    }
}
