/*
 * A text-style form row with no behavior beyond FormTxtFieldView, giving this field its own view
 * type.
 */
package com.dalrinor.workspace.task2.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

public class FormTaskStageFieldView extends FormTxtFieldView {
    public FormTaskStageFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }
}
