/*
 * A multi-entry field for a contact's mobile numbers, kept in the form as a list of strings and
 * sent as a JSON string. formEffectiveValue parses the JSON form back into a list,
 * netEffectiveValue filters the list and serialises it, and setupErrorStringForView uses the
 * parsed list to set one error per entry or a single field error when none are usable.
 */
package com.dalrinor.crm2.sale.form.field;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.form.itemview.FormContactMobileFieldView;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.field.FormMultiField;
import com.dalrinor.form.view.itemView.FormBaseMultiFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FormContactMobileField extends FormMultiField {
    public FormContactMobileField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormContactMobileFieldView.class;
    }
    /**
     * Only a String is parsed, by CommonUtils.parseStringList; a list or null passes through
     * unchanged.
     */
    public static Object formEffectiveValue(Object oldValue)
    {
        if (oldValue instanceof String) {
            String jsonStr = (String)oldValue;
            return CommonUtils.parseStringList(jsonStr);
        }
        return oldValue;
    }

    /**
     * Only an ArrayList is converted, after filtering by effectiveValueList; if nothing is left it
     * sends null, and any other type passes through.
     */
    public static Object netEffectiveValue(Object oldValue)
    {
        if (oldValue instanceof ArrayList) {
            List<String> list = effectiveValueList((List<String>)oldValue);
            if (!ListUtils.isEmpty(list)) return JSONUtils.toJson(list);
            return null;
        }
        return oldValue;
    }
    protected Object getFormValue(Object oldValue) {
        return formEffectiveValue(oldValue);
    }
    public void setupErrorStringForView(BaseFormFieldView viewHolder)
    {
        String identifier = viewHolder.mIdentifier;
        List<String> values = (List<String>)this.getFormValue(mFormFragment.valueForIdentifier(identifier));
        // The check uses the filtered list, but the loop walks every raw entry, keying each error
        // as the identifier, an underscore and the value, at its index.
        if ((values != null) && (effectiveValueList(values).size() > 0)) {
            for (int i=0 ; i < values.size() ; i++)
            {
                String value = values.get(i);
                this.setupErrorStringForView(viewHolder,identifier + "_" + value,i);
            }
        }
        else {
            // With no usable entries the parent sets the field-level error and every per-entry
            // error is cleared.
            super.setupErrorStringForView(viewHolder);
            ((FormBaseMultiFieldView)viewHolder).clearAllErrorStrings();
        }
    }
}
