/*
 * A date field that adds nothing to FormDateFieldView; its only member passes the activity and
 * fragment to the parent constructor.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormFutureDateFieldView extends FormDateFieldView {

    public FormFutureDateFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }
}
