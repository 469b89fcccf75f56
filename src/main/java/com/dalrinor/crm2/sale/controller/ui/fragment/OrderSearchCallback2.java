/*
 * Applies one page of recycled-order search results to a RecycleSearchOrderFragment. A zero offset
 * marks a fresh search and replaces the list, while any other offset appends a further page. After
 * the adapter is refreshed, the fragment shows either the result list with a count line or the
 * empty view.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderSearchCallback2 extends ResultCallBack<OrderFilterListBean>{

    final long offset;
    final RecycleSearchOrderFragment fragment;

    OrderSearchCallback2(RecycleSearchOrderFragment fragment, long offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onSuccess(OrderFilterListBean data) {

        // Example: offset 0 drops earlier results; a later offset such as 20 keeps them and
        // appends the new page.
        if(offset == 0){
            fragment.orderList.clear();
        }
        fragment.orderList.addAll(data.list);
        fragment.adapter.notifyDataSetChanged();

        // Emptiness is checked on the merged list, so an empty later page still shows the earlier
        // rows.
        if (fragment.orderList.isEmpty()) {
            fragment.tvOrderCount.setText("");
            fragment.ptrlCmSerch.setVisibility(View.GONE);
            fragment.tvOrderCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        }
        else {
            fragment.tvOrderCount.setVisibility(View.VISIBLE);
            // The count comes from the response's total_count, not from the size of orderList.
            fragment.tvOrderCount.setText(fragment.buildTipTitle(fragment.searchType, data.total_count));
            fragment.ptrlCmSerch.setVisibility(View.VISIBLE);
            fragment.llyEmptyViewSearch.setVisibility(View.GONE);
        }
    }
}
