/*
 * Click handler created by the view binding. It forwards each click to the product activity's
 * onViewClicked, and its debouncing base class drops repeat clicks that arrive in quick
 * succession.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProductClickBinding extends DebouncingOnClickListener {
    final CardMyProductMainActivity_ViewBinding binding;
    final CardMyProductMainActivity activity;

    MyProductClickBinding(CardMyProductMainActivity_ViewBinding binding, CardMyProductMainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, so every view using this handler triggers the same
        // action.
        activity.onViewClicked();
    }
}
