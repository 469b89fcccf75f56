/*
 * Passes the wechat id chosen in the search dialog straight to the select-list activity's
 * finishWithUser, reaching the activity through the menu listener's field.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.workspace.card.controller.fragment.WCUserSearchDialogFragment;

class WCUserSearchSelectListener implements WCUserSearchDialogFragment.onItemSelectListener {
    private final WCSearchMenuItemListener outer;

    WCUserSearchSelectListener(WCSearchMenuItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void OnItemViewClick(long wechatId) {
        outer.activity.finishWithUser(wechatId);
    }
}
