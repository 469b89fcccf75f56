/*
 * Finds the required toolbar_title_view in the source view, points its clicks at a
 * RecycleBinClickListener holding this binding and the activity, and clears both in unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class RecycleBinListActivity_ViewBinding implements Unbinder {

    private RecycleBinListActivity target;

    private View toolbarTitleView;

    @UiThread
    public RecycleBinListActivity_ViewBinding(final RecycleBinListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'toolbar_title'");
        toolbarTitleView = view;
        view.setOnClickListener(new RecycleBinClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
    }

}
