/*
 * Stores the fetched WC detail on the activity and, when one is present, starts the customer
 * lookup for it and fills the views.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;

class CardWCDetailCallback implements HttpInterface<WCBean> {

    final CardWCDetailActivity activity;

    CardWCDetailCallback(CardWCDetailActivity activity) {
        this.activity = activity;
    }

    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

    public void onSuccess(WCBean bean) {
        // wcBean is overwritten even with null; in that case neither the lookup nor fillViews
        // runs. A failed request only shows a toast.
        activity.wcBean = bean;
        if (activity.wcBean != null) {
            activity.loadCustomer(activity.wcBean.getCustomer_id());
            activity.fillViews(activity.wcBean);
        }

    }
}
