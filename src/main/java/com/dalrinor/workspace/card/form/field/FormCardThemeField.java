/*
 * Binds a theme selector row to the int index stored under the field's name, showing index 1 when
 * nothing is stored. Each change saves the new index. When the host fragment is a
 * CardEditFragment, the change also restyles child views with the index and reloads the form view.
 */
package com.dalrinor.workspace.card.form.field;

import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.controller.fragment.CardEditFragment;
import com.dalrinor.workspace.card.form.view.FormCardThemeFieldView;

public class FormCardThemeField extends FormBaseField {


    public static Class fieldViewClass() {
        return FormCardThemeFieldView.class;
    }

    public FormCardThemeField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        viewHolder.setupDisclosureIndicatorHidden(true);

        // 给 field 数据
        Object value = viewHolder.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);
        // The default 1 is only displayed. It is not saved until the user changes the selection.
        int selectIndex = 1;
        if (value != null) {
            formEffectiveValue(value);
            // The stored value must be an Integer, or this unboxing cast throws
            // ClassCastException.
            selectIndex = (int) value;
        }

        final FormCardThemeFieldView formCardThemeFieldView = (FormCardThemeFieldView) viewHolder;
        formCardThemeFieldView.setSelectData(selectIndex);
        formCardThemeFieldView.selectDidChange = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectData = formCardThemeFieldView.getSelectData();
                // Saving first means the new index is already stored when the restyle and reload
                // run.
                saveValueForView(selectData, viewHolder);
                // In any other fragment, a change only saves the index.
                if (mFormFragment instanceof CardEditFragment) {
                    ((CardEditFragment) mFormFragment).updateChildStyles(selectData);

                    // 刷新模板
                    ((CardEditFragment) mFormFragment).reloadFormView();
                }

            }
        };
    }

}
