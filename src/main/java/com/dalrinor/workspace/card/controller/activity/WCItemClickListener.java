/*
 * Returns the tapped user's wechat id to the select-list activity, which finishes with it. The
 * clicked object must be a WCBean, or the cast throws ClassCastException.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.model.bean.WCBean;

class WCItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    private final CardWCSelectListActivity activity;

    WCItemClickListener(CardWCSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object object, int position) {
        long userId = ((WCBean) object).getWechat_id();
        activity.finishWithUser(userId);
    }
}
