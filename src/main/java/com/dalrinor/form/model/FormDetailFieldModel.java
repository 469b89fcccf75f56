/*
 * Serializable detail-field holder: a left header title, a fixed count, left row titles, title,
 * content and name, plus child field models.
 */
package com.dalrinor.form.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 明细字段
 */
public class FormDetailFieldModel implements Serializable{
    public String mLeftHeadTitle; //左边表头标题
    public Integer mFixCount;
    public List<String> mLeftTitles;
    /**
     * Starts empty, so fields can be added without a null check.
     */
    public ArrayList<FormFieldModel> mFields = new ArrayList<>();
    public String mTitle;
    public String mContent;
    public String mFiledName;



}
