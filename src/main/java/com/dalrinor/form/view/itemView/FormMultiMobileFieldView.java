/*
 * A multi-value field whose entry boxes are limited to digits through the number input class it
 * returns to the base multi-field view.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.InputType;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMultiMobileFieldView extends FormBaseMultiFieldView {

    public FormMultiMobileFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    @Override
    protected int getContentInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
