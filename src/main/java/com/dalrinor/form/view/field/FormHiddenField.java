/*
 * A field type whose holder gets no setup: both hooks are empty and the base setup is not called,
 * so nothing from the model reaches its view.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormHiddenView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormHiddenField extends FormBaseField {

    public FormHiddenField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormHiddenView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {

    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {

    }
}
