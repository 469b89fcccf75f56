package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;

/**
 * 获取订单表单数据后初始化fragment
 */
class OrderDetailFormListener implements DMListener<DBForm> {
    final OrderDetailActivity activity;

    OrderDetailFormListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A null form leaves orderType at its previous value, and that value is still passed to the
     * list fragments.
     */
    @Override public void onFinish(DBForm form) {
        if (form != null) activity.orderType = form.getCan_invalid();

        // The error path builds the data and pager the same way but never calls setRelationType on
        // the list fragments.
        activity.initData();
        activity.initViewPager();
        activity.receiveListFragment.setRelationType(activity.orderType);
        activity.invoiceListFragment.setRelationType(activity.orderType);
        activity.refundListFragment.setRelationType(activity.orderType);
    }

    @Override public void onError(String error) {
        activity.initData();
        activity.initViewPager();
    }
}
