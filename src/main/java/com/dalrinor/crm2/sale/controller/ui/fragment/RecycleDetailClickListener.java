/*
 * Asks the recycle detail fragment to confirm recovering the one record it shows, and wraps that
 * record's id in a single-item list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecycleDetailClickListener implements View.OnClickListener {

    final RecycleDataDetailFragment fragment;

    RecycleDetailClickListener(RecycleDataDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<Long> ids = new ArrayList<Long>();
        ids.add(fragment.dataId);
        fragment.showRecoverConfirm(ids);
    }
}
