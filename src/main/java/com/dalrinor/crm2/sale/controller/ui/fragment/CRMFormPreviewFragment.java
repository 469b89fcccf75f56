/*
 * Extends the form preview so it can render CRM field types as well. After the base registrations,
 * every identifier-to-class pair from FormFieldClassMap is registered too.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.FormFieldClassMap;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;

import java.util.Map;

public class CRMFormPreviewFragment extends FormPreviewFragment {

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        Map<String, Class> classMap = new FormFieldClassMap().getFormFieldClasses();
        for (String key : classMap.keySet()) {
            addFieldClassForIdentifier(classMap.get(key), key);
        }
    }


}
