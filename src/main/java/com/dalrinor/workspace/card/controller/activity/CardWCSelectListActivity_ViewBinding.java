/*
 * Binds CardWCSelectListActivity's empty view, recycler view and pull layout by id into its
 * fields, and unbind sets them back to null. The lookups are required, so a missing id fails at
 * bind time, and a second unbind throws because target is cleared on the first.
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

public class CardWCSelectListActivity_ViewBinding implements Unbinder {
    private CardWCSelectListActivity target;

    @UiThread
    public CardWCSelectListActivity_ViewBinding(CardWCSelectListActivity target, View source) {
        this.target = target;

        // No click handlers are bound here; the activity wires its own listeners.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.rvCardUser = Utils.findRequiredViewAsType(source, R.id.rv_card_user, "field 'rvCardUser'", RecyclerView.class);
        target.plCardUser = Utils.findRequiredViewAsType(source, R.id.pl_card_user, "field 'plCardUser'", PullLayoutView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardWCSelectListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvCardUser = null;
        target.plCardUser = null;
    }
}
