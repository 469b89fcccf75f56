/*
 * Attaches the thirteen child views of a CRMOrderView to its package-private fields by resource id
 * and releases them on unbind. Construction binds everything at once from the given source. unbind
 * nulls the binding's own target reference first and then every field, so the view no longer holds
 * its children through these fields.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMOrderView_ViewBinding implements Unbinder {

    private CRMOrderView target;

    @UiThread
    public CRMOrderView_ViewBinding(CRMOrderView target, View source) {
        this.target = target;
        // Every lookup is required. An absent id or a view of another class fails with the quoted
        // field description, leaving later fields unassigned.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.layoutOrderStatusTag = Utils.findRequiredViewAsType(source, R.id.layout_order_status_tag, "field 'layoutOrderStatusTag'", LinearLayout.class);
        target.tvOrderCreator = Utils.findRequiredViewAsType(source, R.id.tv_order_creator, "field 'tvOrderCreator'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        // Each label view is bound apart from its value view, and CRMOrderView exposes both
        // through getters.
        target.tvBelongCustomerKey = Utils.findRequiredViewAsType(source, R.id.tv_belong_customer_key, "field 'tvBelongCustomerKey'", TextView.class);
        target.tvBelongCustomer = Utils.findRequiredViewAsType(source, R.id.tv_belong_customer, "field 'tvBelongCustomer'", TextView.class);
        target.tvOrderOwner = Utils.findRequiredViewAsType(source, R.id.tv_order_owner, "field 'tvOrderOwner'", TextView.class);
        target.tvOrderCountKey = Utils.findRequiredViewAsType(source, R.id.tv_order_count_key, "field 'tvOrderCountKey'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvOrderInvoiceCountKey = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_count_key, "field 'tvOrderInvoiceCountKey'", TextView.class);
        target.tvOrderInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_count, "field 'tvOrderInvoiceCount'", TextView.class);
        target.tvOrderOweCountKey = Utils.findRequiredViewAsType(source, R.id.tv_order_owe_count_key, "field 'tvOrderOweCountKey'", TextView.class);
        target.tvOrderOweCount = Utils.findRequiredViewAsType(source, R.id.tv_order_owe_count, "field 'tvOrderOweCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CRMOrderView target = this.target;
        // target doubles as the bound flag: once it is null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.tvOrderNo = null;
        target.layoutOrderStatusTag = null;
        target.tvOrderCreator = null;
        target.tvOrderCreateTime = null;
        target.tvBelongCustomerKey = null;
        target.tvBelongCustomer = null;
        target.tvOrderOwner = null;
        target.tvOrderCountKey = null;
        target.tvOrderCount = null;
        target.tvOrderInvoiceCountKey = null;
        target.tvOrderInvoiceCount = null;
        target.tvOrderOweCountKey = null;
        target.tvOrderOweCount = null;
    }
}
