/*
 * Serializable description of one form field: display flags, title, type and name strings, value
 * limits, options, date format, alignment codes, star hints and nested sub-fields, all public and
 * set directly. Only mTitle, mFieldName and mFieldType can be set through a constructor;
 * everything else keeps Java defaults until assigned.
 */
package com.dalrinor.form.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormFieldModel implements Serializable {
    //是否为只读
    public boolean mIsReadOnly;
    //是否为必填
    public boolean mIsImportant;
    //标题
    public String mTitle;
    //字段类型
    public String mFieldType;
    //字段名
    public String mFieldName;
    //预填建议
    public String mPlaceholder;
    //默认值，可无
    public String mDefaultValue;
    //批注
    public String mComment;
    //最大长度
    public int mMaxLength;
    //最大数量
    public int mMaxCount;
    //列表字段
    public List<FormRadioFieldModel> mRadios;
    //日期字段，日期格式 如 yyyy-MM-dd,yyyy-MM-dd HH:mm:ss
    public String mDateFormat;
    public String mEndFieldName;
    /**
     * Limits are kept as strings, so any numeric parsing and its failure handling fall to whoever
     * reads the model.
     */
    public String mMaxValue;
    public String mMinValue;
    public String mUnitString;
    public boolean mIsUppercase;
    public int mFileNum;
    public int mFileSize;
    /**
     * Alignment codes; the FORM_TITLE_ALIGN_* constants below give 1, 2 and 3, so the default 0
     * matches none of them.
     */
    public int mTitleAlign;
    public int mContentAlign;
    public boolean mAllowHalfStar;
    public List<FormStarHintModel> mStaringComment;
    public boolean mIsTrim;

    //ID
    public long mId;

    public String extra; //额外配置信息

    public String setting;

    /**
     * Null until assigned, unlike the mFields list in FormDetailFieldModel, which starts empty.
     */
    public ArrayList<FormFieldModel> subFields;


    public FormFieldModel() {}

    /**
     * Booleans stay false, counts and mId stay 0, and lists and other strings stay null after this
     * constructor.
     */
    public FormFieldModel(String title, String fieldName, String fieldType) {
        this.mTitle = title;
        this.mFieldName = fieldName;
        this.mFieldType = fieldType;
    }

    public static final int FORM_TITLE_ALIGN_LEFT = 1;
    public static final int FORM_TITLE_ALIGN_CENTER = 2;
    public static final int FORM_TITLE_ALIGN_RIGHT = 3;

    /**
     * Prints sub-fields recursively through their own toString, and leaves out mId and setting.
     */
    @Override
    public String toString() {
        return "FormFieldModel{" +
                "mIsReadOnly=" + mIsReadOnly +
                ", mIsImportant=" + mIsImportant +
                ", mTitle='" + mTitle + '\'' +
                ", mUnitString='" + mUnitString + '\'' +
                ", mFieldType='" + mFieldType + '\'' +
                ", mFieldName='" + mFieldName + '\'' +
                ", mPlaceholder='" + mPlaceholder + '\'' +
                ", mDefaultValue='" + mDefaultValue + '\'' +
                ", mComment='" + mComment + '\'' +
                ", mMaxLength=" + mMaxLength +
                ", mMaxCount=" + mMaxCount +
                ", mRadios=" + mRadios +
                ", mDateFormat='" + mDateFormat + '\'' +
                ", mEndFieldName='" + mEndFieldName + '\'' +
                ", mMaxValue='" + mMaxValue + '\'' +
                ", mMinValue='" + mMinValue + '\'' +
                ", mIsUppercase=" + mIsUppercase +
                ", mFileNum=" + mFileNum +
                ", mFileSize=" + mFileSize +
                ", mTitleAlign=" + mTitleAlign +
                ", mContentAlign=" + mContentAlign +
                ", mAllowHalfStar=" + mAllowHalfStar +
                ", mStaringComment=" + mStaringComment +
                ", mIsTrim=" + mIsTrim +
                ", extra='" + extra + '\'' +
                ", subFields=" + subFields +
                '}';
    }
}
