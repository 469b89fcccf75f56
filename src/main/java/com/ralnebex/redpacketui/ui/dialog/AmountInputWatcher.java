/*
 * Checks the amount field of GroupPacketDialog as the user types. afterTextChanged trims the input
 * to the allowed length, and beforeTextChanged clears the previous popup and red text.
 * onTextChanged parses the amount, reads the count field, checks the count against the TokenPrefs
 * limit and the per-packet amount against the dialog's minAmount and maxAmount, then sets the
 * total text, the popup and whether sending is enabled. In random mode the typed value is the
 * total and is split by count for the check; otherwise it is the per-packet amount and the total
 * shown is amount times count.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import app.redpacket.store.TokenPrefs;
import com.ralnebex.redpacketui.R;

class AmountInputWatcher implements TextWatcher {

    final GroupPacketDialog owner;

    AmountInputWatcher(GroupPacketDialog groupPacketDialog) {
        owner = groupPacketDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 最多两位小数，无小数点时最多九位
        String text = editable.toString();
        int indexOf = text.indexOf(".");
        if (indexOf >= 0) {
            // This counts the digits after the dot and, when there are more than two, removes the
            // one at indexOf+3; for example "1.234" has its dot at 1, 5-1-1=3 digits, and
            // delete(4,5) leaves "1.23".
            if (((text.length() - indexOf) - 1) - 2 > 0) {
                editable.delete((indexOf + 2) + 1, indexOf + 4);
            }
        } else if (text.length() - 1 > 8) {
            // Without a dot, a tenth character is cut, so "1234567890" becomes "123456789".
            editable.delete(9, 10);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This runs before every edit so the error state of the old value is cleared before
        // onTextChanged checks the new one.
        owner.hidePopup();
        GroupPacketDialog groupPacketDialog = owner;
        groupPacketDialog.setTextColorsBlack(groupPacketDialog.context);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // An emptied field resets the total text to the zero-amount string.
        if (charSequence.length() == 0) {
            owner.moneyTextView.setText(owner.getString(R.string.rp_str_amount_zero));
        } else if (charSequence.length() != 1 || charSequence.toString().indexOf(".") != 0) {
            try {
                double doubleValue = Double.valueOf(charSequence.toString()).doubleValue();
                String countText = owner.moneyCountInput.getText().toString();
                Integer zero = Integer.valueOf(0);
                // A blank count field counts as 0, and the trimmed text is what gets parsed.
                int intValue = Integer.valueOf(TextUtils.isEmpty(countText.trim()) ? zero.toString() : owner.moneyCountInput.getText().toString().trim()).intValue();
                if (intValue == 0) {
                    owner.highlightCountError();
                    owner.moneyTextView.setText(String.format(owner.getString(R.string.detail_money_sign), owner.formatAmount(doubleValue)));
                    owner.showPopupMessage(owner.context.getString(R.string.tip_money_count_zero));
                } else {
                    owner.hidePopup();
                    // Over the count limit the total is still shown before the count is flagged;
                    // for example, in normal mode 2.5 with a count of 4 shows ￥ plus
                    // formatAmount(10.0), while random mode shows the typed amount as is.
                    if (intValue > TokenPrefs.getInstance().getMaxGroupPacketCount()) {
                        TextView textView = owner.moneyTextView;
                        GroupPacketDialog groupPacketDialog = owner;
                        String string;
                        if (groupPacketDialog.randomMode) {
                            string = String.format("￥%s", owner.formatAmount(doubleValue));
                        } else {
                            double d = (double) intValue;
                            Double.isNaN(d);
                            string = String.format("￥%s", new Object[]{groupPacketDialog.formatAmount(doubleValue * d)});
                        }
                        textView.setText(string);
                        owner.highlightCountError();
                        owner.showPopupMessage(String.format(owner.context.getString(R.string.tip_money_count_limit), "" + TokenPrefs.getInstance().getMaxGroupPacketCount()));
                        return;
                    }
                    int indexOf = charSequence.toString().indexOf(".");
                    if (doubleValue == 0.0d) {
                        // Short zero inputs such as "0", "00" or "0." get no error popup; the
                        // total is reset and sending is disabled when countFractionDigits returns
                        // less than 9.
                        if (indexOf < 0 || charSequence.length() <= 2) {
                            owner.hidePopup();
                            if (owner.countFractionDigits(charSequence.toString()) < 9) {
                                owner.moneyTextView.setText(owner.getString(R.string.rp_str_amount_zero));
                                owner.setPutMoneyEnabled(false);
                                return;
                            }
                            return;
                        }
                        String[] split = charSequence.toString().split("\\.");
                        // "0.00" splits into "0" and "00", a full two-decimal zero, so it gets the
                        // error popup, while "0.0" only disables sending.
                        if (split.length != 2 || !split[1].equals("00")) {
                            owner.hidePopup();
                            owner.setPutMoneyEnabled(false);
                        } else {
                            owner.highlightAmountError();
                            owner.showPopupMessage(owner.context.getString(R.string.input_money_error));
                        }
                        owner.moneyTextView.setText(owner.getString(R.string.rp_str_amount_zero));
                    } else if (indexOf >= 0 || !charSequence.toString().startsWith("0") || doubleValue < 1.0d || owner.countFractionDigits(charSequence.toString()) != 9) {
                        // 拼手气红包按单个金额校验上下限
                        double perAmount = doubleValue;
                        // For example, in random mode a total of 10 with a count of 4 checks 2.5
                        // per packet against minAmount and maxAmount.
                        if (owner.randomMode) {
                            Double.isNaN((double) intValue);
                            perAmount = doubleValue / ((double) intValue);
                        }
                        // Below minAmount, highlightAmountError disables sending, and this returns
                        // without touching the total text.
                        if (perAmount < owner.minAmount) {
                            owner.highlightAmountError();
                            owner.showPopupMessage(String.format(owner.getString(R.string.input_money_limited_minimum), owner.formatAmount(owner.minAmount)));
                            return;
                        } else if (perAmount > owner.maxAmount) {
                            owner.highlightAmountError();
                            TextView textView = owner.moneyTextView;
                            GroupPacketDialog groupPacketDialog = owner;
                            String string;
                            if (groupPacketDialog.randomMode) {
                                string = String.format("￥%s", owner.formatAmount(doubleValue));
                            } else {
                                double d = (double) intValue;
                                Double.isNaN(d);
                                string = String.format("￥%s", new Object[]{groupPacketDialog.formatAmount(doubleValue * d)});
                            }
                            textView.setText(string);
                            owner.showPopupMessage(String.format(owner.context.getString(R.string.input_money_limited), owner.formatAmount(owner.maxAmount)));
                            return;
                        } else {
                            // The count field holds text at this point, because a count of 0
                            // returned earlier, so an in-range amount enables sending here.
                            if (!TextUtils.isEmpty(owner.moneyCountInput.getText().toString())) {
                                owner.setPutMoneyEnabled(true);
                            }
                            TextView textView = owner.moneyTextView;
                            GroupPacketDialog groupPacketDialog = owner;
                            String string;
                            if (groupPacketDialog.randomMode) {
                                string = String.format("￥%s", owner.formatAmount(doubleValue));
                            } else {
                                double d = (double) intValue;
                                Double.isNaN(d);
                                string = String.format("￥%s", new Object[]{groupPacketDialog.formatAmount(doubleValue * d)});
                            }
                            textView.setText(string);
                        }
                        // This is reached only from the in-range branch, since the other two
                        // branches return first.
                        owner.hidePopup();
                    }
                }
            } catch (NumberFormatException e) {
                // Text such as "1.2.3", or a count too large for an int, is logged and leaves the
                // total text and the send state as they were.
                e.printStackTrace();
            }
        } else {
            owner.setPutMoneyEnabled(false);
            owner.hidePopup();
        }
    }
}
