/*
 * Looks up the condition bar, empty view, recycler view and pull layout by id and stores them in
 * CardConditionListActivity's fields. Each lookup fails with the quoted field name if the view is
 * missing or of another type. unbind nulls the four fields and clears the target, so a second
 * unbind throws.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class CardConditionListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private CardConditionListActivity target;

    @UiThread
    public CardConditionListActivity_ViewBinding(CardConditionListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and checks its class, so a wrong view type in
        // the layout fails here.
        target.conditionView = Utils.findRequiredViewAsType(source, R.id.conditionView, "field 'conditionView'", ConditionView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.recyclerListView = Utils.findRequiredViewAsType(source, R.id.rv_card_form_list, "field 'recyclerListView'", RecyclerView.class);
        target.plCardForm = Utils.findRequiredViewAsType(source, R.id.pl_card_form, "field 'plCardForm'", PullLayoutView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardConditionListActivity target = this.target;
        // The target is cleared before the fields, so any later call is rejected even though the
        // fields are still being nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conditionView = null;
        target.emptyView = null;
        target.recyclerListView = null;
        target.plCardForm = null;
    }
}
