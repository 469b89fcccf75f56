/*
 * Binds the edit-group row of GroupRelationControlActivity. The constructor finds
 * lly_edit_customer_group, stores it as the activity's LinearLayout field and as llyClickView, and
 * attaches GroupRelationClickListener to it. unbind reverses all of this, clearing the field,
 * removing the listener and dropping both references.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class GroupRelationControlActivity_ViewBinding implements Unbinder {
    private GroupRelationControlActivity target;
    private View llyClickView;

    @UiThread
    public GroupRelationControlActivity_ViewBinding(GroupRelationControlActivity target, View source) {
        this.target = target;
        // Looked up once as a plain View, so the same instance is cast for the field and kept for
        // removing the listener later.
        View view2 = Utils.findRequiredView(source, R.id.lly_edit_customer_group, "field 'llyEditCustomerGroup' and method 'onViewClicked'");
        target.llyEditCustomerGroup = Utils.castView(view2, R.id.lly_edit_customer_group, "field 'llyEditCustomerGroup'", LinearLayout.class);
        this.llyClickView = view2;
        view2.setOnClickListener(new GroupRelationClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRelationControlActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llyEditCustomerGroup = null;
        this.llyClickView.setOnClickListener(null);
        this.llyClickView = null;
    }
}
