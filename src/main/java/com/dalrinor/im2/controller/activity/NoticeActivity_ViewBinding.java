/*
 * Binds three count TextViews from the given layout into a NoticeActivity's fields and clears them
 * again on unbind. The binding holds the target until unbind, and a second unbind throws
 * IllegalStateException because the target reference is already null.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not
        // a TextView.
        target.tvTotalNo = Utils.findRequiredViewAsType(source, R.id.tv_total_no, "field 'tvTotalNo'", TextView.class);
        target.tvOriginNo = Utils.findRequiredViewAsType(source, R.id.tv_origin_no, "field 'tvOriginNo'", TextView.class);
        target.tvActorNo = Utils.findRequiredViewAsType(source, R.id.tv_actor_no, "field 'tvActorNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTotalNo = null;
        target.tvOriginNo = null;
        target.tvActorNo = null;
    }
}
