/*
 * Finds the RecyclerView of the loans menu screen by id, stores it on the activity, and clears it
 * again on unbind.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class LoansMainActivity_ViewBinding implements Unbinder {
    private LoansMainActivity target;

    @UiThread
    public LoansMainActivity_ViewBinding(LoansMainActivity target, View source) {
        this.target = target;

        // Throws if rv_loans_main is missing or is not a RecyclerView.
        target.rvLoansMain = Utils.findRequiredViewAsType(source, R.id.rv_loans_main, "field 'rvLoansMain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoansMainActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoansMain = null;
    }
}
