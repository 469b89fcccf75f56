/*
 * Looks up the name field and the color list of TagCreateActivity in a source view and assigns
 * them to its fields. unbind clears both and can run only once.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class TagCreateActivity_ViewBinding implements Unbinder {
    private TagCreateActivity target;

    @UiThread
    public TagCreateActivity_ViewBinding(TagCreateActivity target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a view of the wrong type fails here with the
        // quoted field name.
        target.etTagTitle = Utils.findRequiredViewAsType(source, R.id.et_tag_title, "field 'etTagTitle'", SearchEditText.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagCreateActivity target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTagTitle = null;
        target.rvTag = null;
    }
}
