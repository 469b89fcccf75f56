/*
 * A multi-choice field whose value is a comma-joined string of option item ids.
 * previewValueForModelAndValues maps that string back to option titles for display.
 * setupHolderViewForFieldModel gives the view its options and the current ids. Its change callback
 * joins the view's selection back into a comma string and saves it, so the stored format stays the
 * same in both directions. The disclosure indicator is hidden when the holder is bound.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormMultiSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FormMultiSelectField extends FormBaseField {

    public static Class fieldViewClass() {
        return FormMultiSelectFieldView.class;
    }

    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap inputValues) {
        String ids = (String) inputValues.get(fieldModel.mFieldName);
        // A null value gives an empty preview.
        if (ids != null) {
            List<String> listIds = Arrays.asList(ids.split(","));
            StringBuilder stringBuilder = new StringBuilder();
            // Titles follow the order of mRadios, not the stored order, and ids with no matching
            // option are dropped. E.g. options a(1), b(2), c(3) with value "3,1" give "a,c".
            for (FormRadioFieldModel fix : fieldModel.mRadios) {
                if (listIds.contains(fix.mItemId)) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(fix.mTitle);
                }
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    public FormMultiSelectField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        final FormMultiSelectFieldView formMultiSelectFieldView = (FormMultiSelectFieldView) viewHolder;
        String ids = (String) mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        // TextUtils.isEmpty covers both null and "", so an empty value gives no selection instead
        // of a single "" id.
        List<String> listIds = !TextUtils.isEmpty(ids) ? Arrays.asList(ids.split(",")) : new ArrayList<String>();

        formMultiSelectFieldView.setOptionData(fieldModel.mRadios);
        formMultiSelectFieldView.setSelectData(listIds);
        // The callback is stored on the view, which invokes it when the selection changes.
        formMultiSelectFieldView.selectDidChange = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selected = formMultiSelectFieldView.getSelectData();
                // A null selection leaves the stored value unchanged.
                if (selected != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // A comma goes between entries but not after the last one, e.g. ["1","4"]
                    // gives "1,4", and an empty selection saves "".
                    for (int i = 0; i < selected.size(); i++) {
                        if (i == (selected.size() - 1)) {
                            stringBuilder.append(selected.get(i));
                        } else {
                            stringBuilder.append(selected.get(i));
                            stringBuilder.append(",");
                        }
                    }
                    saveValueForView(stringBuilder.toString(), viewHolder);
                }
            }
        };
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        // The indicator is hidden every time the holder is bound to an identifier.
        holderView.setupDisclosureIndicatorHidden(true);
    }
}
