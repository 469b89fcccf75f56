/*
 * Binds GroupListActivity's views. The constructor finds rv_group_list in the source view and
 * assigns it to the activity's rvGroupListView, and unbind clears that field and this binder's own
 * target reference.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.rvGroupListView = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListActivity groupListActivity = this.target;
        // A second call to unbind finds target already null and throws.
        if (groupListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            groupListActivity.rvGroupListView = null;
        }
    }
}
