/*
 * A date field view that adds nothing to the date field view it extends.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormPastDateFieldView extends FormDateFieldView {

    public FormPastDateFieldView(Activity context, FormFragment fragment) {
        super(context,fragment);
    }

}
