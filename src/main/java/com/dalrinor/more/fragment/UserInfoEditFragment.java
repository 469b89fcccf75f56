/*
 * Form fragment for editing user info whose rows come from a list of FormFieldModel supplied by
 * the caller. setFieldModels swaps that list and redraws the form. The "headImage" identifier is
 * mapped to FormUserImageField, and getValuesMap hands the collected values back to the caller.
 */
package com.dalrinor.more.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.more.form.field.FormUserImageField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoEditFragment extends FormTypeFragment {

    List<FormFieldModel> mFormFieldModels = new ArrayList<>();

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormUserImageField.class, "headImage");
    }


    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return mFormFieldModels.get(position);
    }

    public HashMap<String, Object> getValuesMap() {

        // The values map is returned only when verifyCurrentValue reports false, and a true result
        // yields null, so callers must handle null.
        if (!verifyCurrentValue()) {
            return (HashMap) fetchCurrentValues();
        } else {
            return null;
        }
    }

    @Override
    public long sectionBottomHeightAtPosition(int sectAtPos) {

        // Sections 0 and 6 get a gap of 10 beneath them, and every other section gets 0.
        if (sectAtPos == 0 || sectAtPos == 6) {
            return 10;
        }
        return 0;
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public int numberItemCount() {
        return mFormFieldModels.size();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public void setFieldModels(List<FormFieldModel> fieldModels) {
        // The given list is kept by reference, and the cache is cleared before the reload so the
        // redraw uses the new models.
        mFormFieldModels = fieldModels;
        clearCache();
        reloadFormView();
    }


}
