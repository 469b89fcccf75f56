/*
 * Opens the detail screen for a tapped contact row through ContactListActivity.openContactDetail.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

class ContactItemViewClickListener implements BaseItemViewType.OnItemViewClickListener {
    final ContactListActivity activity;

    ContactItemViewClickListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    @Override
    public void OnItemViewClick(Object object, int position) {
        // Looks the contact up by position in the activity's items, ignoring the passed object, so
        // the list must match the adapter.
        this.activity.openContactDetail((ContactModel) this.activity.items.get(position));
    }
}
