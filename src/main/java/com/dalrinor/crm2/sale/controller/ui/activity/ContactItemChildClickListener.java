/*
 * Handles a tap on a child view inside a contact row by passing that contact to
 * ContactListActivity.callContactMobile.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

class ContactItemChildClickListener implements BaseItemViewType.OnItemChildViewClickListener {
    final ContactListActivity activity;

    ContactItemChildClickListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    @Override
    public void OnItemChildViewClick(View view, Object data, int position) {
        // The contact is looked up from the activity's items by position and the data argument is
        // not used, so items must match the displayed rows.
        this.activity.callContactMobile((ContactModel) this.activity.items.get(position));
    }
}
