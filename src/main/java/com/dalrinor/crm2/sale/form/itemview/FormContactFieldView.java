package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormSelectFieldView;

public class FormContactFieldView extends FormSelectFieldView {

    private Long contactId;
    private Long customerId;

    public FormContactFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
