/*
 * Province and city field whose value is a numeric area id, resolved to a full name through
 * AreaManager. The preview resolves the name synchronously. Binding resolves it asynchronously and
 * writes it back only if the holder still belongs to this field. A click hides the keyboard and
 * opens ProvinceCityPicker, then reports the chosen id to the form and shows its name.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.area.AreaManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.provincecitypicker.ProvinceCityPicker;

import java.util.HashMap;

public class FormProvinceField extends FormTxtField {

    public FormProvinceField(FormFragment ff) {
        super(ff);
    }

    /**
     * Returns an empty string when the value is absent or not readable as Long. Otherwise the id
     * is narrowed to int for findAreaById and the area's full name is returned.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Object province = values.get(model.mFieldName);
        Long provinceId = FormUtils.typeObjectToLong(province);
        if (provinceId != null) {
            int id = provinceId.intValue();
            return AreaManager.getInstance().findAreaById(id).getFullName();
        } else {
            return "";
        }
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormOnClickCompleteInterface focci) {
        // The superclass click handling runs first, then the soft keyboard is hidden before the
        // picker appears.
        super.holderViewOnClickDidComplete(viewHolder, focci);
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        ProvinceCityPicker provinceCityPickerView = new ProvinceCityPicker();
        provinceCityPickerView.show(mFormFragment.getContext(), new ProvinceCityPicker.OnProvinceCitySelectedLister() {
            @Override
            public void onSelected(String addressName, long addressId) {
                // The area id goes to the form before the name is shown. On selection failure only
                // a toast appears and the stored value stays as it was.
                focci.formOnClickComplete(addressId);
                ((FormTxtFieldView) viewHolder).mText.setText(addressName);
            }

            @Override
            public void onSelectedFailed(String showMsg) {
                ToastUtils.showToast("暂时没有找到地区数据");
            }
        });
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
    }

    /**
     * Replaces the superclass text setup without calling it and only fills in the stored area's
     * full name. When no id is stored, the text is left as the recycled view had it.
     */
    @Override
    protected void setupTxtView(BaseFormFieldView viewHolder, final FormFieldModel model) {
        FormFragment formFragment = viewHolder.fetchFormFragment();
        final FormTxtFieldView formProvinceFieldView = (FormTxtFieldView) viewHolder;
        // 回填内容
        Object districtId = formFragment.valueForIdentifier(model.mFieldName);
        Long _districtId = FormUtils.typeObjectToLong(districtId);
        if (_districtId != null) {
            AreaManager.getInstance().queryFullName(_districtId, new DMListener<String>() {
                @Override
                public void onFinish(String fullName) {
                    // Holders are recycled, so the tag, expected to be a String, is compared with
                    // this field's name. The name is written only if the holder was not rebound to
                    // another field while the query ran.
                    if (((String) viewHolder.getTag()).equals(model.mFieldName))
                        formProvinceFieldView.mText.setText(fullName);
                }

                @Override
                public void onError(String info) {
                    // Query errors are passed to DatabaseCallbackUtils and the text is left
                    // unchanged.
                    DatabaseCallbackUtils.notifyError(this, info);
                }
            });
        }
    }
}
