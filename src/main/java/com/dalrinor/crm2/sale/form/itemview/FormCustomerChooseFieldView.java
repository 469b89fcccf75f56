package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormSelectFieldView;

public class FormCustomerChooseFieldView extends FormSelectFieldView {

    private Long customerId;
    private String customerName;

    public FormCustomerChooseFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
