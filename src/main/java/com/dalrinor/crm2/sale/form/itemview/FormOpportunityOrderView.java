package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormSelectFieldView;

public class FormOpportunityOrderView extends FormSelectFieldView {

    private Long customerId;

    public FormOpportunityOrderView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
