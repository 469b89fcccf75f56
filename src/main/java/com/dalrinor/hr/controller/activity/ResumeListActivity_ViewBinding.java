/*
 * Binds the three views of the resume list layout to ResumeListActivity's package-visible fields
 * and sets them back to null on unbind, in ButterKnife's binder form. The constructor fails if a
 * view is missing or has the wrong type, and unbind works only once per binding.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.swipemenu.SwipeMenuRecyclerView;

public class ResumeListActivity_ViewBinding implements Unbinder {
    private ResumeListActivity target;

    @UiThread
    public ResumeListActivity_ViewBinding(ResumeListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view cannot be cast; the
        // quoted field name is used in that error message.
        target.rvResume = Utils.findRequiredViewAsType(source, R.id.rv_resume, "field 'rvResume'", SwipeMenuRecyclerView.class);
        target.overLayout = Utils.findRequiredViewAsType(source, R.id.overLayout, "field 'overLayout'", OverScrollLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeListActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws here instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvResume = null;
        target.overLayout = null;
        target.emptyView = null;
    }
}
