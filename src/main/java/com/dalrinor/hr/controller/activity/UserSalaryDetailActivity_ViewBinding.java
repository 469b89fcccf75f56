/*
 * Binds the salary detail activity's container, revoked layout, icon and message views by id when
 * constructed, and clears those fields again on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails during construction.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class UserSalaryDetailActivity_ViewBinding implements Unbinder {
    private UserSalaryDetailActivity activity;

    @UiThread
    public UserSalaryDetailActivity_ViewBinding(UserSalaryDetailActivity activity, View source) {
        this.activity = activity;
        activity.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_wages_container, "field 'flContainer'", FrameLayout.class);
        activity.lyRevoked = Utils.findRequiredViewAsType(source, R.id.revoke_view, "field 'lyRevoked'", LinearLayout.class);
        activity.ivIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'ivIcon'", ImageView.class);
        activity.tvMsg = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSalaryDetailActivity activity = this.activity;
        // A second unbind finds the activity reference already cleared and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first marks this binding as spent, and the nulled view fields
            // stop the activity from holding the views.
            this.activity = null;
            activity.flContainer = null;
            activity.lyRevoked = null;
            activity.ivIcon = null;
            activity.tvMsg = null;
            return;
        }
    }
}
