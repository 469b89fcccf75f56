/*
 * Handles a sales-detail response for the DRP product picker. On a result it hides the empty view,
 * narrows the returned products by the activity's filter list, lets
 * ProductDrpSelectActivity.prepareProducts apply the captured selection and sort condition, and
 * shows them with the captured base list. On a message it toasts the text and sets the empty view
 * up for a retry.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.util.ProductFilter;

import java.util.HashSet;
import java.util.List;

class DrpSalesDetailCallback extends Callback2<DRPSalesDetailBean> {
    final ProductDrpSelectActivity activity;
    final boolean flag;
    /**
     * Selected ids, sort condition and base list are handed in when the callback is built and
     * passed on unchanged to prepareProducts and showProducts.
     */
    final HashSet selectedIds;
    final ConditionSoreModel condition;
    final List baseList;

    DrpSalesDetailCallback(ProductDrpSelectActivity activity, boolean flag, HashSet selectedIds, ConditionSoreModel condition, List baseList) {
        this.activity = activity;
        this.flag = flag;
        this.selectedIds = selectedIds;
        this.condition = condition;
        this.baseList = baseList;
    }

    @Override
    public void onResult(DRPSalesDetailBean salesDetailBean) {
        activity.hideEmptyView();

        List<DRPProductBean> list = salesDetailBean.getProduct_list();

        // An empty filter list skips filtering, so every returned product is kept.
        if (activity.filterList.size() > 0) {
            list = ProductFilter.filterDrpProducts(list, activity.filterList);
        }

        // Preparation runs on the list before showProducts, so the displayed items already carry
        // the selection and sort state.
        ProductDrpSelectActivity.prepareProducts(activity, list, flag, selectedIds, condition);
        activity.showProducts(list, baseList, flag);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        ToastUtils.showToast(message);

        // Tips are updated before the retry target is set, so the empty view shows the failure
        // state with a retry action.
        activity.emptyView.updateTips();
	    ProductBaseListActivity base = activity;
		// The activity and the method name getData are handed to the empty view for its retry
		// action.
		base.emptyView.setRetryListener(base, "getData");
    }
}
