/*
 * Row click handler for the contact recycle bin, with two behaviours chosen by the owner's enabled
 * flag at click time. In selection mode it toggles the tagged model's status and redraws that row;
 * otherwise it forwards the row's model to itemClickListener.onClick.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;

class ContactRecycleItemClickListener implements View.OnClickListener {
    final ContactRecycleItemType owner;
    final int position;
    final ContactModel4Recycle recycle;

    ContactRecycleItemClickListener(ContactRecycleItemType owner, int position, ContactModel4Recycle recycle) {
        this.owner = owner;
        this.position = position;
        this.recycle = recycle;
    }

    @Override
    public void onClick(View view) {
        // In selection mode status flips so that 1 becomes 0 and any other value becomes 1. Only
        // this row is refreshed, and then altListener.onSuccess receives the captured model.
        if (owner.enabled) {
            // The tag is the row's model, set in ContactRecycleItemType.convert; a missing tag or
            // one of another type makes the click do nothing.
            if (view.getTag() != null && (view.getTag() instanceof ContactModel4Recycle)) {
                ContactModel4Recycle cur = (ContactModel4Recycle) view.getTag();
                cur.status = cur.status == 1 ? 0 : 1;
                owner.adapter.notifyItemChanged(position);
                if (owner.altListener != null) {
                    owner.altListener.onSuccess(recycle);
                }
            }
        } else {
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onClick(recycle);
            }
        }
    }
}
