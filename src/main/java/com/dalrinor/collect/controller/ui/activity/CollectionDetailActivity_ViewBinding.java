/*
 * Binds the five header and content views of CollectionDetailActivity's layout into its fields and
 * clears them on unbind. The constructor fails at once if any id is missing or has the wrong type,
 * and a second unbind throws.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
    private CollectionDetailActivity target;

    /**
     * Runs on the UI thread; icon is stored as a plain View, and the other four are checked
     * against their declared classes.
     */
    @UiThread
    public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.collect_time = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'collect_time'", TextView.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
        target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes any later unbind fail the null check.
        this.target = null;

        target.icon = null;
        target.name = null;
        target.collect_time = null;
        target.content_layout = null;
        target.message_time = null;
    }
}
