/*
 * A form text field for a province, city or district chosen from a ProvinceCityPicker and stored
 * as the area's numeric code. A tap hides the keyboard, shows the picker, reports the chosen code
 * and displays its full name. Binding converts the stored value to a Long and asks AreaManager for
 * the full name asynchronously. previewValueForModelAndValues gets the same name synchronously
 * from a values map, or returns an empty string when the field has no value.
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

public class FormCityField extends FormTxtField {


    public FormCityField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel formFieldModel) {
        FormFragment formFragment = holderView.fetchFormFragment();
        FormTxtFieldView txtFieldView = (FormTxtFieldView) holderView;
        // The stored value is converted to a Long before the lookup; a null result skips the
        // query.
        Long selectValue = FormUtils.typeObjectToLong(formFragment.valueForIdentifier(formFieldModel.mFieldName));
        getCityName(formFieldModel.mFieldName, selectValue, txtFieldView);
    }


    public static String previewValueForModelAndValues(FormFieldModel formFieldModel, HashMap formValues) {
        Long selectValue = FormUtils.typeObjectToLong(formValues.get(formFieldModel.mFieldName));
        if (null != selectValue) {
            // Synchronous lookup, unlike the callback-based queryFullName used when binding a
            // view.
            return AreaManager.getInstance().getFullName(selectValue);
        }
        return "";
    }

    protected void getCityName(final String identifier, Long value, final FormTxtFieldView txtFieldView) {

        if (null != value) {
            AreaManager.getInstance().queryFullName(value, new DMListener<String>() {
                @Override
                public void onFinish(String fullName) {
                    // The lookup finishes later, by which time a recycled holder may be showing
                    // another field, so the name is written only if the view's tag still equals
                    // this identifier. The tag must be a non-null String, or this line throws.
                    if (((String) txtFieldView.getTag()).equals(identifier)) {
                        txtFieldView.mText.setText(fullName);
                    }
                }

                @Override
                public void onError(String error) {
                    // Errors are passed to DatabaseCallbackUtils together with this listener; the
                    // text is left unchanged.
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        }
    }



    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, final FormOnClickCompleteInterface formOnClickCompleteInterface) {
        super.holderViewOnClickDidComplete(viewHolder, formOnClickCompleteInterface);
        final BaseFormFieldView holderView = viewHolder;
        // The keyboard is hidden before the picker is shown.
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        //省市区联动选择
        new ProvinceCityPicker().show(mFormFragment.getContext(), new ProvinceCityPicker.OnProvinceCitySelectedLister() {
            @Override
            public void onSelected(String fullName, long code) {
                // The numeric code is reported as the value and the full name is only displayed,
                // which matches what setupTxtView and the preview rebuild from the code.
                formOnClickCompleteInterface.formOnClickComplete(code);
                FormTxtFieldView fieldView = (FormTxtFieldView) holderView;
                fieldView.mText.setText(fullName);
            }

            @Override
            public void onSelectedFailed(String error) {
                // A failed lookup only shows a toast; the value and the text stay as they were.
                ToastUtils.showToast("暂时没有找到地区数据");
            }
        });
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel formFieldModel) {
        super.setupHolderViewForFieldModel(holderView, formFieldModel);
    }

}
