/*
 * Connects CustomerView's package-visible view fields to the inflated layout. The constructor
 * finds each of six ids under source, checks its type and stores it on the target, and unbind
 * later nulls the same fields. CustomerView.init reaches this class through ButterKnife.bind,
 * passing the view as both target and source.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CustomerView_ViewBinding implements Unbinder {
    private CustomerView target;

    @UiThread
    public CustomerView_ViewBinding(CustomerView target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field in its message, if the id is absent or the
        // view has a different type.
        target.tv_crm_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_name, "field 'tv_crm_customer_name'", TextView.class);
        target.tv_crm_customer_value1 = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_value1, "field 'tv_crm_customer_value1'", TextView.class);
        target.tv_crm_customer_value2 = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_value2, "field 'tv_crm_customer_value2'", TextView.class);
        target.ll_customer_tags = Utils.findRequiredViewAsType(source, R.id.ll_customer_tags, "field 'll_customer_tags'", LinearLayout.class);
        target.rl_crm_customer_panel = Utils.findRequiredViewAsType(source, R.id.rl_crm_customer_panel, "field 'rl_crm_customer_panel'", RelativeLayout.class);
        target.ll_crm_customer_info = Utils.findRequiredViewAsType(source, R.id.ll_crm_customer_info, "field 'll_crm_customer_info'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerView target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once; target is cleared before the fields so that a repeat call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_crm_customer_name = null;
        target.tv_crm_customer_value1 = null;
        target.tv_crm_customer_value2 = null;
        target.ll_customer_tags = null;
        target.rl_crm_customer_panel = null;
        target.ll_crm_customer_info = null;
    }
}
