/*
 * View binding for the scan result screen. The constructor finds the required result text view in
 * the source view and stores it on the target; unbind clears both references and may run only
 * once.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ScanResultActivity_ViewBinding implements Unbinder {

    private ScanResultActivity a;

    @UiThread
    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        this.a = target;
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanResultActivity target = this.a;
        if (target == null) {
            // A second unbind finds the target already null and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.a = null;
            target.tvResult = null;
        }
    }
}
