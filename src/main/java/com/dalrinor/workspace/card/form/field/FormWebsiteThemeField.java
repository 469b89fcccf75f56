/*
 * Form field for a website theme choice. When the form binds a row, the field hides the disclosure
 * arrow and hooks the row's selection callback. Each tap then stores the selected value as the
 * field's value and, when the hosting screen is CardWebsiteItemEditActivity, also passes it to
 * setWebsiteType.
 */
package com.dalrinor.workspace.card.form.field;

import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.controller.activity.CardWebsiteItemEditActivity;
import com.dalrinor.workspace.card.form.view.FormWebsiteThemeFieldView;

public class FormWebsiteThemeField extends FormBaseField {

    public FormWebsiteThemeField(FormFragment formFragment) {
        super(formFragment);
    }


    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        viewHolder.setupDisclosureIndicatorHidden(true);
        // The cast relies on the holder having been built from the class returned by
        // fieldViewClass; any other holder type would throw ClassCastException here.
        final FormWebsiteThemeFieldView formCardThemeFieldView = (FormWebsiteThemeFieldView) viewHolder;
        formCardThemeFieldView.selectDidChange = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectData = formCardThemeFieldView.getSelectData();
                saveValueForView(selectData, viewHolder);
                // On any other host the value is still saved, and only the activity update is
                // skipped.
                if (mFormFragment.getContext() instanceof CardWebsiteItemEditActivity) {
                    ((CardWebsiteItemEditActivity) mFormFragment.getContext()).setWebsiteType(selectData);
                }
            }
        };
    }


    public static Class fieldViewClass() {
        return FormWebsiteThemeFieldView.class;
    }
}
