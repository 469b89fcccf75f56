/*
 * Finishes setting up the fee list once the database answers whether project fees exist: it may
 * correct the group id, builds the cost scope menu items for that id, sets the title from the
 * selected item and starts loading fees.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

class FeeListResultListener implements DMListener<Boolean> {
    final FeeListActivity activity;

    FeeListResultListener(FeeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean isHasProjectFee) {
        if (!isHasProjectFee) {
            // Without project fees a group id of 3 is replaced by 1; this runs before the items
            // are built so the menu and its selected entry match the new id.
            if (activity.groupId == 3L) {
                activity.groupId = 1L;
            }
        }
        activity.popItems = SaleMenuUtils.getCostScopeItems(activity.groupId);
        if (!isHasProjectFee) {
            // Without project fees the entry at index 2 is removed from the menu list, so that
            // list must hold at least three items.
            activity.popItems.remove(2);
        }
        // The title comes from the first selected item; if none is selected the title stays as it
        // was.
        for (int i = 0; i < activity.popItems.size(); i++) {
            if (activity.popItems.get(i).selected) {
                activity.setTitle(activity.popItems.get(i).name);
                break;
            }
        }
        activity.loadFees(false);
    }

    @Override
    public void onError(String msg) {
        // Errors are not shown here but forwarded through DatabaseCallbackUtils.notifyError.
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
