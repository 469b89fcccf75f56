/*
 * Recomputes the discount percentage from the typed amount: while item5Edit has focus, each text
 * change parses amount and deduction and writes (amount + deduction) / totalAmount * 100 into
 * discountEdit.
 */
package com.dalrinor.drp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.core.utils.StringUtils;

class AmountTextWatcher implements TextWatcher {
    final DRPBaseView view;

    AmountTextWatcher(DRPBaseView view) {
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
        // Only reacts while item5Edit has focus, so changes made while another field has focus are
        // ignored.
        if (this.view.item5Edit.hasFocus()) {

            double deduction = 0;
            try {
                // Commas are stripped before parsing; blank or unparsable text leaves the value at
                // 0.
                deduction = Double.valueOf(this.view.item10Edit.getText().toString().replaceAll(",", ""));
            } catch (Exception ex) {

            }
            double amount = 0;
            try {
                amount = Double.valueOf(this.view.item5Edit.getText().toString().replaceAll(",", ""));
            } catch (Exception ex) {

            }
            // Example: amount 1,200, deduction 300 and totalAmount 2000 give 1500 / 2000 * 100 =
            // 75; a zero total skips the division and shows 100.00.
            if (this.view.totalAmount != 0) {
                this.view.discountEdit.setText(StringUtils.decimal((amount + deduction) / this.view.totalAmount * 100));
            } else
                this.view.discountEdit.setText("100.00");
        }
    }
}
