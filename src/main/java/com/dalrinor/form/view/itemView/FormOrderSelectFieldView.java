/*
 * A select field that also carries an order id and a data type for its caller. clear resets
 * orderId to null after the base clear but keeps dataType. orderId is null until setOrderId is
 * called, and dataType starts at 0.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormOrderSelectFieldView extends FormSelectFieldView {

    private int dataType;
    private Long orderId;

    public FormOrderSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void clear() {
        super.clear();

        orderId = null;
    }

    public int getDataType() {
        return dataType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setOrderId(Long mOrderId) {
        this.orderId = mOrderId;
    }

}
