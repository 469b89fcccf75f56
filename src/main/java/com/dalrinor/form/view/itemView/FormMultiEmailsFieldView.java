/*
 * A multi-value field whose entries take plain text input, supplied through getContentInputType.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.InputType;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMultiEmailsFieldView extends FormBaseMultiFieldView {

    public FormMultiEmailsFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    protected int getContentInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
