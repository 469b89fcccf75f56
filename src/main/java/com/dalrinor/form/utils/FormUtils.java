/*
 * Converts stored form field records into the FormFieldModel objects the form screens work with,
 * recursing into subfields and turning options into radio models. It also filters record lists
 * (displayed fields, and history fields that are no longer current), formats error messages and
 * address text, converts loose values to Long, and reads the screen size through the application's
 * window manager. Field classes are handled by reflection: static methods such as fieldViewClass,
 * defaultValue, previewValueForModelAndValues and netEffectiveValue, and constructors taking a
 * FormFragment (optionally after an Activity), are looked up by name and invoked. On failure these
 * helpers report the exception and return null, or an empty string for the preview. No state is
 * shared beyond the constants.
 */
package com.dalrinor.form.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormUtils {

    public static final int TITLE_TEXT_SIZE = 14;
    public static final int UNIT_TEXT_SIZE = 12;
    public static final int CONTENT_TEXT_SIZE = 14;
    public static final int IMPORTANT_TEXT_SIZE = 10;


    public static final int SINGLE_ITEM_VALUE = 1;

    /**
     * Each record goes through dbFormFieldToFormFieldModel and the input order is kept. A null or
     * empty input yields a new empty list, never null.
     */
    public static List<FormFieldModel> DB2FormModelList(List<DBFormField> dbFormFieldList){

        List<FormFieldModel> finalList = new ArrayList<>();

        if( ListUtils.isEmpty(dbFormFieldList) )
            return finalList;

        for (int i = 0; i < dbFormFieldList.size(); i++) {
            DBFormField field = dbFormFieldList.get(i);
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            finalList.add(model);
        }

        return  finalList;
    }

    /**
     * Reads the record's boolean accessors (isMust, isReadOnly, isHalf, isTrim, isUppercase) and
     * fills in defaults for numeric settings that are missing. fieldModelForFormDetail reads the
     * raw integer flags instead.
     */
    public static FormFieldModel dbFormFieldToFormFieldModel(DBFormField field){

        FormFieldModel model = new FormFieldModel();
        model.mId = field.getId();
        model.mTitle = field.getTitle();
        model.mFieldName = field.getField_name();
        model.mIsImportant = field.isMust();
        model.mIsReadOnly = field.isReadOnly();
        model.mFieldType = field.getField_type();
        model.mUnitString = field.getUnit();
        model.mDateFormat = field.getDisplay_format();
        model.mPlaceholder = field.getInput_tips();
        model.mDefaultValue = field.getDefault_value();
        model.mComment = field.getComment();
        model.mIsUppercase = field.isUppercase();

        // A missing or zero file count becomes -1. For example, null or 0 gives -1, and 3 stays 3.
        int fileNum = -1;
        if (field.getFile_num() != null && field.getFile_num().intValue() != 0) {
            fileNum = field.getFile_num().intValue();
        }
        model.mFileNum = fileNum;

        // The record gives the file size in megabytes, and it is stored in bytes. A missing or
        // zero size falls back to 500 MB. For example, 2 becomes 2 * 1024 * 1024 = 2097152.
        int size = 500 * 1024 * 1024;
        if (field.getFile_size() != null && field.getFile_size().intValue() != 0) {
            size = field.getFile_size().intValue() * 1024 * 1024;
        }
        model.mFileSize = size;

        // An alignment defaults to 1 only when the record has none. Any other value, including 0,
        // is passed through as it is.
        int i = 1;
        if(field.getTitle_align() == null){
            i = 1;
        }else {
            i = field.getTitle_align().intValue();;
        }
        model.mTitleAlign = i;

        i = 1;
        if(field.getContent_align() == null){
            i = 1;
        }else {
            i = field.getContent_align().intValue();;
        }
        model.mContentAlign = i;

        model.mAllowHalfStar = field.isHalf();
        model.mIsTrim = field.isTrim();
        // A missing max length becomes 0 and a missing max count becomes 1.
        model.mMaxLength = field.getMax_length() == null ? 0 : field.getMax_length().intValue();
        model.mMaxCount = field.getMax_count() == null ? 1 : field.getMax_count().intValue();
        model.setting = field.getSettingStr();

        // The end field name is always taken from the first subfield, however many subfields there
        // are.
        if(!ListUtils.isEmpty(field.getSubfields())){
            model.mEndFieldName =  field.getSubfields().get(0).getField_name();
        }

        // A null subfield list leaves subFields unset, while an empty one yields an empty list.
        // Each subfield is converted by calling this same method recursively.
        if(field.getSubfields() != null){
            model.subFields = new ArrayList<FormFieldModel>();
            for (int i1 = 0; i1 < field.getSubfields().size(); i1++) {
                DBFormField tempField = field.getSubfields().get(i1);
                FormFieldModel tempFMode = dbFormFieldToFormFieldModel(tempField);
                model.subFields.add(tempFMode);
            }
        }

        model.mMaxValue = field.getMax_value();
        model.mMinValue = field.getMin_value();

        // Radio models are built only for a non-empty option list, so an empty list leaves mRadios
        // unset. Ids are turned into strings and each option's setting is copied, which
        // radioForOptions does not do.
        if(!ListUtils.isEmpty(field.getOptions())){
            model.mRadios = new ArrayList<>();
            for (Options option : field.getOptions()) {
                FormRadioFieldModel tempRadioModel = new FormRadioFieldModel();
                tempRadioModel.mItemId = String.valueOf(option.getId());
                tempRadioModel.mTitle = option.getTitle();
                tempRadioModel.mSetting = option.getSetting();
                model.mRadios.add(tempRadioModel);
            }
        }

        model.mStaringComment = field.getStaring_comment();
        return  model;
    }

    /**
     * field 转换为 FormFieldModel
     */
    public static FormFieldModel fieldModelForFormDetail(DBFormField field){

        // Same target model as dbFormFieldToFormFieldModel, but the flags come from the Integer
        // getters. The min and max values are converted with toString, and options go through
        // radioForOptions.
        FormFieldModel model = new FormFieldModel();

        model.mId = field.getId();
        model.mTitle = field.getTitle();

        // Any nonzero is_must value marks the field as required.
        int required = field.getIs_must();
        model.mIsImportant = required != 0;

        model.mFieldType = field.getField_type();
        model.mFieldName = field.getField_name();
        model.mComment = field.getComment();
        if (field.getSubfields() != null && field.getSubfields().size() > 0) {
            model.mEndFieldName = field.getSubfields().get(0).getField_name();
        }
        // Read-only holds only when the flag is exactly 1. Half star, trim and uppercase instead
        // count any nonzero value as true, through aBooleanForInt.
        model.mIsReadOnly = field.getIs_readonly().intValue() == 1;
        model.mUnitString = field.getUnit();

        model.mPlaceholder = field.getInput_tips();
        model.mDateFormat = field.getDisplay_format();

        // Max and min are stored as strings and stay unset when the record has none.
        if(field.getMax_value()!=null){
            model.mMaxValue = field.getMax_value().toString();
        }
        if(field.getMin_value() != null)
            model.mMinValue = field.getMin_value().toString();

        int i = 1;
        if(field.getTitle_align() == null){
            i = 1;
        }else {
            i = field.getTitle_align().intValue();;
        }
        model.mTitleAlign = i;

        i = 1;
        if(field.getContent_align() == null){
            i = 1;
        }else {
            i = field.getContent_align().intValue();;
        }
        model.mContentAlign = i;

        int size = 500 * 1024 * 1024;
        if (field.getFile_size() != null && field.getFile_size().intValue() != 0) {
            size = field.getFile_size().intValue() * 1024 * 1024;
        }
        model.mFileSize = size;

        int fileNum = -1;
        if (field.getFile_num() != null && field.getFile_num().intValue() != 0) {
            fileNum = field.getFile_num().intValue();
        }
        model.mFileNum = fileNum;

        model.mAllowHalfStar = aBooleanForInt(field.getIs_half());
        model.mIsTrim = aBooleanForInt(field.getIs_trim());
        model.mIsUppercase = aBooleanForInt(field.getIs_uppercase());
        model.mMaxLength = field.getMax_length() != null ? field.getMax_length().intValue() : 0;
        model.mMaxCount = field.getMax_count() != null ? field.getMax_count().intValue() : 1;

        model.mDefaultValue = field.getDefault_value();

        model.mStaringComment = field.getStaring_comment();
        // radioForOptions returns null for null options but an empty list for an empty one, and it
        // leaves each radio's setting unset.
        model.mRadios = radioForOptions(field.getOptions());

        // Subfields are converted by recursing into this method, so the whole tree uses the detail
        // mapping.
        if(field.getSubfields() != null){
            model.subFields = new ArrayList<FormFieldModel>();
            for (int i1 = 0; i1 < field.getSubfields().size(); i1++) {
                DBFormField tempField = field.getSubfields().get(i1);
                FormFieldModel tempFMode = fieldModelForFormDetail(tempField);
                model.subFields.add(tempFMode);
            }
        }

        model.setting = field.getSettingStr();

        return  model;
    }

    /**
     * Null and 0 give false. Any other value, negatives included, gives true.
     */
    static boolean aBooleanForInt(Integer integer) {

        if ( integer == null || integer.intValue() == 0 ) {
            return false;
        }

        return  true;
    }

    /**
     * Only "number" and "money" need a total, and the comparison is case-sensitive. fieldType must
     * not be null, because equals is called on it.
     */
    public static boolean needTotalFieldType(String fieldType){

        if(fieldType.equals("number")
                || fieldType.equals("money")
                )
            return true;

        return false;
    }

    /**
     * Keeps, in order, only the records whose is_display is exactly 1. A value of 2, for example,
     * is dropped.
     */
    public static List<DBFormField> getDisplayFields(List<DBFormField> fields) {

        List<DBFormField> finalList = new ArrayList<>();

        if( ListUtils.isEmpty(fields) )
            return finalList;

        for (DBFormField field : fields) {

            Integer displayShow = field.getIs_display();
            if(displayShow.equals(1))
                finalList.add(field);
        }

        return finalList;
    }

    /**
     * Returns, in order, the non-system records from fields whose id has no match left in
     * currentFields. Each current entry can match at most one history entry.
     */
    public static List<DBFormField> getHistoryFormFields(List<DBFormField> currentFields, List<DBFormField> fields) {

        List<DBFormField> finalList = new ArrayList<>();

        // Works on a copy so that matched entries can be removed without changing the caller's
        // list.
        List<DBFormField> tempCurrentFields = new ArrayList<>(currentFields);

        if( ListUtils.isEmpty(fields) )
            return finalList;

        for (DBFormField field : fields) {

            if(field.isSystem())
                continue;


            // Once every current entry has been used up by a match, the remaining history fields
            // are added without any comparison.
            if(ListUtils.isEmpty(tempCurrentFields)){
                finalList.add(field);
            }else {

                for (int i = 0; i < tempCurrentFields.size(); i++) {

                    DBFormField tempField = tempCurrentFields.get(i);

                    // A match uses up that current entry and ends the scan for this history field.
                    if(field.getId() == tempField.getId()){
                        tempCurrentFields.remove(i);
                        break;
                    }

                    // Reaching the last index without a match means the field is absent. For
                    // example, with current ids [1,2] and history [2,3], id 2 matches at index 1
                    // and is removed, leaving [1]. Id 3 then fails against 1 at index 0, which is
                    // the last index, so the result is [3].
                    if(i == tempCurrentFields.size()-1){
                        finalList.add(field);
                    }

                }
            }
        }

        return finalList;
    }

    /**
     * Appends the suffix to each message, and a null or empty suffix counts as "". For example,
     * ["Name"] with " is empty" gives ["Name is empty"]. A null or empty list is returned as the
     * same object, not a copy.
     */
    public static List<String> configErrorList(List<String> list, String empty){

        if(TextUtils.isEmpty(empty)){
            empty = "";
        }

        if(!ListUtils.isEmpty(list)){
            List<String> finalList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String  errorMsg = list.get(i);
                finalList.add(errorMsg+empty);
            }
            return  finalList;
        }

        return list;
    }

    /**
     * Joins the messages with newlines and adds no trailing newline. For example, ["a","b","c"]
     * gives "a\nb\nc", and a null or empty list gives "".
     */
    public static String configErrorListToString(List<String> list){
        StringBuilder errorMsg = new StringBuilder();
        if(!ListUtils.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1 ) {
                    errorMsg.append(list.get(i));
                } else {
                    errorMsg.append(list.get(i) + "\n");
                }
            }
        }
        return errorMsg.toString();
    }



    /// 通过类获取 对应的 FormFieldItem

    public  static  Object  classInstance(Class<?> cls, Object... params){

        // Parameter types come from each argument's runtime class, and getDeclaredConstructor
        // needs an exact match. A constructor declared with a superclass, an interface or a
        // primitive parameter type is therefore not found.
        List<Class> classList = new ArrayList<>();
        List<Object> objList = new ArrayList<>();

        int paramsCount = 0;
        if(params != null){
            for (Object param : params) {
                classList.add(param.getClass());
                objList.add(param);

                paramsCount++;
            }
        }


        // With no arguments, the zero-length arrays select the no-argument constructor.
        Class[] classTypes = new Class[paramsCount];
        Object[] objectValues = new Object[paramsCount];

        if(!classList.isEmpty()){
            classTypes = classList.toArray(classTypes);
        }

        if(!objList.isEmpty()){
            objectValues = objList.toArray();
        }


        // setAccessible lets private constructors be used too. Any lookup or construction failure
        // is logged and the method returns null.
        try {
            Constructor cons = cls.getDeclaredConstructor(classTypes);
            cons.setAccessible(true);
            Object object = cons.newInstance(objectValues);
            return  object;
        } catch (Exception e) {
            Log.e("classInstance", e.toString());
        }

        return  null;
    }

    /**
     * Takes the parameter types explicitly, so callers can name declared types such as Activity
     * and FormFragment while passing subclass instances.
     */
    private static Object classInstance(Class<?> cls, Class[] paramClass, Object[] params){

        try {
            Constructor cons = cls.getDeclaredConstructor(paramClass);
            cons.setAccessible(true);
            Object object = cons.newInstance(params);
            return  object;
        } catch (Exception e) {
            Log.e("classInstance", e.toString());
        }

        return  null;

    }

    /**
     * Invokes a public static no-argument method named fieldViewClass on the field class. The
     * class passed as receiver is ignored for a static call. Returns null if the method is missing
     * or fails.
     */
    public static Class formFieldItemViewClass(Class formFieldClass){

        Class finalClass = null;
        Method classMethod = null;
        try {
            classMethod = formFieldClass.getMethod("fieldViewClass");
            if( classMethod != null) {
                finalClass = (Class) classMethod.invoke(formFieldClass);
                return finalClass;
            }
        } catch (Exception e) {
            Log.e("formFieldItemViewClass", e.toString());
        }

        return  finalClass;
    }

    /**
     * Same lookup as formFieldItemViewClass, but for a static defaultValue method. Its result is
     * returned uncast, or null on failure.
     */
    public static Object formFieldDefaultValue(Class formFieldClass){

        Object finalObj = null;

        Method classMethod = null;
        try {
            classMethod = formFieldClass.getMethod("defaultValue");
            if( classMethod != null) {
                finalObj = classMethod.invoke(formFieldClass);
                return finalObj;
            }
        } catch (Exception e) {
            Log.e("formFieldDefaultValue", e.toString());
        }

        return  finalObj;
    }

    /**
     * The view class must declare a constructor with exactly the parameter types (Activity,
     * FormFragment).
     */
    public static View formFieldItemViewInstance(Class<?> formFieldClass,  Activity activity,  FormFragment formFragment){

        return (View) FormUtils.classInstance(formFieldClass, new Class[]{Activity.class, FormFragment.class}, new Object[]{activity, formFragment});
    }

    /**
     * The field class must declare a constructor taking exactly one FormFragment.
     */
    public static FormBaseField formFieldInstance(Class<?> formFieldClass,  FormFragment formFragment){

        return (FormBaseField) FormUtils.classInstance(formFieldClass, new Class[]{FormFragment.class}, new Object[]{ formFragment});
    }

    /**
     * Calls a static previewValueForModelAndValues(FormFieldModel, HashMap) on the field class.
     * Returns "" when that method is missing or throws, but a null result from it is returned as
     * null.
     */
    public static String  formFieldPreviewShowValue(Class formFieldClass, FormFieldModel model, HashMap values){

        String finalStr = "";

        Method classMethod;
        try {
            classMethod = formFieldClass.getMethod("previewValueForModelAndValues", FormFieldModel.class, HashMap.class);
            if( classMethod != null) {
                // The target must be static, because the receiver passed here is the Method object
                // itself, not an instance of the field class.
                finalStr = (String) classMethod.invoke(classMethod, model, values);

            }
        } catch (Exception e) {
            Log.e("PreviewShowValue", e.toString());
        }

        return  finalStr;
    }

    /**
     * Calls a static netEffectiveValue(Object) on the field class. Any failure prints the stack
     * trace and returns null.
     */
    public static Object netEffectiveValue(Class formFieldClass, Object value){

        Object effectiveValue = null;

        Method classMethod;
        try {
            classMethod = formFieldClass.getMethod("netEffectiveValue", Object.class);
            if( classMethod != null) {
                effectiveValue = classMethod.invoke(classMethod,  value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  effectiveValue;
    }

    /**
     * Writes "" into each null part of the given model, so the caller's object is changed. It then
     * joins province, city, district, street name and street number with no separators. For
     * example, "A", null, "C", null, null gives "AC".
     */
    public static String addressString(FormAddressFieldModel value){

        if(value.province == null){
            value.province = "";
        }

        if(value.city == null){
            value.city = "";
        }

        if(value.district == null){
            value.district = "";
        }

        if(value.street_name == null){
            value.street_name = "";
        }

        if(value.street_number == null){
            value.street_number = "";
        }

        return value.province+value.city+value.district+value.street_name+value.street_number;
    }

    /**
     * Builds one radio per title, pairing ids and titles by index, with a null setting. radioIds
     * must be at least as long as radioTitles, and any extra ids are ignored.
     */
    public static List<FormRadioFieldModel> configRadios(String[] radioIds, String[] radioTitles){

        List<FormRadioFieldModel> radios = new ArrayList<>();
        for (int i = 0; i < radioTitles.length; i++) {

            FormRadioFieldModel model = new FormRadioFieldModel(radioIds[i], radioTitles[i], null);
            radios.add(model);
        }

        return  radios;
    }

    private static List<FormRadioFieldModel> radioForOptions(List<Options> options){

        if(options != null){

            List<FormRadioFieldModel> models = new ArrayList<>();

            for (Options option : options) {
                FormRadioFieldModel tempRadioModel = new FormRadioFieldModel();
                tempRadioModel.mItemId = String.valueOf(option.getId());
                tempRadioModel.mTitle = option.getTitle();
                models.add(tempRadioModel);
            }

            return  models;
        }

        return null;
    }

    /**
     * Pixel width of the default display. It is read through the application instance, so no
     * Activity is needed.
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Pixel height of the default display, read the same way as the width.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Null gives null. A String is parsed as a double and truncated toward zero, so "12.9" gives
     * 12 and "" gives null. Other non-Double values go through toString, so Integer 5 gives 5.
     */
    public static Long  typeObjectToLong(Object value){

        Long finalValue = null;
        if(value == null){
            return  finalValue;
        }

        if(value instanceof String){
            String temp = (String) value;
            if(!TextUtils.isEmpty(temp)){
                finalValue = (long) Double.parseDouble(temp);
            }
        }else if(value instanceof Double){
            // Formatting without grouping avoids the exponent form that Double.toString would
            // produce. For example, 1.0E10 is formatted as "10000000000" before it is parsed.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(100);
            String valueStr = nf.format(value);
            finalValue = Long.valueOf(valueStr);
        }else {
            finalValue = Long.valueOf(value.toString());
        }

        return  finalValue;
    }
}
