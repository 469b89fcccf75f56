/*
 * Form fragment base for product screens. Its rows come from a replaceable list of field models,
 * it adds field classes for the product category and card form identifiers, and it returns the
 * current form values as a map.
 */
package com.dalrinor.product.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.product.form.field.ProductCategoryField;
import com.dalrinor.workspace.card.form.field.FormCardFormField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductBaseFormTypeFragment extends FormTypeFragment {

    protected List<FormFieldModel> fieldModels = new ArrayList<>();

    /**
     * The position must be within 0 to size minus one of the current list.
     */
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return this.fieldModels.get(position);
    }

    @Override
    public int numberItemCount() {
        return this.fieldModels.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        // Maps these identifiers to their custom field classes, on top of the superclass
        // registrations.
        addFieldClassForIdentifier(ProductCategoryField.class, "product_category");
        addFieldClassForIdentifier(FormCardFormField.class, "card_form_id");
    }

    /**
     * The list is stored by reference. Defaults are applied, the cache is cleared and then the
     * form reloads, so the rebuilt rows are counted from the new list.
     */
    public void setFieldModels(List<FormFieldModel> mFiledModelList) {
        this.fieldModels = mFiledModelList;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    /**
     * Returns null when verifyCurrentValue() reports true; callers must check for null before
     * using the map.
     */
    public HashMap<String, Object> getValues() {
        if (verifyCurrentValue()) {
            return null;
        }
        return (HashMap) fetchCurrentValues();
    }

    @Override
    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }
}
