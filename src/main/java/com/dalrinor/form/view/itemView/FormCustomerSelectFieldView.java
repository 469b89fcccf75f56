/*
 * Extends the select field with a customer id, a name and a data type held alongside the
 * selection. clear() runs the parent's clear first, then nulls the id and name. dataType is left
 * unchanged by clear().
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormCustomerSelectFieldView extends FormSelectFieldView {

    private Long customerId;

    private String customerName;

    /**
     * Primitive int, so it reads 0 until setDataType is called and keeps its value across clear().
     */
    private int dataType;

    public FormCustomerSelectFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }


    @Override
    public void clear() {
        super.clear();
        this.customerId = null;
        this.customerName = null;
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

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
