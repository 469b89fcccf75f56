/*
 * Edit form for a card website's banner. It hands CommonFormTypeFragment two fields: a separator,
 * then an images field named and titled banner with mFileNum 3. The fields are set only after the
 * base class has created the view.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;

public class CardWebsiteBannerEditFragment extends CommonFormTypeFragment {

    /**
     * The list order is the order given to setFieldModels, with separator first and banner second.
     */
    private void initFormFields() {
        //banner分割线
        FormFieldModel separator = new FormFieldModel();
        separator.mFieldName = "separator";
        separator.mFieldType = "separator";

        //banner组件
        FormFieldModel banner = new FormFieldModel();
        banner.mFieldName = "banner";
        banner.mFieldType = "images";
        banner.mTitle = "banner";
        banner.mFileNum = 3;

        ArrayList<FormFieldModel> formFieldModels = new ArrayList<>();
        formFieldModels.add(separator);
        formFieldModels.add(banner);

        setFieldModels(formFieldModels);
    }

    /**
     * initFormFields runs after super.onCreateView, so the fields are set once the base view
     * exists. The returned view is the one the base created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //初始化字段
        initFormFields();
        return v;
    }
}
