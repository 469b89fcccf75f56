/*
 * Text field view with no behavior beyond FormTxtFieldView; only the constructor is declared.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormCityFieldView extends FormTxtFieldView {

    public FormCityFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }
    
}
