/*
 * Keeps the popup's total field equal to count times unit price while the count field is edited.
 * It reads the price field from the popup, strips thousands commas from both numbers, and writes
 * the formatted product to the total field. An empty field or text that fails to parse gives a
 * total of 0.
 */
package com.dalrinor.drp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.core.utils.StringUtils;

class CountTextWatcher implements TextWatcher {
    CountTextWatcher(EditProductParamPopup popup) {
        this.popup = popup;
    }

    final EditProductParamPopup popup;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.toString().startsWith(".")) {
            // Prepending "0" calls this method again with text such as "0.5". That text no longer
            // starts with ".", so the recursion stops after one level. The caret is then moved to
            // the end.
            popup.et_product_count.setText("0" + s.toString());
            popup.et_product_count.setSelection(popup.et_product_count.getText().length());
        }
        double product = 0;
        if (s.toString().equals("") || popup.et_product_price.getText().toString().equals("")) {
            product = 0;
        } else {
            try {
                // For example, count "1,200" and price "2.5" give 1200 × 2.5 = 3000. If either
                // value fails to parse, the product stays 0.
                product = Double.valueOf(s.toString().replaceAll(",", "")) * Double.parseDouble(popup.et_product_price.getText().toString().replaceAll(",", ""));
            } catch (Exception ignored) {
            }
        }
        popup.et_product_total.setText(StringUtils.decimal(product));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
