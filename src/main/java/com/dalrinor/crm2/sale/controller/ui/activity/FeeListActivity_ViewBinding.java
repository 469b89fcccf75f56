/*
 * Binds FeeListActivity's toolbar title view: it finds the required view in the source and routes
 * its clicks through FeeListClickListener. unbind drops the target, removes the click listener and
 * releases the view. A second unbind throws IllegalStateException, because target is already null.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FeeListActivity_ViewBinding implements Unbinder {

    private FeeListActivity target;

    private View toolbarTitleView;

    @UiThread
    public FeeListActivity_ViewBinding(final FeeListActivity target, View source) {
        this.target = target;
        // Throws if the layout has no toolbar_title_view; the text names toolbar_title as the
        // method bound to the click.
        View view = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'toolbar_title'");
        this.toolbarTitleView = view;
        view.setOnClickListener(new FeeListClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.toolbarTitleView.setOnClickListener(null);
            this.toolbarTitleView = null;
        }
    }
}
