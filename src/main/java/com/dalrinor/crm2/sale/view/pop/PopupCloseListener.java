/*
 * Debounced click handler for the quick-add popup's close icon. Accepted clicks call the popup's
 * close(), the same action as the mask and the bottom bar.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PopupCloseListener extends DebouncingOnClickListener {
    final PopQuickAddView_ViewBinding binding;
    final PopQuickAddView view;


    PopupCloseListener(PopQuickAddView_ViewBinding binding, PopQuickAddView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.close();
    }
}
