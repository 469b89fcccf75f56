/*
 * A text check field whose editor accepts numeric input, including sign and decimal flags, for
 * contact mobile numbers.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.text.InputType;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormContactMobileCheckFieldView extends FormTextCheckFieldView {

    public FormContactMobileCheckFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    @Override
    public void setupEditView(LinearLayout parent) {
        super.setupEditView(parent);
        // This is set after the base setup, so it replaces whatever input type the base class gave
        // the editor.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
