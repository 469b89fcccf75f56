/*
 * A detail (sub-table) field that builds a FormDetailFieldModel from three sources: the field
 * model's JSON setting, its sub-fields and the stored value. It then hands that model to
 * FormDetailFieldView to render. The stored value may be a JSON string or an already parsed
 * FormDetailNetModel.Value, and either one supplies the content. A click opens the detail screen
 * through the view. The net and form value conversions return their input unchanged.
 */
package com.dalrinor.form.view.field;

import app.log.LogUtil2;

import android.text.TextUtils;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormDetailFieldModel;
import com.dalrinor.form.model.FormDetailNetModel;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.bean.FormDetailSettingBean;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormDetailFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;

public class FormDetailField extends FormBaseField {
    public FormDetailField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Object netEffectiveValue(Object value) {
        return value;
    }

    public static Object formEffectiveValue(Object value) {
        return  value;
    }

    public static Class fieldViewClass() {
        return FormDetailFieldView.class;
    }

    /**
     * Returns the inverse of the holder's editable flag, so the result is true only for a
     * read-only holder.
     */
    @Override
    protected boolean holderWillDidClick(BaseFormFieldView holderView) {
        //只读情况
        return !holderView.mEditable;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormOnClickCompleteInterface complete) {
        // Opens the detail view and never calls complete, so no value is written back from this
        // click.
        FormDetailFieldView detailFieldView = (FormDetailFieldView) holderView;
        detailFieldView.intentToDetail();
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
        FormDetailFieldView detailFieldView = (FormDetailFieldView) holderView;
        FormDetailFieldModel fieldModel = new FormDetailFieldModel();
        //设置 详情 widget 样式
        if (!TextUtils.isEmpty(model.setting)) {
            FormDetailSettingBean settingBean = JSONUtils.fromJson(model.setting,FormDetailSettingBean.class);
            if (settingBean != null){
                fieldModel.mFixCount = settingBean.getFix_row();
                fieldModel.mLeftTitles = settingBean.getRow_title();
                fieldModel.mLeftHeadTitle = settingBean.getHead_title();
            }
        }

        ArrayList<FormFieldModel> subFields = model.subFields;
        if (subFields != null) {
            fieldModel.mFields.addAll(subFields);
        }
        //设置所有子子段值
        Object values = mFormFragment.valueForIdentifier(model.mFieldName);
        LogUtil2.logWarning(" Object values --> " + values);
        if (values instanceof String) {
            FormDetailNetModel.Value valueData = JSONUtils.fromJson((String) values,FormDetailNetModel.Value.class);
            if (valueData != null) {
                if (valueData.getValue() != null) {
                    fieldModel.mContent = valueData.getValue();
                }
            }
        }
        if (values instanceof FormDetailNetModel.Value) {
            FormDetailNetModel.Value valueData = (FormDetailNetModel.Value) values;
            if (valueData.getValue() != null) {
                fieldModel.mContent = valueData.getValue();
            }
        }

        // Title and field name are copied only when non-null, so otherwise the new model's
        // defaults remain.
        if (model.mTitle != null){
            fieldModel.mTitle = model.mTitle;
        }
        if (model.mFieldName != null){
            fieldModel.mFiledName = model.mFieldName;
        }

        // setDetailView runs after setFieldModel so it renders the model assembled above.
        detailFieldView.setFieldModel(fieldModel);
        detailFieldView.setDetailView();

        detailFieldView.setTitleHintString(model.mPlaceholder);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        holderView.setupDisclosureIndicatorHidden(true);
    }
}
