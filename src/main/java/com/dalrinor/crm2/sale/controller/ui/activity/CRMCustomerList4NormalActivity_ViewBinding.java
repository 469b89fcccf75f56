/*
 * Binds the normal customer list's three action layouts (add group, change owner, delete
 * customer), their icons and labels, and the toolbar title onto the activity's fields and click
 * handlers. It adds these on top of the base toggle activity's bindings. The constructor lets the
 * superclass bind first. Then it looks up each required view, casts it to its type, and keeps the
 * clickable ones here so it can attach listeners that reach the activity. unbind undoes this in
 * the same spirit: it nulls the activity fields and detaches every listener before handing over to
 * the superclass.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMCustomerList4NormalActivity_ViewBinding extends CRMCustomerBaseToggleActivity_ViewBinding {
    /**
     * Target of the binding. It is set to null by unbind, which marks the binding as released and
     * makes a second unbind throw.
     */
    private CRMCustomerList4NormalActivity activity;
    /**
     * The four clickable views are kept only so unbind can detach their listeners later.
     */
    private View addGroupClickView;
    private View changeOwnerClickView;
    private View deleteClickView;
    private View titleClickView;

    @UiThread
    public CRMCustomerList4NormalActivity_ViewBinding(CRMCustomerList4NormalActivity activity, View view) {
        // The base toggle activity's views are bound before this subclass adds its own.
        super(activity, view);
        this.activity = activity;
        // findRequiredView throws if the id is absent from the layout. The description string only
        // names the field and method for that error message.
        View view2 = Utils.findRequiredView(view, R.id.layout_group_operate, "field 'layoutAddGroup' and method 'onAddGroup'");
        // castView checks that the found view really is a RelativeLayout before it is stored on
        // the activity.
        activity.layoutAddGroup = Utils.castView(view2, R.id.layout_group_operate, "field 'layoutAddGroup'", RelativeLayout.class);
        this.addGroupClickView = view2;
        view2.setOnClickListener(new CustomerAddGroupClickAction(this, activity));
        view2 = Utils.findRequiredView(view, R.id.layout_change_customer_owner, "field 'layoutChangeCustomerOwner' and method 'onChangeCustomerOwner'");
        activity.layoutChangeCustomerOwner = Utils.castView(view2, R.id.layout_change_customer_owner, "field 'layoutChangeCustomerOwner'", RelativeLayout.class);
        this.changeOwnerClickView = view2;
        view2.setOnClickListener(new ChangeOwnerClickListener(this, activity));
        view2 = Utils.findRequiredView(view, R.id.layout_delete_customer, "field 'layoutDeleteCustomer' and method 'onDeleteCustomer'");
        activity.layoutDeleteCustomer = Utils.castView(view2, R.id.layout_delete_customer, "field 'layoutDeleteCustomer'", RelativeLayout.class);
        this.deleteClickView = view2;
        view2.setOnClickListener(new DeleteCustomerClickListener(this, activity));
        // These icons and labels get no listener, so they are assigned directly and not kept in
        // this binding.
        activity.ivAddIcon = Utils.findRequiredViewAsType(view, R.id.iv_group_operate, "field 'ivAddIcon'", ImageView.class);
        activity.ivChangeCustomerOwner = Utils.findRequiredViewAsType(view, R.id.iv_change_customer_owner, "field 'ivChangeCustomerOwner'", ImageView.class);
        activity.ivDeleteCustomer = Utils.findRequiredViewAsType(view, R.id.iv_delete_customer, "field 'ivDeleteCustomer'", ImageView.class);
        activity.tvGroupOperate = Utils.findRequiredViewAsType(view, R.id.tv_group_operate, "field 'tvGroupOperate'", TextView.class);
        activity.tvChangeCustomerOwner = Utils.findRequiredViewAsType(view, R.id.tv_change_customer_owner, "field 'tvChangeCustomerOwner'", TextView.class);
        activity.tvDeleteCustomer = Utils.findRequiredViewAsType(view, R.id.tv_delete_customer, "field 'tvDeleteCustomer'", TextView.class);
        // The view parameter is reused for the title view, so this lookup must stay last: after
        // it, the root is no longer reachable through that name.
        view = Utils.findRequiredView(view, R.id.toolbar_title_view, "method 'showWindow'");
        this.titleClickView = view;
        view.setOnClickListener(new ShowWindowClickListener(this, activity));
    }

    @Override
    public void unbind() {
        CRMCustomerList4NormalActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The guard is cleared first, so any later unbind call fails fast even if a step below
        // throws.
        this.activity = null;
        activity.layoutAddGroup = null;
        activity.layoutChangeCustomerOwner = null;
        activity.layoutDeleteCustomer = null;
        activity.ivAddIcon = null;
        activity.ivChangeCustomerOwner = null;
        activity.ivDeleteCustomer = null;
        activity.tvGroupOperate = null;
        activity.tvChangeCustomerOwner = null;
        activity.tvDeleteCustomer = null;
        // Listeners are built from this binding and the activity, so detaching them stops the
        // views from holding those references.
        this.addGroupClickView.setOnClickListener(null);
        this.addGroupClickView = null;
        this.changeOwnerClickView.setOnClickListener(null);
        this.changeOwnerClickView = null;
        this.deleteClickView.setOnClickListener(null);
        this.deleteClickView = null;
        this.titleClickView.setOnClickListener(null);
        this.titleClickView = null;
        // The superclass unbinds its own views only after this subclass has released everything it
        // added.
        super.unbind();
    }
}
