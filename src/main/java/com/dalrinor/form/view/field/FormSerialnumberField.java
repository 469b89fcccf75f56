/*
 * Serial-number field built on the edit-text row. Its JSON setting is parsed into
 * FormSerialNumberSettingBean. When custom numbering is on and the current value is empty or at
 * most five characters, the user may type a prefix of up to five letters or digits, with an icon
 * shown. Otherwise the row action is turned off and the hint says the number is still to be
 * generated.
 */
package com.dalrinor.form.view.field;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.bean.FormSerialNumberSettingBean;
import com.dalrinor.form.view.itemView.FormEditTextFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.regex.Pattern;

/**
 * contain 'FormEditTextFieldView'
 * <p/>
 * 编号字段
 */

public class FormSerialnumberField extends FormEditTextField {

    public FormSerialnumberField(FormFragment fragment){
        super(fragment);
    }

    @Override
    protected void setupEditView(final BaseFormFieldView holderView,
                               final FormFieldModel fieldModel) {
        super.setupEditView(holderView, fieldModel);

        // Writes the default placeholder ("serial number prefix") onto the shared model object, so
        // it stays for later bindings of the same model.
        if (TextUtils.isEmpty(fieldModel.mPlaceholder)){
            fieldModel.mPlaceholder = "编号前缀";
        }
        String value = getValueStringForName(fieldModel.mFieldName);
        FormEditTextFieldView fieldView = (FormEditTextFieldView) holderView;

        FormSerialNumberSettingBean settingBean = JSONUtils.fromJson(fieldModel.setting,
                FormSerialNumberSettingBean.class);

        // Example: with is_custom 1, a value of "AB12" (4 chars) stays editable, while "AB12345"
        // (7 chars) locks the field as already generated.
        if (settingBean.getIs_custom() == 1 && (TextUtils.isEmpty(value) ||
                value.length() <= 5)){
            fieldView.mIvIcon.setVisibility(View.VISIBLE);

            // Checks the whole inserted chunk at once: if any character is not an ASCII letter or
            // digit, the entire chunk is dropped, so pasting "A-1" inserts nothing.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {

                    if (!Pattern.matches("[a-zA-Z0-9]{1,}", source))
                    {
                        return "";// 返回"" 不改变输入内容
                    }
                    return null;// 返回null表示接收输入的字符
                }
            };
            // Placed before the character filter in the array, so input is capped at five
            // characters in total.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(5);
            fieldView.mEditText.setFilters(new InputFilter[]{lengthFilter, inputFilter});
        }else {
            // Locked branch: the row's tap action is turned off, and the text box is enabled only
            // when the holder is action-editable.
            holderView.setViewActionEnabled(false);
            fieldView.mEditText.setEnabled(holderView.mActionEditable);
            fieldView.mEditText.setHint("待生成");
        }
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView,
                                             FormFieldModel fieldModel) {
        // Clears the read-only flag on the model itself before the parent binding runs, so the
        // change also stays on the shared model after this call.
        fieldModel.mIsReadOnly = false;
        super.setupHolderViewForFieldModel(holderView, fieldModel);
    }
}
