/*
 * Binds the empty-state text and layout of PermissionCardMessageSettingActivity by id and nulls
 * them on unbind. showCardSettingOrEmpty reads both, so binding has to happen before it runs.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PermissionCardMessageSettingActivity_ViewBinding implements Unbinder {
    private PermissionCardMessageSettingActivity target;

    @UiThread
    public PermissionCardMessageSettingActivity_ViewBinding(PermissionCardMessageSettingActivity target, View source) {
        this.target = target;

        // If either view is missing from the source view or has the wrong class, the lookup
        // throws.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionCardMessageSettingActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
        target.llEmpty = null;
    }
}
