/*
 * Debounced click handler for the contact list toolbar title; each accepted click runs the
 * activity's toolbar_title method, whichever view was clicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarTitleClickListener2 extends DebouncingOnClickListener {
    final ContactListActivity_ViewBinding binding;
    final ContactListActivity activity;

    ToolbarTitleClickListener2(ContactListActivity_ViewBinding contactListActivity_ViewBinding, ContactListActivity contactListActivity) {
        this.binding = contactListActivity_ViewBinding;
        this.activity = contactListActivity;
    }

    @Override
    public void doClick(View view) {
        // The base class ignores a second click until the next frame, so a quick double tap runs
        // toolbar_title once.
        this.activity.toolbar_title();
    }
}
