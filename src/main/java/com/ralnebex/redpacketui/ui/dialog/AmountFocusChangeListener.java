/*
 * Checks the amount field of GroupPacketDialog when it loses focus. A lone "." or text that parses
 * to zero marks the amount as wrong and shows the input-money error popup, while text that cannot
 * be parsed is only logged.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketui.R;

class AmountFocusChangeListener implements View.OnFocusChangeListener {


    final GroupPacketDialog owner;

    AmountFocusChangeListener(GroupPacketDialog groupPacketDialog) {
        owner = groupPacketDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String amountText = owner.moneyAmountInput.getText().toString();
            if (!TextUtils.isEmpty(amountText)) {
                // A lone "." is handled before parsing because Double.valueOf(".") throws, and
                // that case would only be logged with no error shown.
                if (amountText.length() == 1 && amountText.indexOf(".") == 0) {
                    owner.highlightAmountError();
                    GroupPacketDialog groupPacketDialog = owner;
                    groupPacketDialog.showPopupMessage(groupPacketDialog.context.getString(R.string.input_money_error));
                    return;
                }
                try {
                    // Inputs such as "0", "00" or "0.00" all compare equal to zero here.
                    if (Double.valueOf(amountText).doubleValue() == 0.0d) {
                        owner.highlightAmountError();
                        owner.showPopupMessage(owner.context.getString(R.string.input_money_error));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
