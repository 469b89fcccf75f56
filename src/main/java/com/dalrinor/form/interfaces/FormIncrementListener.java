/*
 * Holds the event key FormDataManager broadcasts after a successful form sync, plus a no-argument
 * callback.
 */
package com.dalrinor.form.interfaces;

public interface FormIncrementListener {
    String ON_FORM_INCREMENT_SUCCESS = "onFormIncrementSuccess"; //增量

    void onFormIncrementSuccess();
}
