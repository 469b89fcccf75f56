/*
 * Read-only bean of a head title, a fixed row count and row titles; no setter or constructor in it
 * assigns them.
 */
package com.dalrinor.form.model.bean;

import java.util.ArrayList;
import java.util.List;

public class FormDetailSettingBean {

    private String head_title;
    private int fix_row;
    private ArrayList<String> row_title;

    public String getHead_title() {
        return head_title;
    }

    public int getFix_row() {
        return fix_row;
    }

    public List<String> getRow_title() {
        return row_title;
    }


}
