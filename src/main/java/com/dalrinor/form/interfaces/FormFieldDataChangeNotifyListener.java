/*
 * Declares one callback that receives a changed value along with its key.
 */
package com.dalrinor.form.interfaces;

public interface FormFieldDataChangeNotifyListener {
    void onFieldDataChange(Object value, String key);
}
