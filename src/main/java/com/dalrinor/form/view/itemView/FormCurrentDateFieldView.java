/*
 * Text field view that adds nothing to FormTxtFieldView; only the constructor is declared.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormCurrentDateFieldView extends FormTxtFieldView {

    public FormCurrentDateFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }
}
