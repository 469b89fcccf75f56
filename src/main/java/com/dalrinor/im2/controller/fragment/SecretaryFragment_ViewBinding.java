/*
 * ButterKnife Unbinder for SecretaryFragment: the constructor looks up the pull-to-refresh frame,
 * the RecyclerView, the empty panel and its text view in the source view and stores them in the
 * fragment's fields, and unbind nulls them again.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;

public class SecretaryFragment_ViewBinding implements Unbinder {
    private SecretaryFragment target;

    @UiThread
    public SecretaryFragment_ViewBinding(SecretaryFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view is of another type, and the quoted
        // text names the field in the error.
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.notify_data_recycler_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notify_data_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyView'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmpty'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SecretaryFragment secretaryFragment = this.target;
        if (secretaryFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of repeating.
        this.target = null;
        secretaryFragment.ptrClassicFrameLayout = null;
        secretaryFragment.recyclerView = null;
        secretaryFragment.emptyView = null;
        secretaryFragment.tvEmpty = null;
    }
}
