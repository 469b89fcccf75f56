/*
 * Binds a CRMContactWithCustomerView's five fields by id and attaches click listeners to the
 * customer-name text and the ivWeChat image. Those two views are also kept in fields of the
 * binding itself, so unbind can detach the listeners after clearing the target's fields.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMContactWithCustomerView_ViewBinding implements Unbinder {

    private CRMContactWithCustomerView target;
    private View  tvCustomerNameView;
    private View  ivWeChatView;

    @UiThread
    public CRMContactWithCustomerView_ViewBinding(final CRMContactWithCustomerView target, View source) {
        this.target = target;
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", LinearLayout.class);
        target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
        // findRequiredView returns a plain View, so castView checks and converts it afterwards.
        // The raw reference is kept for unbind.
        tvCustomerNameView = Utils.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName' and method 'onViewClicked'");
        target.tvCustomerName = Utils.castView(tvCustomerNameView, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        // Each listener is given this binding and the target view.
        tvCustomerNameView.setOnClickListener(
                new CRMContactWithCustomerClickListener(this, target
                )
        );
        ivWeChatView = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWeChat' and method 'onViewClicked'");
        target.ivWeChat = Utils.castView(ivWeChatView, R.id.iv_wechat, "field 'ivWeChat'", ImageView.class);
        ivWeChatView.setOnClickListener(
                new CRMContactViewClickListener(this, target
                )
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        CRMContactWithCustomerView target = this.target;
        // A repeated unbind throws here, before tvCustomerNameView, already null, could be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContactName = null;
        target.layoutTags = null;
        target.tvContactMobile = null;
        target.tvCustomerName = null;
        target.ivWeChat = null;

        // Detaching removes from the child views the listener objects built with this binding and
        // the target.
        tvCustomerNameView.setOnClickListener(null);
        tvCustomerNameView = null;
        ivWeChatView.setOnClickListener(null);
        ivWeChatView = null;
    }
}
