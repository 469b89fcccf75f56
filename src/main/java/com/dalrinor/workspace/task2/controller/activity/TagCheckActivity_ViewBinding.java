/*
 * Finds the five views of TagCheckActivity in a source view, stores them in the activity's fields,
 * and sets click listeners on the add and commit buttons. unbind undoes all of this.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class TagCheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private TagCheckActivity target;

    /**
     * Kept so that unbind can remove the click listener from the add button.
     */
    private View tagAddView;
    private View tagCommitView;

    @UiThread
    public TagCheckActivity_ViewBinding(final TagCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing. The description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_tag_add, "field 'tvTagAdd' and method 'onViewClicked'");
        target.tvTagAdd = Utils.castView(view, R.id.tv_tag_add, "field 'tvTagAdd'", TextView.class);
        tagAddView = view;
        view.setOnClickListener(new TagCheckFirstClickAction(this, target));
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.tvTagCount = Utils.findRequiredViewAsType(source, R.id.tv_tag_count, "field 'tvTagCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tag_commit, "field 'tvTagCommit' and method 'onViewClicked'");
        target.tvTagCommit = Utils.castView(view, R.id.tv_tag_commit, "field 'tvTagCommit'", TextView.class);
        tagCommitView = view;
        view.setOnClickListener(new TagCheckSecondClickAction(this, target));
        target.llTagCheck = Utils.findRequiredViewAsType(source, R.id.ll_tag_check, "field 'llTagCheck'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagCheckActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagAdd = null;
        target.rvTag = null;
        target.tvTagCount = null;
        target.tvTagCommit = null;
        target.llTagCheck = null;

        // The listeners are detached so the views no longer hold the binding and, through it, the
        // activity.
        tagAddView.setOnClickListener(null);
        tagAddView = null;
        tagCommitView.setOnClickListener(null);
        tagCommitView = null;
    }
}
