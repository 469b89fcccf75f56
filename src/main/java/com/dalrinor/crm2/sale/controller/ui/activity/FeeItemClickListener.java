/*
 * Opens the fee detail screen for a tapped fee list row, passing the bean's id and a false flag;
 * the position is unused.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;

class FeeItemClickListener implements BaseItemViewType.OnItemViewClickListener<FeeListBean> {
    final FeeListActivity activity;

    FeeItemClickListener(FeeListActivity feeListActivity) {
        this.activity = feeListActivity;
    }

    @Override
    public void OnItemViewClick(FeeListBean t, int position) {
        FeeDetailActivity.start(this.activity, t.getId(), false);
    }
}
