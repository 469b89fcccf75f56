/*
 * A multi-value field for contact mobile numbers whose content editors use plain text input.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.text.InputType;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormBaseMultiFieldView;

public class FormContactMobileFieldView extends FormBaseMultiFieldView {



    public FormContactMobileFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }


    @Override
    protected int getContentInputType() {
        // The input is plain text rather than numeric, so separators and other characters can be
        // typed.
        return InputType.TYPE_CLASS_TEXT;
    }


}
