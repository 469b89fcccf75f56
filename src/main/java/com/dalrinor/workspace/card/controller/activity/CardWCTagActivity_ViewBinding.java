/*
 * Binds the tag flow layout by id into CardWCTagActivity.tagView and clears it on unbind, throwing
 * if unbind runs twice.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

public class CardWCTagActivity_ViewBinding implements Unbinder {
    private CardWCTagActivity target;

    @UiThread
    public CardWCTagActivity_ViewBinding(CardWCTagActivity target, View source) {
        this.target = target;

        // Required lookup: a layout without tag_view fails here.
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardWCTagActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagView = null;
    }
}
