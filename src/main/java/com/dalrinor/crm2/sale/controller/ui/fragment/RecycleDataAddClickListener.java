/*
 * Click handler on RecycleDataDetailFragment that puts the fragment's dataId into a one-element
 * list and passes it to showDeleteConfirm.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecycleDataAddClickListener implements View.OnClickListener {
    final RecycleDataDetailFragment fragment;

    RecycleDataAddClickListener(RecycleDataDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<Long> items = new ArrayList<>();
        items.add(fragment.dataId);
        fragment.showDeleteConfirm(items);
    }
}
