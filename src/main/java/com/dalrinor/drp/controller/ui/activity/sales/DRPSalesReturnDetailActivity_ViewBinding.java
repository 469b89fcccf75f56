/*
 * Binds the return detail activity's six view fields to views looked up by id in a source view,
 * and clears them again on unbind. The constructor uses ButterKnife's required lookups, so each id
 * must be present in the layout with a compatible view type, or binding fails.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPBaseView;

public class DRPSalesReturnDetailActivity_ViewBinding implements Unbinder {
    private DRPSalesReturnDetailActivity target;

    @UiThread
    public DRPSalesReturnDetailActivity_ViewBinding(DRPSalesReturnDetailActivity target, View source) {
        this.target = target;

        target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
        target.tv_origin_order_no = Utils.findRequiredViewAsType(source, R.id.tv_origin_order_no, "field 'tv_origin_order_no'", TextView.class);
        target.origin_order_no = Utils.findRequiredViewAsType(source, R.id.origin_order_no, "field 'origin_order_no'", TextView.class);
        target.relative_origin_order = Utils.findRequiredView(source, R.id.relative_origin_order, "field 'relative_origin_order'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DRPSalesReturnDetailActivity target = this.target;
        // Reading and nulling target first means a second unbind throws instead of touching the
        // activity again; after the first unbind, the activity's view fields are all null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drpBaseView = null;
        target.order = null;
        target.customer = null;
        target.tv_origin_order_no = null;
        target.origin_order_no = null;
        target.relative_origin_order = null;
    }
}
