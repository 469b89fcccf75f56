/*
 * Sends debounced clicks from the contact search screen to the fragment's onViewClicked. Through
 * ButterKnife's DebouncingOnClickListener, only the first of several clicks within one frame gets
 * through.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchContactViewClick extends DebouncingOnClickListener {
    final SearchDialogContactFragment_ViewBinding binding;
    final SearchDialogContactFragment searchFragment;

    SearchContactViewClick(SearchDialogContactFragment_ViewBinding binding1, SearchDialogContactFragment searchFragment) {
        this.binding = binding1;
        this.searchFragment  = searchFragment;
    }

    @Override
    public void doClick(View view) {
        // onViewClicked gets the clicked view and chooses the action from it.
        searchFragment.onViewClicked(view);
    }
}
