/*
 * Base form fragment for CRM screens. It serves rows from its own fieldModels list and registers
 * the CRM field classes on top of the base ones. setFieldModels swaps the list, applies its
 * defaults, clears the cache and reloads the view. getValues returns the current values or null.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.utils.FormFieldClassMap;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class CRMFormTypeFragment extends FormTypeFragment {

    /**
     * numberItemCount and formFieldModelAtPosition read this list directly, so form positions are
     * indexes into it.
     */
    protected List<FormFieldModel> fieldModels = new ArrayList<>();
    protected int module;


    private Long customerId;


    /**
     * Removes all current values before applying the map, so no value left out of defaultValues
     * survives the reset.
     */
    public void resetWithValues(HashMap<String, Object> defaultValues) {
        removeAllValues();
        setupDefaultValues(defaultValues);
    }


    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        // Registered after super, so a CRM key that repeats a base identifier is added last.
        Map<String, Class> classMap = new FormFieldClassMap().getFormFieldClasses();
        for (String key : classMap.keySet()){
            addFieldClassForIdentifier(classMap.get(key), key);
        }

    }

    @Override
    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return fieldModels.get(position);
    }

    public Long getCustomerId() {
        return customerId;
    }

    public int getModule() {
        return module;
    }

    /**
     * Returns null when verifyCurrentValue() reports true; otherwise it returns
     * fetchCurrentValues() cast to HashMap. Callers must handle the null.
     */
    public HashMap<String, Object> getValues() {
        if (verifyCurrentValue())
            return null;
        else
            return (HashMap<String, Object>) fetchCurrentValues();
    }

    @Override
    public int numberItemCount() {
        return fieldModels.size();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * Order matters: the new list is stored before its defaults are fetched, and clearCache runs
     * before reloadFormView, so the view rebuilds from the new models.
     */
    public void setFieldModels(List<FormFieldModel> fieldModels) {
        this.fieldModels = fieldModels;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    public void setModule(int module) {
        this.module = module;
    }


}
