/*
 * Opens the fee detail screen for the row the user taps in the fee search list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.controller.ui.activity.FeeDetailActivity;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;

class FeeItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialogFeeFragment fragment;

    FeeItemClickListener(SearchDialogFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is cast to FeeListBean, so the list must hold
        // only fee rows.
        FeeListBean fee = (FeeListBean) parent.getAdapter().getItem(position);
        FeeDetailActivity.start(fragment.getActivity(), fee.getId(), false);
    }
}
