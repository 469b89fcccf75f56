/*
 * Holds the event key FormDataManager broadcasts, with the class id, after an icon sync, plus a
 * callback.
 */
package com.dalrinor.form.interfaces;

public interface FormIconIncrementListener {
    String ON_FORM_ICON_INCREMENT_SUCCESS = "onFormIconIncrementSuccess"; //增量

    void onFormIconIncrementSuccess(Long formClassId);
}
