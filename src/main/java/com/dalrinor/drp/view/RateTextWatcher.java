/*
 * Inverse of the amount watcher: while discountEdit has focus, each change turns the percentage
 * into an amount, totalAmount * discount / 100 minus the deduction, and writes it into item5Edit.
 */
package com.dalrinor.drp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.core.utils.StringUtils;

class RateTextWatcher implements TextWatcher {
    final DRPBaseView view;

    RateTextWatcher(DRPBaseView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.view.discountEdit.hasFocus()) {
            double discount = 0;
            double deduction = 0;
            try {
                // The percentage is divided by 100; unlike the deduction, its commas are not
                // stripped, and unparsable text leaves 0.
                discount = Double.valueOf(this.view.discountEdit.getText().toString()) / 100;
            } catch (Exception ex) {

            }
            try {
                deduction = Double.valueOf(this.view.item10Edit.getText().toString().replaceAll(",", ""));
            } catch (Exception exx) {

            }
            // Example: total 2000, discount 75 and deduction 300 give 1500 - 300 = 1200; a
            // negative result is clamped to 0.
            double amount1 = this.view.totalAmount * discount - deduction;
            this.view.item5Edit.setText(StringUtils.decimal(amount1 < 0 ? 0 : amount1));
        }
    }
}
