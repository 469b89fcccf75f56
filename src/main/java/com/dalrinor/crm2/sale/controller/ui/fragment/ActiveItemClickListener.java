/*
 * Opens the detail screen for a tapped activity row, choosing the sales or service detail activity
 * from the owning fragment's listStyle; any other style value opens nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMActiveDetailActivity;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveDetailActivity;

class ActiveItemClickListener implements CustomerDetailBaseType.OnItemHoldViewClickListener {

    final CustomerActiveFragment fragment;

    ActiveItemClickListener(CustomerActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(Object item, int position) {
            // A null item passes the cast and is then skipped; a non-null item of another type
            // throws ClassCastException here.
            FollowedModel model = (FollowedModel) item;
            if (model != null) {
                // 1: 销售动态详情, 2: 服务动态详情
                if (fragment.listStyle == 1) {
                    // Only the sales screen receives the fragment's isFirstLoad flag; the service
                    // screen below always gets false.
                    CRMActiveDetailActivity.start(fragment.getContext(), model.id, fragment.isFirstLoad);
                }
                if (fragment.listStyle == 2) {
                    ServiceActiveDetailActivity.start(fragment.getContext(), model.id, false);
                }
            }
    }
}
