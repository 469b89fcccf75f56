/*
 * Binds BaseBizChanceDetailFragment's recyclerView and overScrollLayout fields to views found by
 * id under a root view, and sets them back to null on unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class BaseBizChanceDetailFragment_ViewBinding implements Unbinder {
    private BaseBizChanceDetailFragment fragment;

    @UiThread
    public BaseBizChanceDetailFragment_ViewBinding(BaseBizChanceDetailFragment frag, View view) {
        this.fragment = frag;
        // If the id is absent or the view is not the given type, findRequiredViewAsType throws
        // IllegalStateException, and the message names the field.
        frag.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        frag.overScrollLayout = Utils.findRequiredViewAsType(view, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBizChanceDetailFragment frag = this.fragment;
        // Unbind works only once. The first call nulls fragment, so a second call takes this
        // branch and throws.
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            frag.recyclerView = null;
            frag.overScrollLayout = null;
        }
    }
}
