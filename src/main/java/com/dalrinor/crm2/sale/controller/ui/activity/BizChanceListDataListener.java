/*
 * Takes a Boolean from a database query and uses it to build the business-chance scope group list.
 * When the value is false, a saved group id of 3 falls back to 1 before the list is built, and the
 * entry at index 2 is dropped afterwards. The first selected entry then sets the current group and
 * the title, and the list is loaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

class BizChanceListDataListener implements DMListener<Boolean> {
    final BizChanceListActivity activity;

    BizChanceListDataListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        // Must happen before getBusinessScopeItems, because the saved id is what that call
        // receives.
        if (!aBoolean && activity.savedGroupId == 3) {
            activity.savedGroupId = 1;
        }
        activity.groupList = SaleMenuUtils.getBusinessScopeItems(activity.savedGroupId);
        if (!aBoolean) {
            // Removes by index, not by value, so the built list needs at least three entries; a
            // shorter list throws IndexOutOfBoundsException.
            activity.groupList.remove(2);
        }
        // The first selected item becomes the current group and the title
        for (int i = 0; i < activity.groupList.size(); i++) {
            if (activity.groupList.get(i).selected) {
                activity.nowItem = activity.groupList.get(i);
                activity.setTitle(activity.groupList.get(i).name);
                break;
            }
        }
        // If no item is selected, nowItem keeps its previous value.
        activity.loadList(false);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
