/*
 * Looks up the two views the loan application screen needs by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class LoansApplicationActivity_ViewBinding implements Unbinder {
    private LoansApplicationActivity target;

    @UiThread
    public LoansApplicationActivity_ViewBinding(LoansApplicationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoansApplicationActivity target = this.target;
        // A second unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.webView = null;
    }
}
