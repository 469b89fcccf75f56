/*
 * A numeric text field. It validates input against optional minimum and maximum values from the
 * model, shows stored values without trailing zeros, and normalizes text as it is typed. While the
 * field is focused, edits are limited by a pattern allowing up to 14 integer digits and 6
 * decimals. Each change is saved back as a string formatted with "0.######", so stored and
 * displayed numbers share one format.
 */
package com.dalrinor.form.view.field;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormNumberFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.Map;
import java.util.regex.Pattern;

public class FormNumberField extends FormEditTextField {

    public static Class fieldViewClass() {
        return FormNumberFieldView.class;
    }

    public FormNumberField(FormFragment mFormFragment) {
        super(mFormFragment);
    }
    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        if(values.get(model.mFieldName) instanceof String){
            String num = (String) values.get(model.mFieldName);
            // Empty text returns at once, which skips both the bound checks and the base check.
            if(TextUtils.isEmpty(num)){
                return "";
            }
            // The input and both bounds are parsed as float, so comparisons use float precision.
            float fNum = Float.valueOf(num);
            if (!TextUtils.isEmpty(model.mMinValue)) {
                float min = Float.valueOf(model.mMinValue);
                if (fNum < min) {
                    // The bound in the message is formatted with "0.######", e.g. a minimum of
                    // "1.50" shows as 1.5.
                    return "输入值应大于最小值" + StringUtils.decimal(min, "0.######");
                }
            }
            if (!TextUtils.isEmpty(model.mMaxValue)) {
                float max = Float.valueOf(model.mMaxValue);
                if (fNum > max) {
                    return "输入值应小于最大值" + StringUtils.decimal(max, "0.######");
                }
            }
        }
        // Non-string values and in-range numbers go on to the base check.
        return super.checkErrorModelForValues(model, values);
    }

    @Override
    protected String getValueStringForName(String fieldName) {
        String str = super.getValueStringForName(fieldName);
        if(!TextUtils.isEmpty(str)){
            double d = Double.valueOf(str);
            // A stored value such as "12.500" displays as "12.5", and "3.0" as "3".
            str = StringUtils.decimal(d, "0.######");
        }
        return str;
    }

    @Override
    protected void textValueDidChange(Editable editable, final BaseFormFieldView holderView, final FormFieldModel model) {
        // 不限制两位,不能输入e。E
        EditText editText = ((FormNumberFieldView) holderView).mEditText;
        // The pattern is applied only while the field has focus and the text is non-empty. E.g.
        // "123.4567891" has seven decimals and does not match.
        if(editText.hasFocus() && editable!=null && editable.toString().length()>0) {
            StringUtils.formatStringOnlyOffsetPointNum(editable, editText, editable.toString(), Pattern.compile("^\\d{1,14}(\\.\\d{0,6})?$"));
        }
        // Cleared text is saved only when the stored value is non-null and different, so repeated
        // empty edits do not save again.
        if(editable!=null && editable.toString().equals("")){
            Object oldObj = mFormFragment.valueForIdentifier(model.mFieldName);
            if (oldObj != null && !oldObj.equals(editable.toString())) {
                saveValueForView(editable.toString(), holderView);
            }
        }else {
            double value = 0;
            // If parsing fails, value stays at 0.
            try{
                if(editable != null){
                    value = Double.valueOf(editable.toString());
                }
            }catch(Exception e){
            }

            String decimalNumStr = StringUtils.decimal(value, "0.######");

            // The value is saved only while the holder is still bound to this field.
            if (decimalNumStr != null && holderView.mIdentifier.equals(model.mFieldName)) {
                if (decimalNumStr.length() > 0) {
                    saveValueForView(decimalNumStr, holderView);
                } else {
                    // An empty formatted string is saved only when it differs from the stored
                    // value.
                    Object oldObj = mFormFragment.valueForIdentifier(model.mFieldName);
                    if (oldObj != null && !oldObj.equals(decimalNumStr)) {
                        saveValueForView(decimalNumStr, holderView);
                    }
                }
            }
        }

    }
}
