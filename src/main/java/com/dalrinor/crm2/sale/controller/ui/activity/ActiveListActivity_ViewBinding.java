/*
 * Binds ActiveListActivity's views and click handlers. The constructor looks up the delete text
 * view, the toolbar title area and the delete layout. It wires the title to
 * ActiveListTitleClickListener and the delete layout to ActiveListClickListener. unbind clears
 * those references and listeners. A second unbind call throws IllegalStateException because target
 * is already null.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ActiveListActivity_ViewBinding implements Unbinder{

    private ActiveListActivity target;

    private View toolbarTitleView;
    private View deleteLayoutView;

    @UiThread
    public ActiveListActivity_ViewBinding(ActiveListActivity target, View source){
        this.target = target;

        // The description string is what findRequiredViewAsType reports if the view is missing or
        // of the wrong type.
        target.tvActiveDelete = Utils.findRequiredViewAsType(source, R.id.tv_active_delete, "field 'tvActiveDelete'", TextView.class);
        toolbarTitleView = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'toolbar_title'");

        toolbarTitleView.setOnClickListener(new ActiveListTitleClickListener(target));

        deleteLayoutView = Utils.findRequiredView(source, R.id.layout_active_delete, "method 'onViewClicked'");

        deleteLayoutView.setOnClickListener(new ActiveListClickListener(this,target));
    }

    @CallSuper
    @Override
    public void unbind() {
        ActiveListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind fails fast at the
        // check above.
        this.target = null;
        target.tvActiveDelete = null;
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        deleteLayoutView.setOnClickListener(null);
        deleteLayoutView = null;
    }
}
