/*
 * Assigns the swipe-menu list of TagListEditActivity from a source view and fails if the id is
 * missing or has another type. unbind clears the field and throws if it has already run.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeMenuRecyclerView;

public class TagListEditActivity_ViewBinding implements Unbinder {
    private TagListEditActivity target;

    @UiThread
    public TagListEditActivity_ViewBinding(TagListEditActivity target, View source) {
        this.target = target;

        target.srTag = Utils.findRequiredViewAsType(source, R.id.sr_tag, "field 'srTag'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagListEditActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srTag = null;
    }
}
