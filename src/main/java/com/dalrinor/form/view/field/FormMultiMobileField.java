/*
 * Validates a field holding one or more mobile numbers, given either as a single string or as a
 * list. A single number returns an inline error when its length is not 11. With several numbers,
 * each bad entry is registered on the fragment under the field name, an underscore and the number,
 * and an empty string is returned. setupErrorStringForView rebuilds those same identifiers to show
 * the errors per row, or falls back to the single field error and clears the row errors.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormBaseMultiFieldView;
import com.dalrinor.form.view.itemView.FormMultiMobileFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormMultiMobileField extends FormMultiField {
    public static Class fieldViewClass() {
        return FormMultiMobileFieldView.class;
    }

    public FormMultiMobileField(FormFragment mFormFragment) {
        super(mFormFragment);
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> inputValues) {
        Object value = inputValues.get(model.mFieldName);
        if (value instanceof String) {
            String m = (String) value;
            // A string value is broken into entries by CommonUtils.splitToList before counting.
            List<String> mobiles = CommonUtils.splitToList(m);
            if (mobiles.size() > 1) {
                setErrorList(model, mobiles);
            } else {
                // An empty string passes; a 10-character entry such as "1380013800" fails.
                if (!TextUtils.isEmpty(m) && m.length() != 11) {
                    return "号码格式有误";
                }
            }
        } else if (value instanceof ArrayList) {
            List<String> mobiles = (List<String>) value;
            // The count uses effectiveValueList, but both the error pass and the loop walk every
            // entry of the full list.
            if (FormMultiField.effectiveValueList(mobiles).size() > 1) {
                setErrorList(model, mobiles);
            } else {
                for (String mobile : mobiles) {
                    if (!TextUtils.isEmpty(mobile) && mobile.length() != 11) {
                        return "号码格式有误";
                    }
                }
            }
        }

        // An empty string means no field-level error; any per-entry errors are held by the
        // fragment.
        return "";
    }

    @Override
    public void setupErrorStringForView(BaseFormFieldView holderView) {
        String fieldName = holderView.mIdentifier;
        List<String> values = (List<String>) getFormValue(mFormFragment.valueForIdentifier(fieldName));
        if (values != null) {
            int validValues = FormMultiField.effectiveValueList(values).size();
            if (validValues > 1) {
                for (int i = 0; i < values.size(); i++) {
                    // The identifier must match the one built in setErrorList, e.g. field "phone"
                    // with entry "123" gives "phone_123". Index i places the error on row i.
                    setupErrorStringForView(holderView, fieldName + "_" + values.get(i), i);
                }
            } else {
                // With one or no effective entry, the field-level error is shown and any stale
                // per-row errors are cleared.
                super.setupErrorStringForView(holderView);
                ((FormBaseMultiFieldView) holderView).clearAllErrorStrings();
            }

        } else {
            super.setupErrorStringForView(holderView);
            ((FormBaseMultiFieldView) holderView).clearAllErrorStrings();
        }
    }

    private void setErrorList(FormFieldModel model, List<String> mobiles) {
        for (int i = 0; i < mobiles.size(); i++) {
            String mobile = mobiles.get(i);
            // Only the length is checked: any 11-character entry passes, whatever its characters.
            if (mobile.length() != 11) {
                List<String> error = new ArrayList<>();
                error.add("号码格式有误");
                mFormFragment.addErrorWithIdentifier(error, model.mFieldName + "_" + mobile);
            }
        }
    }
}
