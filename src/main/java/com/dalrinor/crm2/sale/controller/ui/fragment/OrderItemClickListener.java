/*
 * Opens the order detail screen for a tapped search result. The row's item is read from the list's
 * own adapter, cast to an order bean, and its id is passed with the fragment's activity.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;

/**
 * 搜索结果Item点击
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final SearchDialogOrderFragment fragment;

    OrderItemClickListener(SearchDialogOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are expected to be OrderSingleBean; a different item type fails at
        // this cast.
        OrderSingleBean orderBean = (OrderSingleBean) parent.getAdapter().getItem(position);
        OrderDetailActivity.start(fragment.getActivity(), orderBean.getId());
    }
}
