/*
 * Shows an editable form whose field list is supplied from outside through setFieldModels rather
 * than built here. FormTypeFragment reads the fields through numberItemCount and
 * formFieldModelAtPosition, both backed by formFieldModels, so the form has zero fields until a
 * list is passed in. Each call to setFieldModels swaps the list, then re-seeds defaults, clears
 * the cache and reloads the form view, in that order. getValues pairs the verifyCurrentValue check
 * with the current field values.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于进销存模块的表单编辑界面的基类扩展；
 * 该基类必须是外部传入数据的；
 */
/**
 * 描述：接收外部数据的表单扩展类。
 * 必须实现setFieldModels方法，传入表单字段。剩余实现参照FormTypeFragment
 */
public class DRPFormTypeBaseFragment extends FormTypeFragment {

    /** 表单字段 */
    protected List<FormFieldModel> formFieldModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 外部传入表单字段
     * @param formFieldModels 表单字段
     */
    public void setFieldModels(List<FormFieldModel> formFieldModels) {
        // The list is replaced before the default, cache and reload steps so that any of them
        // reading fields through the overrides below sees the new fields. The list must be
        // non-null, or numberItemCount throws NullPointerException.
        this.formFieldModels = formFieldModels;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    //region FormTypeFragment's Override

    @Override
    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }

    @Override
    public int numberItemCount() {
        return formFieldModels.size();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        // Position must lie in 0 to numberItemCount() - 1, or List.get throws
        // IndexOutOfBoundsException.
        return formFieldModels.get(position);
    }

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
    }

    public HashMap<String, Object> getValues() {
        boolean result = verifyCurrentValue();
        HashMap<String, Object> map = result ? null : (HashMap<String, Object>) fetchCurrentValues();
        return map;
    }

    //endregion
}
