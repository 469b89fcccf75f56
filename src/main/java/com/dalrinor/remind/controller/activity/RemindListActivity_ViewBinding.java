/*
 * Binds RemindListActivity's three view fields, the recycler view, the overscroll layout and the
 * empty view, by id from the given root view, and clears them along with its target reference on
 * unbind.
 */
package com.dalrinor.remind.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;

public class RemindListActivity_ViewBinding implements Unbinder {
    private RemindListActivity target;

    @UiThread
    public RemindListActivity_ViewBinding(RemindListActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing from the layout or its view has the wrong type,
        // so the layout must contain all three.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.overscrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overscrollLayout'", OverScrollLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindListActivity target = this.target;
        // Unbind works once: target is nulled right after this check, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.recyclerView = null;
        target.overscrollLayout = null;
        target.emptyView = null;
    }
}
