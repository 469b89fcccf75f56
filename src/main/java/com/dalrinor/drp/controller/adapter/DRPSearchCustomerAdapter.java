/*
 * Builds a mixed search-result list from two row delegates, one CustomerSearchAdapter and one
 * CustomerCategorySearchAdapter. The multi-type adapter draws each data item with whichever
 * registered delegate claims it. setKeyword pushes the same query to both delegates, but it does
 * not notify the adapter, so rows already on screen keep the old highlight until they are rebound.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.drp.controller.adapter.items.CustomerCategorySearchAdapter;
import com.dalrinor.drp.controller.adapter.items.CustomerSearchAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DRPSearchCustomerAdapter extends MultiItemTypeAdapter {
    private final CustomerSearchAdapter nameDelegate;
    private final CustomerCategorySearchAdapter detailDelegate;

    public DRPSearchCustomerAdapter(Context context, List data) {
        super(context, data);

        nameDelegate = new CustomerSearchAdapter();
        addItemViewDelegate(nameDelegate);

        detailDelegate = new CustomerCategorySearchAdapter();
        addItemViewDelegate(detailDelegate);
    }

    public void setKeyword(String keyword) {
        nameDelegate.setKeyword(keyword);
        detailDelegate.setKeyword(keyword);
    }
}
