/*
 * A select field view that also carries a business id and a customer id for the code that fills
 * it.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormSelectFieldView;

public class FormBusinessFieldView extends FormSelectFieldView {


    private Long bizId;
    private Long customerId;

    public FormBusinessFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    @Override
    public void clear() {
        // clear resets bizId but keeps customerId, so a customer set earlier survives clearing the
        // selection.
        super.clear();
        bizId = null;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }
}
