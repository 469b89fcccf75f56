/*
 * Shows an order's details as a read-only form of ten fixed rows. onCreateView builds the field
 * models and returns the inner form view, detached from its over-scroll wrapper. setOrderBean
 * converts the order into a map of default values, marks "logistics_data" editable and reloads the
 * form. addFieldClass registers the custom types used here: logistics, logisticsData and
 * cardProductField.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.form.field.FormCardLogisticsDataField;
import com.dalrinor.workspace.card.form.field.FormCardLogisticsField;
import com.dalrinor.workspace.card.form.field.FormCardOrderProductField;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardOrderInfoFragment extends CommonFormTypeFragment {

    private CardOrderBean orderBean;

    /**
     * Three parallel arrays of ten entries each, where index i in each array describes one row.
     * Entries 6 and 8 have an empty title and name and the "separator" type, so they draw
     * dividers. For example, index 7 gives the title for products, the name "product_list" and the
     * type "cardProductField".
     */
    private List<FormFieldModel> buildOrderFields() {
        String titles[] = new String[]{"收货人", "收货人电话", "收货地址", "用户备注", "快递公司/单号", "负责人", "", "产品", "", "商家备注",};
        String identifiers[] = new String[]{"consignee", "mobile", "address", "remark_name", "logistics_company", "owner_uid", "", "product_list", "", "remark_seller"};
        String types[] = new String[]{"text", "text", "text", "textarea", "logistics", "employee", "separator", "cardProductField", "separator", "textarea"};

        List<FormFieldModel> models = new ArrayList<>();
        for (Integer i = 0; i < titles.length; i++) {
            FormFieldModel model = new FormFieldModel();
            model.mTitle = titles[i];
            model.mFieldType = types[i];
            model.mFieldName = identifiers[i];
            // Each row starts read-only. markLogisticsDataEditable lifts this for its key only.
            model.mIsReadOnly = true;
            models.add(model);
        }

        return models;
    }

    /**
     * Each key without a matching field model gets null from fetchFieldModelForIdentifier and is
     * skipped. The form is reloaded once after the loop, so the flag changes take effect.
     */
    private void markLogisticsDataEditable() {
        String keys[] = new String[]{"logistics_data"};
        List<String> identifiers = Arrays.asList(keys);
        for (String identifier : identifiers) {
            FormFieldModel fieldModel = fetchFieldModelForIdentifier(identifier);
            if (fieldModel != null) fieldModel.mIsReadOnly = false;
        }

        reloadFormView();
    }

    public void setOrderBean(CardOrderBean bean) {
        this.orderBean = bean;
        // The default values are set before the editable flag is changed, so the single reload in
        // markLogisticsDataEditable shows both changes.
        setDefaultValues(ModelUtils.objectToMap(bean));
        markLogisticsDataEditable();
    }

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormCardLogisticsField.class, "logistics");
        addFieldClassForIdentifier(FormCardLogisticsDataField.class, "logisticsData");
        addFieldClassForIdentifier(FormCardOrderProductField.class, "cardProductField"); // 产品
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OverScrollLayout rootView = (OverScrollLayout) super.onCreateView(inflater, container, savedInstanceState);

        // Uses the same detach step as the preview: the inner form view, padded 10 at the top,
        // becomes the returned root.
        if (rootView != null) {
            View customView = rootView.findViewById(R.id.root_fragment_form);
            customView.setPadding(0, 10, 0, 0);
            rootView.removeView(customView);
            // The models are set only after the parent has built the view, and editing is then
            // turned off for the whole form.
            setFieldModels(buildOrderFields());
            mEditable = false;

            return customView;
        }

        return null;
    }
}
