/*
 * Binds and clears RemindDateCheckActivity's rvList. The constructor finds the RecyclerView with
 * id rv_list in the given view and stores it, and unbind nulls it and the stored target.
 */
package com.dalrinor.remind.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class RemindDateCheckActivity_ViewBinding implements Unbinder {
    private RemindDateCheckActivity target;

    @UiThread
    public RemindDateCheckActivity_ViewBinding(RemindDateCheckActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout without rv_list cannot bind.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindDateCheckActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
