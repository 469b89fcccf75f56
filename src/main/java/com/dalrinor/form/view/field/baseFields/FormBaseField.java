/*
 * Abstract base for form field controllers. Each controller binds a BaseFormFieldView row to the
 * FormFragment that holds values and errors. setupHolderViewForIdentifier wires the identifier,
 * click handling and title style, and setupHolderViewForFieldModel applies the model's flags. A
 * click passes holderWillDidClick, then holderViewOnClickDidComplete, whose callback stores the
 * value and refreshes the error text. The static methods are default hooks for default, local and
 * network values, which subclasses redeclare.
 */
package com.dalrinor.form.view.field.baseFields;

import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.HashMap;
import java.util.Map;

public abstract class FormBaseField {

    public FormFragment mFormFragment;

    public FormBaseField(FormFragment fragment){
        mFormFragment = fragment;
    }

    public static Class fieldViewClass(){
        return BaseFormFieldView.class;
    }

    //处理默认值
    public static Object defaultValue() {
        return null;
    }

    //处理本地数据
    public static Object formEffectiveValue(Object value) {
        return value;
    }

    //处理网络数据
    public static Object netEffectiveValue(Object value) {
        return value;
    }

    public String checkErrorModelForValues(FormFieldModel validationModel, Map<String, Object> values){
        // An empty string means no error; subclasses return the message to show.
        return "";
    }

    //预览时取值
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap<String,Object> values) {

        // Only String values are shown; a missing key or any other type gives an empty string.
        Object previewValu = values.get(model.mFieldName);

        if (previewValu instanceof String)
            return (String)previewValu;

        return "";
    }

    public void onDestroyView() { }

    //判断点击是否有效
    protected boolean holderWillDidClick(BaseFormFieldView holderView){
        // The flag is set in setupHolderViewForFieldModel, so a row handles clicks only when it is
        // editable and its field is not read-only.
        return holderView.mActionEditable;
    }

    public interface FormOnClickCompleteInterface {
        void formOnClickComplete(Object value);
    }

    public void holderViewOnClickDidComplete(BaseFormFieldView holderView,FormBaseField.FormOnClickCompleteInterface clickCompleteInterface){

    }

    public void saveValueForView(Object value, BaseFormFieldView holderView) {

        // The old value is read before saving so that a change can be detected.
        Object currentValue = mFormFragment.valueForIdentifier(holderView.mIdentifier);
        mFormFragment.saveValueForIdentifier(value, holderView.mIdentifier);

        // The error text is refreshed only on a change, and a null old value always counts as one.
        // For example, saving "a" over "a" leaves the error text as it was.
        if(currentValue == null || !currentValue.equals(value))
            setupErrorStringForView(holderView);
    }

    public void setupErrorStringForView(BaseFormFieldView view) {
        String errorString = FormUtils.configErrorListToString(mFormFragment.fetchErrorWithIdentifier(view.mIdentifier));
        view.setErrorString(errorString);
    }

    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel fieldModel){

        holderView.setViewActionEnabled(holderView.mEditable && !fieldModel.mIsReadOnly);

        if (fieldModel.mIsImportant && holderView.mActionEditable) {
            // The required marker appears only on rows the user can act on.
            holderView.mImportantDot.setText("必填");
        } else {
            holderView.mImportantDot.setText("");
        }
        if (!holderView.mActionEditable) {
            holderView.setupDisclosureIndicatorHidden(true);
        }
        // The mask covers rows that are editable but whose field is read-only; other rows have it
        // hidden here.
        if ((holderView.mEditable && fieldModel.mIsReadOnly)) {
            holderView.mMaskView.setVisibility(View.VISIBLE);
        }else{
            holderView.mMaskView.setVisibility(View.GONE);
        }

        holderView.mTitleTextView.setText(fieldModel.mTitle);

        holderView.setupUnitText(fieldModel.mUnitString);
    }

    public void setupHolderViewForIdentifier(BaseFormFieldView holderView,String identifier){ //头部设置

        holderView.mIdentifier = identifier;
        // The identifier is also set as the view tag, so the row can be looked up by its
        // identifier.
        holderView.setTag(identifier);

        holderView.setupDisclosureIndicatorHidden(false);

        // A listener is attached to every row; whether a click counts is decided at click time by
        // holderWillDidClick.
        holderView.setOnClickListener(v ->{
            if(holderWillDidClick(holderView)){
                holderViewOnClickDidComplete(holderView,(formValue) -> {
                    saveValueForView(formValue,holderView);
                });
            }
        });

        // Non-editable rows lose the required marker and the arrow and show the mask.
        if(!holderView.mEditable) {//输入框是否可用
            holderView.mImportantDot.setText("");
            holderView.setupDisclosureIndicatorHidden(true);
            holderView.mMaskView.setVisibility(View.VISIBLE);
        }else{
            holderView.mMaskView.setVisibility(View.GONE);
        }

        // A value of zero or less means the fragment sets no override, so the default style stays.
        // The color value is used as a resource id.
        if (mFormFragment.formTitleTextColor() > 0) {
            holderView.mTitleTextView.setTextColor(mFormFragment.getResources().getColor(mFormFragment.formTitleTextColor()));
        }

        if (mFormFragment.formTitleFontSize() > 0) {
            holderView.mTitleTextView.setTextSize(mFormFragment.formTitleFontSize());
        }

        setupErrorStringForView(holderView);
    }

}
