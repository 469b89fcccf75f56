/*
 * A text field that adds nothing of its own and behaves exactly like FormTxtFieldView.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormTaskRemidFieldView extends FormTxtFieldView {

    public FormTaskRemidFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }
}
