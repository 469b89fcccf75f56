/*
 * Puts the stored count back into the quantity field whenever the field loses focus. Any partial
 * or cleared entry is replaced with the bean's count, formatted by StringUtils.decimal.
 */
package com.dalrinor.product.controller.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.product.model.bean.ProductSelectedBean;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final ProductSelectBaseActivity activity;
    final EditText editText;
    final Object selected;

    EditTextFocusListener(ProductSelectBaseActivity activity, EditText editText, Object selected) {
        this.activity = activity;
        this.editText = editText;
        this.selected = selected;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing happens on gaining focus. The selected object must be a ProductSelectedBean, or
        // the cast fails.
        if (!hasFocus) {
            editText.setText(StringUtils.decimal(((ProductSelectedBean) this.selected).getCount()));
        }

    }
}
