/*
 * Shows the model title as fixed text in a non-input row, aligned to start. The base setup is not
 * called, and identifier setup does nothing.
 */
package com.dalrinor.form.view.field;

import android.view.Gravity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormFixTextFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormFixTextField extends FormBaseField {
    public FormFixTextField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormFixTextFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        FormFixTextFieldView fViewHolder = (FormFixTextFieldView) viewHolder;
        fViewHolder.setTextViewString(model.mTitle);
        //对齐方式
        int textAlignment=Gravity.START;
        fViewHolder.setupTitleTextGravity(textAlignment);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
    }
}
