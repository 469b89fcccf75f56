/*
 * Opens the detail screen for a tapped row of the biz chance search results. The customer id and
 * the record id both come from that row's bean.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceDetailActivity;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;

class BizChanceItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialogBizChanceFragment fragment;

    BizChanceItemClickListener(SearchDialogBizChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be BizChanceFilterBean; any other item type throws
        // ClassCastException on this cast.
        BizChanceFilterBean bean = (BizChanceFilterBean) parent.getAdapter().getItem(position);
        BizChanceDetailActivity.start(fragment.getActivity(), bean.getCustomer_id(), bean.getId());
    }
}
