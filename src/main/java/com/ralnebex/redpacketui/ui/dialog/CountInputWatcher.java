/*
 * Checks the count field of GroupPacketDialog as the user types. Each change parses the count into
 * the dialog's shared count field and rejects zero and counts above the TokenPrefs maximum. It
 * then reads the amount field and applies the same per-packet minAmount and maxAmount checks as
 * the amount watcher, setting the total text, the popup and the send state.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import app.redpacket.store.TokenPrefs;
import com.ralnebex.redpacketui.R;

class CountInputWatcher implements TextWatcher {

    final GroupPacketDialog owner;

    CountInputWatcher(GroupPacketDialog groupPacketDialog) {
        owner = groupPacketDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        GroupPacketDialog groupPacketDialog = owner;
        // This clears red error text before each edit so the checks below start from a neutral
        // state.
        groupPacketDialog.setTextColorsBlack(groupPacketDialog.context);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Integer num;
        // An emptied count is reported as zero without parsing, and owner.count keeps its previous
        // value.
        if (charSequence.length() == 0) {
            owner.highlightCountError();
            owner.showPopupMessage(owner.context.getString(R.string.tip_money_count_zero));
            return;
        }
        try {
            // A blank amount is parsed as "0", which later just disables sending.
            double doubleValue = Double.valueOf(TextUtils.isEmpty(owner.moneyAmountInput.getText().toString().trim()) ? "0" : owner.moneyAmountInput.getText().toString().trim()).doubleValue();
            GroupPacketDialog groupPacketDialog = owner;
            if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                num = Integer.valueOf(charSequence.toString().trim());
            } else {
                num = Integer.valueOf(0);
            }
            // The count is stored before any check, so owner.count holds even a zero or over-limit
            // value.
            groupPacketDialog.count = num.intValue();
            if (owner.count == 0) {
                owner.highlightCountError();
                owner.showPopupMessage(owner.context.getString(R.string.tip_money_count_zero));
                return;
            }
            owner.hidePopup();
            // This runs after hidePopup, so the limit popup replaces the one just hidden.
            if (owner.count > TokenPrefs.getInstance().getMaxGroupPacketCount()) {
                owner.highlightCountError();
                owner.showPopupMessage(String.format(owner.context.getString(R.string.tip_money_count_limit), "" + TokenPrefs.getInstance().getMaxGroupPacketCount()));
                return;
            }
            // With no amount there is nothing to check, so sending is disabled without any popup.
            if (doubleValue == 0.0d) {
                owner.setPutMoneyEnabled(false);
                return;
            } else {
                // 拼手气红包按单个金额校验上下限
                double perAmount = doubleValue;
                // Random mode divides the total by the count; for example, 10 over 4 gives 2.5 per
                // packet.
                if (owner.randomMode) {
                    double d = (double) owner.count;
                    Double.isNaN(d);
                    perAmount = doubleValue / d;
                }
                if (perAmount < owner.minAmount) {
                    owner.highlightAmountError();
                    owner.showPopupMessage(String.format(owner.getString(R.string.input_money_limited_minimum), owner.formatAmount(owner.minAmount)));
                    return;
                } else if (perAmount > owner.maxAmount) {
                    owner.highlightAmountError();
                    TextView textView = owner.moneyTextView;
                    GroupPacketDialog dialog = owner;
                    String string;
                    if (dialog.randomMode) {
                        string = String.format("￥%s", owner.formatAmount(doubleValue));
                    } else {
                        // Normal mode shows the total as per-packet amount times count, for
                        // example 2.5 × 4 = 10.
                        double d = (double) dialog.count;
                        Double.isNaN(d);
                        string = String.format("￥%s", new Object[]{dialog.formatAmount(doubleValue * d)});
                    }
                    textView.setText(string);
                    owner.showPopupMessage(String.format(owner.context.getString(R.string.input_money_limited), owner.formatAmount(owner.maxAmount)));
                    return;
                } else {
                    // The amount field holds text here, because a blank amount parses as 0 and
                    // returned earlier.
                    if (!TextUtils.isEmpty(owner.moneyAmountInput.getText().toString())) {
                        owner.setPutMoneyEnabled(true);
                    }
                    TextView textView = owner.moneyTextView;
                    GroupPacketDialog dialog = owner;
                    String string;
                    if (dialog.randomMode) {
                        string = String.format("￥%s", owner.formatAmount(doubleValue));
                    } else {
                        double d = (double) dialog.count;
                        Double.isNaN(d);
                        string = String.format("￥%s", new Object[]{dialog.formatAmount(doubleValue * d)});
                    }
                    textView.setText(string);
                }
            }
            // This is reached only from the in-range branch.
            owner.hidePopup();
        } catch (NumberFormatException e) {
            // A count too large for an int, or an amount of ".", throws before owner.count is set;
            // it is logged and the old count stays.
            e.printStackTrace();
        }
    }
}
