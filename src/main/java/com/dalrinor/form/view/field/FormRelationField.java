/*
 * Form field type for relation entries: fieldViewClass reports FormRelationFieldView as its view
 * type, and both instance overrides hand their work to FormBaseField.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRelationFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormRelationField extends FormBaseField{
    public FormRelationField(FormFragment fragment) {
        super(fragment);
    }

    /**
     * Static, so the view type is looked up per class without an instance.
     */
    public static Class fieldViewClass() {
        return FormRelationFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView formFieldView, FormFieldModel field) {
        super.setupHolderViewForFieldModel(formFieldView, field);
        // The cast throws ClassCastException unless the holder view really is a
        // FormRelationFieldView, so this field must be paired with that view.
        FormRelationFieldView formRelationFieldView = (FormRelationFieldView) formFieldView;

    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView formFieldView, FormOnClickCompleteInterface cIFOnClickComplete) {
        super.holderViewOnClickDidComplete(formFieldView, cIFOnClickComplete);

    }
}
