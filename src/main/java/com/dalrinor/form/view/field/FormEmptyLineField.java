/*
 * Shows a non-input row with the model's title and comment, each aligned by a numeric code mapped
 * to a gravity. Neither setup hook calls the base setup, and identifier setup does nothing.
 */
package com.dalrinor.form.view.field;

import android.view.Gravity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormEmptyLineView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormEmptyLineField extends FormBaseField{

    public FormEmptyLineField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormEmptyLineView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        // Only the text and the alignment are set; the base setup is not called.
        FormEmptyLineView emptyLineView = (FormEmptyLineView) viewHolder;
        emptyLineView.setTextViewString(model.mTitle);
        emptyLineView.setSubTextViewString(model.mComment);
        emptyLineView.setupTitleTextGravity(fetchGravityForType(model.mTitleAlign));
        emptyLineView.setupSubTitleTextGravity(fetchGravityForType(model.mContentAlign));
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {

    }

    /**
     * Codes 1, 2 and 3 map to start, centre and end. Any other code, including 0, falls back to
     * start.
     */
    private int fetchGravityForType(int type) {
        switch (type) {
            case 1: return Gravity.START;
            case 2: return Gravity.CENTER_HORIZONTAL;
            case 3: return Gravity.END;
        }
        return Gravity.START;
    }
}
