/*
 * Butter Knife binding that looks up the content frame and empty view in the given root view,
 * assigns them to the activity's fields, and clears them again on unbind.
 */
package com.dalrinor.core.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;

public class WebViewWithTabBaseActivity_ViewBinding implements Unbinder {

    private WebViewWithTabBaseActivity target;

    @UiThread
    public WebViewWithTabBaseActivity_ViewBinding(WebViewWithTabBaseActivity target, View sourceView) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or it is of another type, naming
        // the field in the message.
        target.flContent = Utils.findRequiredViewAsType(sourceView, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(sourceView, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewWithTabBaseActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.emptyView = null;
    }
}
