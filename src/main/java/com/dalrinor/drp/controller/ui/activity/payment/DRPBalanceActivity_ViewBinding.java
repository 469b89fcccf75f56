/*
 * Binds DRPBalanceActivity's view fields to views found by id in the given root, and clears them
 * again. The constructor fills every field at once. unbind sets them to null and drops the target,
 * so it can run only once.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DRPBalanceActivity_ViewBinding implements Unbinder {
    private DRPBalanceActivity target;

    @UiThread
    public DRPBalanceActivity_ViewBinding(DRPBalanceActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequired calls throw if the id is missing or has the wrong type, so
        // the layout must contain all six views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.payment_receive = Utils.findRequiredViewAsType(source, R.id.payment_receive, "field 'payment_receive'", TextView.class);
        // pay_ways is bound as a plain View because it is only used as a click target.
        target.pay_ways = Utils.findRequiredView(source, R.id.pay_ways, "field 'pay_ways'");
        target.tv_pay_ways = Utils.findRequiredViewAsType(source, R.id.tv_pay_ways, "field 'tv_pay_ways'", TextView.class);
        target.edit_commont = Utils.findRequiredViewAsType(source, R.id.edit_commont, "field 'edit_commont'", EditText.class);
        target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DRPBalanceActivity target = this.target;
        // A second unbind call fails here, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.payment_receive = null;
        target.pay_ways = null;
        target.tv_pay_ways = null;
        target.edit_commont = null;
        target.total_money = null;
    }
}
