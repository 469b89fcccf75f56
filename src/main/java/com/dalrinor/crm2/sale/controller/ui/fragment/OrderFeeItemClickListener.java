/*
 * Opens the detail screen for a tapped fee in an order's fee list. The fee's id and the fragment's
 * readOnly flag are passed on, so the detail screen opens in the same read-only mode as the list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeDetailActivity;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;

class OrderFeeItemClickListener implements BaseItemViewType.OnItemViewClickListener<FeeListBean>{
    final OrderDetailFeeListFragment orderFeeFragment;

    OrderFeeItemClickListener(OrderDetailFeeListFragment orderFeeFragment1) {
        this.orderFeeFragment = orderFeeFragment1;
    }

    @Override
    public void OnItemViewClick(FeeListBean feeListBean, int index) {
        FeeDetailActivity.start(orderFeeFragment.getActivity(), feeListBean.getId(), orderFeeFragment.readOnly);
    }
}
