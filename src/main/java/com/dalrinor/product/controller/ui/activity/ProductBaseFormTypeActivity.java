/*
 * Adds to FormTypeActivity an onFormIdChanged hook that does nothing here, for subclasses to
 * override.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.form.controller.activity.FormTypeActivity;

public class ProductBaseFormTypeActivity extends FormTypeActivity {
    public void onFormIdChanged(long formId) {

    }
}
