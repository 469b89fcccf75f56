/*
 * Connects a CRMContactView's five fields to views found by id in the given source and nulls them
 * on unbind, which works only once per binding.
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

public class CRMContactView_ViewBinding implements Unbinder {

    private CRMContactView target;

    @UiThread
    public CRMContactView_ViewBinding(CRMContactView target, View source) {
        this.target = target;

        target.tv_crm2_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_crm2_contact_name, "field 'tv_crm2_contact_name'", TextView.class);
        // Field and id names differ here: tv_crm_extras_key_1 takes tv_crm_contact_value1, and
        // tv_crm_extras_value_1 takes tv_crm_contact_value2. setModel fills tv_crm_extras_value_1
        // with the mobile number.
        target.tv_crm_extras_key_1 = Utils.findRequiredViewAsType(source, R.id.tv_crm_contact_value1, "field 'tv_crm_extras_key_1'", TextView.class);
        target.tv_crm_extras_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_crm_contact_value2, "field 'tv_crm_extras_value_1'", TextView.class);
        target.ll_crm2_contact_tags = Utils.findRequiredViewAsType(source, R.id.ll_crm2_contact_tags, "field 'll_crm2_contact_tags'", LinearLayout.class);
        // Each lookup fails with its quoted description when the id is missing or the view is not
        // of the given class.
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CRMContactView target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_crm2_contact_name = null;
        target.tv_crm_extras_key_1 = null;
        target.tv_crm_extras_value_1 = null;
        target.ll_crm2_contact_tags = null;
        target.ivWechat = null;
    }
}
