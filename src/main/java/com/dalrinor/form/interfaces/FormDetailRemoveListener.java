/*
 * Declares a single callback with no arguments and no result.
 */
package com.dalrinor.form.interfaces;

public interface FormDetailRemoveListener {
    void onRemoved();
}
