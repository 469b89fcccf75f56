/*
 * Binds the six child views of a BizChanceView by resource id into its package-private fields and
 * clears them again on unbind. The constructor runs once per bind. unbind may run only once,
 * because it nulls target and a second call throws.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class BizChanceView_ViewBinding implements Unbinder {

    private BizChanceView target;

    @UiThread
    public BizChanceView_ViewBinding(BizChanceView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if an id is absent or the
        // view has another type.
        target.bcRoundProgress = Utils.findRequiredViewAsType(source, R.id.bc_round_progress, "field 'bcRoundProgress'", RoundProgress.class);
        target.tvBcName = Utils.findRequiredViewAsType(source, R.id.tv_bc_name, "field 'tvBcName'", TextView.class);
        target.tvBcCustomer = Utils.findRequiredViewAsType(source, R.id.tv_bc_customer, "field 'tvBcCustomer'", TextView.class);
        target.tvBcStage = Utils.findRequiredViewAsType(source, R.id.tv_bc_stage, "field 'tvBcStage'", TextView.class);
        target.tvBcDate = Utils.findRequiredViewAsType(source, R.id.tv_bc_date, "field 'tvBcDate'", TextView.class);
        target.tvBcMoney = Utils.findRequiredViewAsType(source, R.id.tv_bc_money, "field 'tvBcMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BizChanceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes any repeated unbind hit the
        // exception above.
        this.target = null;

        target.bcRoundProgress = null;
        target.tvBcName = null;
        target.tvBcCustomer = null;
        target.tvBcStage = null;
        target.tvBcDate = null;
        target.tvBcMoney = null;
    }
}
