/*
 * Builds a single-line input with an optional unit label and validates its value before
 * submission. setContent picks the keyboard from the field type, fills in the first saved value
 * for this field's id, and attaches a watcher that copies each edit into formInfo and calls
 * setEdit. It then records the initial value. isValid reads that stored formInfo value and runs,
 * in order, range checks, a format check, a mobile check and finally the base validation.
 */
package com.dalrinor.oa.Approval.view.form;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.utils.FormValidate;

public class TextField extends AbstractField {
    private EditText content;

    private TextView tvUnit;

    public TextField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_horizontal, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (EditText) view.findViewById(R.id.tv_content);
        tvUnit= (TextView) view.findViewById(R.id.tv_unit);
        more = view.findViewById(R.id.more_view);

        setMoreView();
        setTitle();
        setContent();
        setUnit();
    }

    private void setContent() {
        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        // Number, money and decimal types share the decimal keypad, mobile gets digits with no
        // decimal point, and types not listed keep the input type set by the layout.
        switch (approvalCustomTypeEnum) {
            case CUSTOM_TYPE_NUMBER:
                content.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
            case CUSTOM_TYPE_MOBLIE:
                content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case CUSTOM_TYPE_MONEY:
                content.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
            case CUSTOM_TYPE_FLOATNUMBER:
                content.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
            case CUSTOM_TYPE_TEXT:
                content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            default:
                break;
        }
        if (detailbean != null && detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
            for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                if (info.getId() == detailbean.getFormdata().get(i).getId()) {
                    content.setText(detailbean.getFormdata().get(i).getValue());
                    // Only the first entry with this field's id is used.
                    break;
                }
            }
        }

        content.setHint(info.getInput_tips());
        // The watcher is added after setText, so the pre-fill does not count as an edit and does
        // not call setEdit.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                formInfo.setValue(content.getText().toString());
                setEdit();

            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setValue(content.getText().toString());
    }

    private void setUnit() {
        if(!TextUtils.isEmpty(info.getUnit())){
            tvUnit.setText(info.getUnit());
            tvUnit.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the space the label takes in the layout even when
            // no unit is set.
            tvUnit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false with error set at the first check that fails. An empty value skips the range
     * and format checks and goes straight to the base check. If a bound is set and the value is
     * one Double.parseDouble rejects, such as "abc", the catch below reports "数据不合法".
     */
    @Override
    public boolean isValid() {
        boolean valid=false;
        try {
            // For example, with max 100 the value "150" gives 150.0 > 100.0 and fails with the
            // limit named in error, while "100" passes because the bound is inclusive.
            if (info.getMax_value()!=null&& !TextUtils.isEmpty(formInfo.getValue())){
                Double data = Double.parseDouble(formInfo.getValue());
                // Bounds are compared as doubles, so fractional limits such as 10.5 are kept.
                if (data > info.getMax_value().doubleValue()) {
                    error = info.getTitle() + "超过了设定的最大值:" + info.getMax_value();
                    return false;
                }
            }
            if (info.getMin_value()!=null&& !TextUtils.isEmpty(formInfo.getValue())){
                Double data = Double.parseDouble(formInfo.getValue());
                // A value equal to the minimum passes; for example, min 0 rejects "-1" and accepts
                // "0".
                if (data < info.getMin_value().doubleValue()) {
                    error = info.getTitle() + "超过了设定的最小值:" + info.getMin_value();
                    return false;
                }
            }
            // From here on the value counts as valid unless a later check says otherwise, and a
            // validate_format not listed in the switch leaves it true.
            valid=true;
            if (!TextUtils.isEmpty(info.getValidate_format()) && !TextUtils.isEmpty(formInfo.getValue())){
                switch (info.getValidate_format()){
                    case "chinese":
                        valid = FormValidate.isChinese(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的中文";
                        }
                        break;
                    case "letter":
                        valid = FormValidate.isEnglish(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的英文";
                        }
                        break;
                    case "url":
                        valid = FormValidate.isUrl(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的网址";
                        }
                        break;
                    case "email":
                        valid = FormValidate.isEmail(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的邮箱地址";
                        }
                        break;
                    case "phone":
                        valid = FormValidate.isPhone(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的电话号码";
                        }
                        break;
                    case "mobile":
                        valid = FormValidate.isMobile(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的手机号";
                        }
                        break;
                    case "id_card":
                        valid = FormValidate.isIdCardNo(formInfo.getValue());
                        if(!valid){
                            error = info.getTitle()+"：请输入正确的身份证号码";
                        }
                        break;
                }
            }

            Log.e("mobile",ApprovalCustomTypeEnum.CUSTOM_TYPE_MOBLIE.getVaule());
            // This check applies to mobile-type fields whatever validate_format says, and its
            // result replaces the result of the format switch.
            if (!TextUtils.isEmpty(formInfo.getValue())&& ApprovalCustomTypeEnum.CUSTOM_TYPE_MOBLIE.getVaule().equals(info.getField_type())){
                valid = FormValidate.isMobile(formInfo.getValue());
                if(!valid){
                    error = info.getTitle()+"：请输入正确的手机号";
                }
            }
            // The base check runs only when every field-specific check has passed, so its error
            // never overwrites a more specific one.
            if(valid){
                valid = super.isValid();
            }

        }catch (Exception e){
            error = info.getTitle()+"数据不合法";
            valid =false;
        }
        return valid;
    }
}
