/*
 * When the amount field of SingleChatPacketFragment loses focus, the amount is flagged if it is a
 * lone "." or parses to zero. Flagging disables the put-money action, highlights the amount fields
 * and shows input_money_error under the title bar.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketui.R;

class AmountFocusListener implements View.OnFocusChangeListener {
    final SingleChatPacketFragment owner;

    AmountFocusListener(SingleChatPacketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String amountText = owner.amountInput.getText().toString();
            if (!TextUtils.isEmpty(amountText)) {
                // A lone "." is handled before parsing, because Double.valueOf would reject it and
                // the catch below only logs.
                if (amountText.length() == 1) {
                    if (amountText.indexOf(".") == 0) {//小数点
                        owner.setPutMoneyEnabled(false);
                        owner.highlightAmountFields();
                        owner.showPopupAt(owner.titleBar, owner.popupMessage, owner.context.getString(R.string.input_money_error));
                        return;
                    }
                }
                try {
                    // For example, "0.00" parses to 0 and is flagged, while "5" passes. Text that
                    // fails to parse is only logged and leaves the state unchanged.
                    double amount = Double.valueOf(amountText);
                    if (amount == 0) {
                        owner.setPutMoneyEnabled(false);
                        owner.highlightAmountFields();
                        owner.showPopupAt(owner.titleBar, owner.popupMessage, owner.context.getString(R.string.input_money_error));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
