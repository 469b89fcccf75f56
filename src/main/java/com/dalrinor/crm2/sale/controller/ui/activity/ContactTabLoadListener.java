/*
 * Finishes setting up the contact list once a yes/no answer arrives from a database callback: the
 * answer decides whether the third scope is offered, the scope popup items are rebuilt for the
 * current group, the title follows the selected item, and contacts are loaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

class ContactTabLoadListener implements DMListener<Boolean> {
    final ContactListActivity activity;

    ContactTabLoadListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        // A false answer makes group 3 unavailable, so group 3 falls back to group 1 before the
        // items are built.
        if (!aBoolean && this.activity.groupId == 3) {
            this.activity.groupId = 1;
        }
        ContactListActivity contactListActivity = this.activity;
        contactListActivity.popItems = SaleMenuUtils.getContactScopeItems((int) contactListActivity.groupId);
        if (!aBoolean) {
            // The third entry is removed when the answer is false, matching the fallback above.
            this.activity.popItems.remove(2);
        }
        int i = 0;
        // The title comes from the first selected item; if none is selected the title is left as
        // it was.
        while (i < this.activity.popItems.size()) {
            if (this.activity.popItems.get(i).selected) {
                this.activity.setTitle(this.activity.popItems.get(i).name);
                break;
            }
            i++;
        }
        this.activity.loadContacts(false);
    }

    @Override
    public void onError(String errStr) {
        DatabaseCallbackUtils.notifyError(this, errStr);
    }
}
