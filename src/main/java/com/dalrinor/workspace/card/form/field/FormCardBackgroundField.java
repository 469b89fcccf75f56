/*
 * Binds a background selector row to the form value stored under the field's name. It reads the
 * stored selection, shows it on the selector view, and writes the new selection back to the form
 * each time the view reports a change. The stored value is used as an int index, and index 1 is
 * shown when nothing is stored.
 */
package com.dalrinor.workspace.card.form.field;

import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.form.view.FormCardBackgroudFieldView;

public class FormCardBackgroundField extends FormBaseField {

    public FormCardBackgroundField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormCardBackgroudFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        viewHolder.setupDisclosureIndicatorHidden(true);

        // 给 field 数据
        Object value = viewHolder.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);
        // With no stored value, index 1 is only displayed. It is written to the form only when the
        // change listener below fires.
        int selectIndex = 1;
        if (value != null) {
            formEffectiveValue(value);
            // Casting an Object to int unboxes it, so the stored value must be an Integer. Any
            // other type throws ClassCastException.
            selectIndex = (int) value;
        }

        // The holder must be the FormCardBackgroudFieldView that fieldViewClass() reports, or this
        // cast throws.
        final FormCardBackgroudFieldView formCardBackgroudFieldView = (FormCardBackgroudFieldView) viewHolder;
        formCardBackgroudFieldView.setSelectData(selectIndex);
        formCardBackgroudFieldView.selectDidChange = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the view at click time instead of being captured at
                // setup, so each change saves the latest selection for this holder.
                int selectData = formCardBackgroudFieldView.getSelectData();
                saveValueForView(selectData, viewHolder);
            }
        };

    }
}
