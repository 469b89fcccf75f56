/*
 * Builds a single-line input row for an approval form field. build inflates the horizontal
 * edit-text layout and binds the title, input box, unit label and more view, then applies the
 * title, the content and the unit in that order. setContent picks the keyboard from the field type
 * and prefills any saved value from the detail bean. A TextWatcher then keeps the shared formInfo
 * value in step with every edit. isValid later checks that value against the numeric bounds, the
 * named validate format and the mobile field type, and only then runs the base class checks.
 */
package com.dalrinor.workspace.oa.view.form;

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
import com.dalrinor.utils.FormValidate;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 短文本类组件，均为单行输入框，类型不同仅键盘显示有区别。
 */
public class TextField extends AbstractField {

    /**
     * Input box whose text is copied into formInfo's value on every change.
     */
    private EditText content;
    /**
     * Unit label after the box; it is hidden when the field has no unit.
     */
    private TextView tvUnit;

    public TextField(ApprovalCustomCreateView customCreateView) {
        super(customCreateView);
    }

    @Override
    public void build() {
        // Inflating into customView attaches the row to the form container, and every findViewById
        // below reads from this inflated view, so it must run first.
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_horizontal, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (EditText) view.findViewById(R.id.tv_content);
        tvUnit = (TextView)view.findViewById(R.id.tv_unit);
        more = view.findViewById(R.id.more_view);
        setMoreView();
        setTitle();
        setContent();
        setUnit();
    }

    /**
     * 设置单位
     */
    private void setUnit() {
        if(!TextUtils.isEmpty(info.getUnit())) {
            tvUnit.setText(info.getUnit());
            tvUnit.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the label's layout space, so the row's width is the
            // same with or without a unit.
            tvUnit.setVisibility(View.INVISIBLE);
        }

    }

    private void setContent() {
        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        // Number, money and float number fields get a decimal number keyboard, mobile gets digits
        // only, and text gets a person-name text keyboard. Any other type keeps the layout's own
        // input type.
        switch (approvalCustomTypeEnum) {
            case CUSTOM_TYPE_NUMBER:
                content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case CUSTOM_TYPE_MOBLIE:
                content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case CUSTOM_TYPE_MONEY:
                content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case CUSTOM_TYPE_FLOATNUMBER:
                content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case CUSTOM_TYPE_TEXT:
                content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
        }

        // The first formdata entry whose field name matches this field wins. With no match, the
        // box starts empty and the hint shows.
        if(detailbean != null && detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0){
            for (int i = 0 ;i< detailbean.getFormdata().size() ;i++){
                // Saved entries carry only the field name and the value, so they match by name.
                if(TextUtils.equals(info.getField_name(), detailbean.getFormdata().get(i).field_name)){
                    content.setText(ApprovalUtils.valueText(detailbean.getFormdata().get(i)));
                    break;
                }
            }
        }
        // The hint is set whether or not a value was prefilled, and it shows only while the box is
        // empty.
        content.setHint(info.getInput_tips());
        // The watcher is added after the prefill setText, so loading a saved value does not call
        // setEdit. That value is copied into formInfo by hand at the end of this method.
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

        // formInfo takes its name, id and title from the field definition. Its value starts as
        // whatever the prefill left, which is empty text when nothing matched.
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setValue(content.getText().toString());
    }

    @Override
    public boolean isValid() {
        // Each failing check sets error. The checks run in this order: maximum, minimum, validate
        // format, mobile field type, then the base class.
        boolean valid = false;
        try {
            // Bounds apply only when they are set and the value is not empty, so an empty value
            // passes this check. Example: max 100 and value "150" parse to 150.0, which is greater
            // than 100, so the check fails.
            if(info.getMax_value()!=null && !TextUtils.isEmpty(formInfo.getValue())){
                // Text that is not a number throws here, and the catch below turns that into the
                // generic error.
                Double data = Double.parseDouble(formInfo.getValue());
                if (data > info.getMax_value().intValue()) {
                    error = info.getTitle() + "超过了设定的最大值:" + info.getMax_value();
                    return false;
                }
            }

            if(info.getMin_value()!=null && !TextUtils.isEmpty(formInfo.getValue())){
                Double data = Double.parseDouble(formInfo.getValue());
                if (data < info.getMin_value().intValue()) {
                    error = info.getTitle() + "超过了设定的最小值:" + info.getMin_value();
                    return false;
                }
            }

            valid = true;
            // The format is matched by exact string. An unknown format leaves valid true.
            if(!TextUtils.isEmpty(info.getValidate_format()) && !TextUtils.isEmpty(formInfo.getValue())) {
                switch (info.getValidate_format()) {
                    case "mobile":
                        valid = FormValidate.isMobile(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的手机号";
                        break;
                    case "email":
                        valid = FormValidate.isEmail(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的邮箱地址";
                        break;
                    case "phone":
                        valid = FormValidate.isPhone(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的电话号码";
                        break;
                    case "id_card":
                        valid = FormValidate.isIdCardNo(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的身份证号码";
                        break;
                    case "chinese":
                        valid = FormValidate.isChinese(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的中文";
                        break;
                    case "letter":
                        valid = FormValidate.isEnglish(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的英文";
                        break;
                    case "url":
                        valid = FormValidate.isUrl(formInfo.getValue());
                        if(!valid) error = info.getTitle() + "：请输入正确的网址";
                        break;
                }
            }

            Log.e("mobile",ApprovalCustomTypeEnum.CUSTOM_TYPE_MOBLIE.getVaule());

            // A mobile-type field is checked as a mobile number even without the "mobile" format.
            // Its result replaces the format check's result.
            if(!TextUtils.isEmpty(formInfo.getValue()) && ApprovalCustomTypeEnum.CUSTOM_TYPE_MOBLIE.getVaule().equals(info.getField_type())){
                valid = FormValidate.isMobile(formInfo.getValue());
                if(!valid) error = info.getTitle() + "：请输入正确的手机号";
            }

            // The base check runs only when the checks above pass, so their error message takes
            // precedence.
            if(valid){
                valid = super.isValid();
            }

        }catch (Exception e){
            error = info.getTitle() + "数据不合法";
            valid = false;
        }

        return valid;
    }
}
