/*
 * A text entry field limited to numbers, with a decimal point allowed. The input type is set after
 * the base setup, so it replaces any input type the base edit view configured.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.InputType;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormNumberFieldView extends FormEditTextFieldView {

    public FormNumberFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void setupEditView(LinearLayout parentLayout) {
        super.setupEditView(parentLayout);

        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
