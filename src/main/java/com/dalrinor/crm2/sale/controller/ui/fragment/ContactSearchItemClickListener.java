/*
 * Opens the detail for a tapped row in the contact search list. The item at the clicked position
 * is read from the adapter, cast to ContactFilterBean and passed to the fragment's openDetail.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;

class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialogContactFragment searchFragment;

    ContactSearchItemClickListener(SearchDialogContactFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter, not from contactList, so it matches exactly what the
        // tapped row shows.
        final ContactFilterBean contactModel = (ContactFilterBean) adapterView.getAdapter().getItem(i);
        searchFragment.openDetail(contactModel);
    }
}
