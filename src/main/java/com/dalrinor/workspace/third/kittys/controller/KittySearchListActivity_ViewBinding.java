/*
 * Binds the search list activity's view fields to views found by id under a source view, and
 * clears them again on unbind. Each lookup casts the view to the field's type.
 * findRequiredViewAsType fails when an id is missing or has another type, naming the field in its
 * message. unbind works once; a second call throws IllegalStateException.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class KittySearchListActivity_ViewBinding implements Unbinder {
    private KittySearchListActivity target;

    /**
     * Must run on the UI thread. The activity's view fields stay null until this constructor has
     * run.
     */
    @UiThread
    public KittySearchListActivity_ViewBinding(KittySearchListActivity target, View source) {
        this.target = target;

        target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", FrameLayout.class);
        target.et_finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'et_finish'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.cvKitty = Utils.findRequiredViewAsType(source, R.id.cv_kitty, "field 'cvKitty'", ConditionView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.over_scroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
        target.bottomCheckBox = Utils.findRequiredViewAsType(source, R.id.bottom_checkBox, "field 'bottomCheckBox'", CheckBox.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.editDel = Utils.findRequiredViewAsType(source, R.id.edit_del, "field 'editDel'", TextView.class);
        target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        KittySearchListActivity target = this.target;
        // The target is dropped before the fields are cleared, so a repeated call fails here
        // without touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchParent = null;
        target.et_finish = null;
        target.search = null;
        target.cvKitty = null;
        target.recyclerView = null;
        target.overScrollLayout = null;
        target.bottomCheckBox = null;
        target.tvSelectCount = null;
        target.tvConfirm = null;
        target.emptyView = null;
        target.editDel = null;
        target.ivSearchBack = null;
        target.llTop = null;
    }
}
