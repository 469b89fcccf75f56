/*
 * A form fragment whose field list is supplied by the caller rather than built by the base class.
 * It adds FormRemindRuleField for the "remind_rule" identifier to the base field types. It serves
 * the item count and each position's model from fieldModels, and setFieldModels swaps that list,
 * clears the cache and reloads the form view.
 */
package com.dalrinor.remind.controller.fragment;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormRemindRuleField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemindAddFragment extends FormTypeFragment {

    /**
     * Starts empty, so the form shows no rows until setFieldModels is called.
     */
    List<FormFieldModel> fieldModels = new ArrayList<>();


    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormRemindRuleField.class, "remind_rule");
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int i) {
        // Indexes the list directly and throws IndexOutOfBoundsException for a position outside
        // it.
        return fieldModels.get(i);
    }

    public HashMap<String, Object> getValuesMap() {
        if (!verifyCurrentValue()) {
            return (HashMap<String, Object>) fetchCurrentValues();
        }
        return null;
    }

    @Override
    public int numberItemCount() {
        return fieldModels.size();
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }




    /**
     * The caller's list is kept by reference, so later changes to it appear on the next reload.
     */
    public void setFieldModels(List<FormFieldModel> formFieldModels) {
        this.fieldModels = formFieldModels;
        clearCache();
        reloadFormView();
    }

    @Override
    public boolean alertIfEditingForBack() {
        // Returns true unconditionally, whatever the form holds.
        return true;
    }
}
