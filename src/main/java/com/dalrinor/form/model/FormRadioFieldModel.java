/*
 * Serializable option of a choice field: an item id, a display title and an optional settings map
 * that the shorter constructors leave null.
 */
package com.dalrinor.form.model;

import java.io.Serializable;
import java.util.Map;

public class FormRadioFieldModel implements Serializable {

    public String mItemId;
    public String mTitle;
    public Map<String,Object> mSetting;

    public FormRadioFieldModel() {

    }

    public FormRadioFieldModel(String mItemId, String mTitle) {
        this.mItemId = mItemId;
        this.mTitle = mTitle;
    }

    /**
     * The map is kept by reference, not copied.
     */
    public FormRadioFieldModel(String mItemId, String mTitle, Map<String, Object> mSetting) {
        this.mItemId = mItemId;
        this.mTitle = mTitle;
        this.mSetting = mSetting;
    }
}
