/*
 * Maps each form field model to the field class that renders, reads and validates it, keyed by the
 * model's field type string. The map is rebuilt in onCreateView, and subclass entries from
 * addFieldClass override the defaults. Models are fetched by position through
 * formFieldModelAtPosition and cached by position. Values are collected per field, cleaned by the
 * field class and validated into per-identifier error lists. After validation the form is redrawn
 * and scrolled to the first error when needed.
 */
package com.dalrinor.form.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormAddressField;
import com.dalrinor.form.view.field.FormApplicantField;
import com.dalrinor.form.view.field.FormAttachmentField;
import com.dalrinor.form.view.field.FormAudioField;
import com.dalrinor.form.view.field.FormCCField;
import com.dalrinor.form.view.field.FormCameraField;
import com.dalrinor.form.view.field.FormCategoryField;
import com.dalrinor.form.view.field.FormCityField;
import com.dalrinor.form.view.field.FormCurrentDateField;
import com.dalrinor.form.view.field.FormCustomerSelectField;
import com.dalrinor.form.view.field.FormDateField;
import com.dalrinor.form.view.field.FormDateIntervalField;
import com.dalrinor.form.view.field.FormDetailField;
import com.dalrinor.form.view.field.FormEditTextField;
import com.dalrinor.form.view.field.FormEmptyLineField;
import com.dalrinor.form.view.field.FormFixTextField;
import com.dalrinor.form.view.field.FormFutureDateField;
import com.dalrinor.form.view.field.FormHiddenField;
import com.dalrinor.form.view.field.FormImageField;
import com.dalrinor.form.view.field.FormMapField;
import com.dalrinor.form.view.field.FormMemberDepartmentField;
import com.dalrinor.form.view.field.FormMoneyField;
import com.dalrinor.form.view.field.FormMultiEmailsField;
import com.dalrinor.form.view.field.FormMultiLineTextField;
import com.dalrinor.form.view.field.FormMultiMemberSelectField;
import com.dalrinor.form.view.field.FormMultiMobileField;
import com.dalrinor.form.view.field.FormMultiSelectField;
import com.dalrinor.form.view.field.FormMyDepartmentField;
import com.dalrinor.form.view.field.FormNumberField;
import com.dalrinor.form.view.field.FormOrderSelectField;
import com.dalrinor.form.view.field.FormPastDateField;
import com.dalrinor.form.view.field.FormPositionField;
import com.dalrinor.form.view.field.FormProvinceField;
import com.dalrinor.form.view.field.FormRadioField;
import com.dalrinor.form.view.field.FormRatingBarField;
import com.dalrinor.form.view.field.FormRemindField;
import com.dalrinor.form.view.field.FormRemindRuleField;
import com.dalrinor.form.view.field.FormRemindUserField;
import com.dalrinor.form.view.field.FormRichTextField;
import com.dalrinor.form.view.field.FormRosterMemberSelectField;
import com.dalrinor.form.view.field.FormSeekBarField;
import com.dalrinor.form.view.field.FormSerialnumberField;
import com.dalrinor.form.view.field.FormSimpleMemberSelectField;
import com.dalrinor.form.view.field.FormTaskRelationField;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.form.field.FormCardOrderNoField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单 类型提供者 基类
 */
public class FormTypeFragment extends FormFragment {

    /**
     * Maps a field type string to its field class. Later puts replace earlier ones, so
     * registration order matters.
     */
    private HashMap<String, Class> mFormClassValues = new HashMap<>();

    /**
     * Caches models by their position as a decimal string, such as "3". It must be cleared
     * whenever the model list changes.
     */
    private HashMap<String,FormFieldModel> mCacheFieldModel = new HashMap<>();


    protected FormFieldModel fetchFieldModelAtPosition(int position) {
        String key = String.valueOf(position);
        FormFieldModel fieldModel = mCacheFieldModel.get(key);//取缓存
        if (fieldModel == null){
            // A null result is not cached, so a missing position is asked for again on every call.
            fieldModel = formFieldModelAtPosition(position);
        }
        if (fieldModel != null){
            mCacheFieldModel.put(key, fieldModel);
        }
        return fieldModel;
    }

    protected FormFieldModel fetchFieldModelForIdentifier(String identifier){
        // Only models already fetched by position are searched, so a model whose position was
        // never requested is not found. A duplicate name returns whichever match HashMap iteration
        // reaches first.
        Collection<FormFieldModel> collection = mCacheFieldModel.values();
        for (FormFieldModel mFieldModel : collection) {
            if (mFieldModel.mFieldName.equals(identifier)) {
                return mFieldModel;
            }
        }
        return null;
    }

    protected FormFieldModel formFieldModelAtPosition(int position) {
        // The base class has no models. A subclass overrides this, and a null here falls back to
        // FormTxtField.
        return null;
    }

    public void addFieldClassForIdentifier(Class className, String fieldIdentifier){
        // Entries added before onCreateView are lost if they use a default key, because
        // initFormClassData puts the default back.
        mFormClassValues.put(fieldIdentifier,className);
    }

    public void clearCache(){
        mCacheFieldModel.clear();
    }
    
    /**
     * Subclasses override this to register their own types. It runs after the defaults, so its
     * entries win.
     */
    protected void addFieldClass(){

    }

    private void initFormClassData(){
        mFormClassValues.put("text", FormEditTextField.class);//文本输入框
        mFormClassValues.put("radio", FormRadioField.class);//单选框
        // The radio and droplist types share one field class.
        mFormClassValues.put("droplist", FormRadioField.class);//下拉列表
        mFormClassValues.put("datetime", FormDateField.class);//日期选择框
        mFormClassValues.put("application_date", FormCurrentDateField.class);//申请日期
        mFormClassValues.put("futureDate", FormFutureDateField.class);//将来日期
        mFormClassValues.put("pastDate", FormPastDateField.class);//过去日期
        mFormClassValues.put("textarea", FormMultiLineTextField.class);//多行文本
        mFormClassValues.put("rich_text", FormRichTextField.class);//富文本
        mFormClassValues.put("province", FormProvinceField.class);//省
        mFormClassValues.put("city", FormCityField.class);//城市
        mFormClassValues.put("employee", FormSimpleMemberSelectField.class);//员工单选
        mFormClassValues.put("employees", FormMultiMemberSelectField.class);//员工多选
        mFormClassValues.put("roster", FormRosterMemberSelectField.class);//花名册
        mFormClassValues.put("applicants", FormApplicantField.class);
        mFormClassValues.put("department", FormMyDepartmentField.class);
        mFormClassValues.put("select_department", FormMemberDepartmentField.class);
        mFormClassValues.put("number", FormNumberField.class);
        mFormClassValues.put("ccFieldType", FormCCField.class);
        mFormClassValues.put("attachments", FormAttachmentField.class);
        mFormClassValues.put("select", FormMultiSelectField.class);
        mFormClassValues.put("money", FormMoneyField.class);
        mFormClassValues.put("daterange", FormDateIntervalField.class);
        mFormClassValues.put("mobile", FormMultiMobileField.class);
        mFormClassValues.put("email", FormMultiEmailsField.class);
        mFormClassValues.put("staring", FormRatingBarField.class);
        mFormClassValues.put("voices", FormAudioField.class);
        mFormClassValues.put("photograph", FormCameraField.class);
        mFormClassValues.put("images", FormImageField.class);
        mFormClassValues.put("separator", FormEmptyLineField.class);
        mFormClassValues.put("progress", FormSeekBarField.class);
        mFormClassValues.put("location", FormAddressField.class);
        mFormClassValues.put("map", FormMapField.class);
        mFormClassValues.put("position", FormPositionField.class);
        mFormClassValues.put("details", FormDetailField.class);
        mFormClassValues.put("task_relation", FormTaskRelationField.class);
        mFormClassValues.put("fix_text", FormFixTextField.class);
        mFormClassValues.put("position_category", FormCategoryField.class);
        mFormClassValues.put("hidden_type", FormHiddenField.class);
        mFormClassValues.put("serialnumber", FormSerialnumberField.class);
        mFormClassValues.put("select_customer", FormCustomerSelectField.class);
        mFormClassValues.put("select_order", FormOrderSelectField.class);
        mFormClassValues.put("remind_rule", FormRemindRuleField.class);
        mFormClassValues.put("remind_user", FormRemindUserField.class);
        mFormClassValues.put("remind", FormRemindField.class);
        mFormClassValues.put("card_order_no", FormCardOrderNoField.class);

        // In a read-only form, plain text fields use the multi-line class instead of the input
        // box.
        if (!mEditable){
            mFormClassValues.put("text", FormMultiLineTextField.class);
        }
    }

    @Override
    public Map<String,Object> fetchCurrentValues(){

        Map<String,Object> valid = new HashMap<>();
        int count = numberItemCount();
        for (int k = 0 ; k < count ; k++){

            FormFieldModel mFieldModel = fetchFieldModelAtPosition(k);
            Class fieldClzz = fetchFormFieldClassAtPosition(k);

            // Raw values are cleaned by the field's own class. A null result drops the key, so the
            // map holds only fields with a usable value.
            Object value = FormUtils.netEffectiveValue(fieldClzz,fetchOriginCurrentValues().get(mFieldModel.mFieldName));
            if (value != null){
                valid.put(mFieldModel.mFieldName,value);
            }

            if (mFieldModel.mEndFieldName != null){
                // A field with an end name, such as a range, stores a second value that is cleaned
                // with the same field class.
                Object endValue = FormUtils.netEffectiveValue(fieldClzz,fetchOriginCurrentValues().get(mFieldModel.mEndFieldName));
                if (endValue != null){
                    valid.put(mFieldModel.mEndFieldName,endValue);
                }
            }
        }

        return valid;
    }

    @Override
    public String fetchFieldIdentifierAtPosition(int position) {
        return fetchFieldModelAtPosition(position).mFieldName;
    }

    @Override
    public Class fetchFormFieldClassAtPosition(int position) {
        return formClassWithFieldModel(fetchFieldModelAtPosition(position));
    }

    @Override
    protected Map<String, Object> fetchWillSaveDraft() {
        Map<String,Object> values = super.fetchWillSaveDraft();
        // The copy leaves the parent's map unchanged while read-only fields are removed from the
        // draft.
        Map<String,Object> copyValues = new HashMap<>(values);
        int count = numberItemCount();

        for (int k = 0 ; k < count ; k++){
            FormFieldModel mFieldModel = fetchFieldModelAtPosition(k);
            if (mFieldModel.mIsReadOnly){
                copyValues.remove(mFieldModel.mFieldName);
                // Once nothing is left there is nothing more to remove, so the loop stops early.
                if (copyValues.size() == 0){
                    break;
                }
            }
        }
        return copyValues;
    }

    /**
     * 第一个错误的位置，可见区域内已有错误时返回 -1
     */
    public int firstErrorPosition(){
        // When an error is already visible on screen, no scroll is needed, so the method returns
        // -1. It also returns -1 when no field has an error.
        if (!visibilityViewHasError()){
            int count = numberItemCount();
            for (int i = 0 ;i < count ;i++){
                String identifier = fetchFieldIdentifierAtPosition(i);
                if (fetchErrorWithIdentifier(identifier)!=null){
                    return i;
                }
            }
        }
        return -1;
    }

    public Class formClassWithFieldModel(FormFieldModel ml){
        Class targetClass = FormTxtField.class;

        if (ml==null){
            return targetClass;
        }

        // For example, type "money" gives FormMoneyField, while an unregistered type keeps the
        // FormTxtField default.
        Class value = mFormClassValues.get(ml.mFieldType);

        if (value!=null){
            targetClass = value;
        }

        return targetClass;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The defaults must be built before addFieldClass and before the parent creates views that
        // look up field classes.
        initFormClassData();
        addFieldClass();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupHolderViewForPosition(BaseFormFieldView holderView, int position) {
        super.setupHolderViewForPosition(holderView, position);
        Class fieldClz = fetchFormFieldClassAtPosition(position);
        FormFieldModel model = fetchFieldModelAtPosition(position);
        // The field class for the position supplies the instance that binds the model onto the
        // holder.
        fetchFormFieldForClass(fieldClz).setupHolderViewForFieldModel(holderView,model);
    }

    private boolean isEmptyObject(Object value){
        // Null, a value whose toString is empty, or an empty ArrayList all count as empty. A blank
        // string " " or another empty collection type does not count.
        if (value == null  || (value.toString()).isEmpty() || (value instanceof ArrayList && ((ArrayList) value).size() == 0)){
            return true;
        }

        return false;
    }

    /**
     * 更新 model 的错误信息
     */
    private void saveErrorStringForKey(String value,String identifier){
        List<String> errors = new ArrayList<>();
        // Each call records a list holding just this one message for the identifier.
        errors.add(value);
        addErrorWithIdentifier(errors,identifier);
    }

    //校验当前内容
    @Override
    public boolean verifyCurrentValue() {
        Integer count = numberItemCount();

        // Validation works on the cleaned values, so a field whose cleaned value is null is looked
        // up as null here.
        Map<String,Object> valid = fetchCurrentValues();
        boolean shouldReloadView = false;

        for (int i = 0 ; i < count.intValue() ; i++){
            FormFieldModel mFieldModel = fetchFieldModelAtPosition(i);
            String identifier = mFieldModel.mFieldName;
            Object value = valid.get(identifier);
            boolean shouldCheckEmpty = true;//为空的校验已通过
            if (mFieldModel.mIsImportant){
                if (value == null){
                   // A required field with no current value falls back to its default before the
                   // emptiness check.
                   value =  mFieldModel.mDefaultValue;
                }
                if (isEmptyObject(value)){
                    // A required field that is empty gets only the "cannot be empty" error and
                    // skips its type-specific checks.
                    shouldCheckEmpty = false;//为空不校验
                    saveErrorStringForKey(mFieldModel.mTitle+ "不能为空",identifier);
                    shouldReloadView = true;
                }
            }

            if (shouldCheckEmpty){//校验其他  非空校验
                // The field class checks the field against the whole value map, so it can compare
                // it with other fields.
                String errorValue = fetchFormFieldForClass(fetchFormFieldClassAtPosition(i)).checkErrorModelForValues(mFieldModel,valid);
                if (!TextUtils.isEmpty(errorValue)){
                    saveErrorStringForKey(errorValue,identifier);
                    shouldReloadView = true;
                }else if (isEmptyObject(value)){
                    //非必填项
                }
            }
        }

        // Errors already stored, for example from an earlier run, also force a redraw. The return
        // value is therefore true whenever any error exists, and true means validation failed.
        if (getErrorValues()!= null && !getErrorValues().isEmpty()){
            shouldReloadView = true;
        }

        if (shouldReloadView){
            this.reloadFormView();
            // The redraw happens first. A failure while scrolling is logged and ignored so the
            // result is still returned.
            try {//屏蔽之后的调用
                scrollToFirstErrorIfNeed();
            }catch (Exception e){
                Log.e("FormType_verify","catch:scrollToFirstError");
            }

        }
        return shouldReloadView;
    }

    private void scrollToFirstErrorIfNeed()
    {
        int pos = firstErrorPosition();
        if(pos>=0)
        {
            scrollToPosition(pos);
        }
    }

    private boolean visibilityViewHasError(){
        boolean visibility = false;
        Integer[] nums = getVisibilityViewPosition();
        int min = nums[0];
        int max = nums[1];
        // The range from getVisibilityViewPosition includes both ends. If the first index is
        // greater than the last, no position is checked.
        for (int i = min ; i <= max ; i++){
            String identifier = fetchFieldIdentifierAtPosition(i);
            if (fetchErrorWithIdentifier(identifier)!=null){
                visibility = true;
                break;
            }
        }
        return visibility;
    }

    /**
     * 清理布局高度缓存
     */
    protected void clearViewHeightCache()
    {
        // Clears the inherited per-item height cache so row heights are measured again.
        mItemHeight.clear();

    }

    protected void clearViewCache()
    {
        RecyclerView mRecyclerView = this.mRecyclerView;
        if(mRecyclerView!=null &&mRecyclerView.getAdapter()!=null)
        {
            clearViewHeightCache();
            // Setting the adapter to null and then to a fresh one drops recycled views and makes
            // every row bind again. The height cache is cleared first so new heights are measured.
            this.mRecyclerView.setAdapter(null);
            this.mRecyclerView.setAdapter(getFormAdapter());
        }
    }
}
