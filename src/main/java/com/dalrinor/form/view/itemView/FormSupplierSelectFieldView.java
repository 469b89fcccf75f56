/*
 * A select field that also holds a supplier id and a data type number for its caller. clear wipes
 * the id together with the shown text and the stored form value.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormSupplierSelectFieldView extends FormSelectFieldView {
    public FormSupplierSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    private Long supplierId;
    private int dataType;


    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }


    // TODO: 这里需要补充设置显示供应商名字的功能

    public void setSupplierName(String name) {

    }

    @Override
    public void clear() {
        // super.clear runs first (hiding the icon, removing the value, emptying the text and
        // notifying the listener), and only then is the id reset.
        super.clear();
        supplierId = null;
    }
}
