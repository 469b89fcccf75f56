/*
 * A member or department field that behaves the same as FormTxtFieldView; it only passes the
 * activity and fragment to the parent.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMemberDepartmentFieldView extends FormTxtFieldView {

    public FormMemberDepartmentFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }
}
