/*
 * Recover-button handler for a contact recycle row. It sends the captured model's recycle_id, not
 * the model itself, to the owner's commonListener.onSuccess, and does nothing when that listener
 * is null.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;

class ContactRecycleRecoverClickListener implements View.OnClickListener {
    final ContactRecycleItemType owner;
    final ContactModel4Recycle recycle;

    ContactRecycleRecoverClickListener(ContactRecycleItemType owner, ContactModel4Recycle recycle) {
        this.owner = owner;
        this.recycle = recycle;
    }

    @Override
    public void onClick(View view) {
        if (owner.commonListener != null) {
            owner.commonListener.onSuccess(recycle.recycle_id);
        }
    }
}
