package com.dalrinor.form.interfaces;

/**
 * The payload is an untyped Object; each receiver has to cast it itself.
 */
public interface FormFieldChanceNotifyListener {
    void onFormFieldChanceNotifyListener(Object object);
}
