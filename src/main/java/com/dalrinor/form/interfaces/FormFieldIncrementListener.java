/*
 * Holds the event key FormDataManager broadcasts, with the form id, after a field sync, plus a
 * callback.
 */
package com.dalrinor.form.interfaces;

public interface FormFieldIncrementListener {

    String ON_FORM_FIELD_INCREMENT_SUCCESS = "onFormFieldIncrementSuccess"; //增量

    void onFormFieldIncrementSuccess(Long formId);
}
