/*
 * Builds an editable shipping address form with three required text fields: consignee, phone and
 * address. The field models are built locally and set after the parent creates its view. The
 * logistics field classes are registered as well.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.workspace.card.form.field.FormCardLogisticsDataField;
import com.dalrinor.workspace.card.form.field.FormCardLogisticsField;

import java.util.ArrayList;
import java.util.List;

public class CardOrderEditAddressFragment extends CommonFormTypeFragment {


    /**
     * titles, identifiers and types are parallel arrays, so index i in each describes one field. A
     * new field needs an entry in all three, because the loop runs over titles.length and indexes
     * the other two arrays with it.
     */
    private List<FormFieldModel> buildAddressFields() {
        String titles[] = new String[]{"收货人", "收货人电话", "收货地址",};
        String identifiers[] = new String[]{"consignee", "mobile", "address"};
        String types[] = new String[]{"text", "text", "text"};

        List<FormFieldModel> models = new ArrayList<>();
        for (Integer i = 0; i < titles.length; i++) {
            FormFieldModel model = new FormFieldModel();
            model.mTitle = titles[i];
            model.mFieldType = types[i];
            model.mFieldName = identifiers[i];
            // Every address field is marked required.
            model.mIsImportant = true;
            models.add(model);
        }

        return models;
    }

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormCardLogisticsField.class, "logistics");
        addFieldClassForIdentifier(FormCardLogisticsDataField.class, "logisticsData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OverScrollLayout rootView = (OverScrollLayout) super.onCreateView(inflater, container, savedInstanceState);
        // The fields are set only after the parent has built the view. The root is returned as it
        // is, even when it is null.
        setFieldModels(buildAddressFields());

        return rootView;
    }
}
