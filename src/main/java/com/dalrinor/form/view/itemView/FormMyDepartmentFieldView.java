/*
 * A plain text field view that adds nothing to the text field view it extends.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMyDepartmentFieldView extends FormTxtFieldView {
    public FormMyDepartmentFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }
}
