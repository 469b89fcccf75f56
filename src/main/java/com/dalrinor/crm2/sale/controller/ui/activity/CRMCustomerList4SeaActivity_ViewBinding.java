/*
 * Binds the open sea list's toolbar title so a click reaches the activity through
 * CustomerSeaShowWindowClickListener, which opens the sea picker via showWindow. unbind detaches
 * that listener and throws if called again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMCustomerList4SeaActivity_ViewBinding implements Unbinder {
    private CRMCustomerList4SeaActivity activity;
    private View titleClickView;

    @UiThread
    public CRMCustomerList4SeaActivity_ViewBinding(CRMCustomerList4SeaActivity activity, View view) {
        this.activity = activity;
        // The lookup throws if the layout has no toolbar_title_view.
        view = Utils.findRequiredView(view, R.id.toolbar_title_view, "method 'showWindow'");
        this.titleClickView = view;
        view.setOnClickListener(new CustomerSeaShowWindowClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast instead of detaching twice.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        this.titleClickView.setOnClickListener(null);
        this.titleClickView = null;
    }
}
