/*
 * Debounced click handler bound to the quick-add popup's background mask, so tapping the mask
 * closes the popup through close().
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaskCloseListener extends DebouncingOnClickListener {
    final PopQuickAddView_ViewBinding binding;
    final PopQuickAddView view;

    MaskCloseListener(PopQuickAddView_ViewBinding binding, PopQuickAddView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.close();
    }
}
