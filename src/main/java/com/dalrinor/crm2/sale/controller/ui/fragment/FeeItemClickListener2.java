/*
 * Opens FeeDetailActivity when a fee row is tapped, passing that row's id and the fragment's
 * isRestricted flag; the position argument is not used.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeDetailActivity;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;

class FeeItemClickListener2 implements CustomerDetailBaseType.OnItemHoldViewClickListener<FeeListBean> {
    final CustomerFeeFragment fragment;

    FeeItemClickListener2(CustomerFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(FeeListBean item, int position) {
        FeeDetailActivity.start(fragment.getActivity(), item.getId(), fragment.isRestricted);
    }
}
