/*
 * A second debounced click handler for the work-method chooser popup. Like the close listener,
 * each accepted click ends in the popup's close().
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseWorkMethodDismissListener extends DebouncingOnClickListener {
    final PopChooseWorkMethodView_ViewBinding binding;
    final PopChooseWorkMethodView view;

    ChooseWorkMethodDismissListener(PopChooseWorkMethodView_ViewBinding binding, PopChooseWorkMethodView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // this.view is the popup; the parameter named view is the clicked widget.
        this.view.close();
    }
}
