/*
 * A plain text field view that adds nothing to the text field view it extends.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormProvinceFieldView extends FormTxtFieldView {
    public FormProvinceFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }
}
