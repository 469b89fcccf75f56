/*
 * Validates the amount field of SingleChatPacketFragment on every edit. beforeTextChanged clears
 * the popup and resets the colours to black. onTextChanged parses the text, updates the total
 * label and enables or disables the put-money action against minAmount and maxAmount, with error
 * popups. afterTextChanged trims the text to at most nine characters when there is no dot, and to
 * two decimals otherwise.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.ralnebex.redpacketui.R;

class AmountTextWatcher implements TextWatcher {
    final SingleChatPacketFragment owner;

    AmountTextWatcher(SingleChatPacketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
        // Resets the highlight before each change, so an earlier error colour does not outlive the
        // edit that caused it.
        owner.dismissPopup();
        owner.amountInput.setTextColor(ContextCompat.getColor(owner.context, R.color.rp_text_black));
        owner.amountText.setTextColor(ContextCompat.getColor(owner.context, R.color.rp_text_black));
        owner.unitText.setTextColor(ContextCompat.getColor(owner.context, R.color.rp_text_black));
        owner.totalLabel.setTextColor(ContextCompat.getColor(owner.context, R.color.rp_text_black));
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        //数字验证
        if (s.length() == 0) {//输入为空
            //显示0元
            owner.totalLabel.setText(owner.getString(R.string.rp_str_amount_zero));
            // Empty input shows the zero total and disables submitting, with no popup.
            owner.setPutMoneyEnabled(false);
            owner.dismissPopup();
        } else if (s.length() == 1 && s.toString().indexOf(".") == 0) {//小数点
            owner.setPutMoneyEnabled(false);
            owner.dismissPopup();
        } else {
            try {
                double totalMoney = Double.valueOf(s.toString());
                int index = s.toString().indexOf(".");
                if (totalMoney == 0) {//金额为0时
                    // Zero without a dot, or with at most two characters, raises no error.
                    // Examples are "0", "00" and "0.".
                    if (index < 0 || s.length() <= 2) {//不提示金额错误
                        owner.dismissPopup();
                        // When countFractionDigits reports 9 or more, the method returns before
                        // the label or button change.
                        if (owner.countFractionDigits(s.toString()) >= 9) {//长度超过9位存不下，不显示弹窗，提交按钮不可以
                            return;
                        }
                        owner.totalLabel.setText(owner.getString(R.string.rp_str_amount_zero));
                        owner.setPutMoneyEnabled(false);
                        return;
                    } else {//提示金额错误
                        // For example, "0.00" splits into "0" and "00" and raises
                        // input_money_error. "0.0" only shows the zero total and disables
                        // submitting.
                        String[] amountStr = s.toString().split("\\.");
                        if (amountStr.length == 2 && amountStr[1].equals("00")) {
                            owner.totalLabel.setText(owner.getString(R.string.rp_str_amount_zero));
                            int color = owner.getResources().getColor(R.color.rp_text_black);
                            owner.totalLabel.setTextColor(color);
                            owner.setPutMoneyEnabled(false);
                            owner.highlightAmountFields();
                            owner.showPopupAt(owner.titleBar, owner.popupMessage, owner.context.getString(R.string.input_money_error));
                            return;
                        }
                        //不提示金额错误
                        owner.dismissPopup();
                        owner.totalLabel.setText(owner.getString(R.string.rp_str_amount_zero));
                        owner.setPutMoneyEnabled(false);
                        return;
                    }

                }
                // Input without a dot that starts with "0", such as "05", stops here only when
                // countFractionDigits is 9. Otherwise it goes on to the range checks.
                if (index < 0 && s.toString().startsWith("0") && totalMoney >= 1) {//不允许以“0”开始输入
                    if (owner.countFractionDigits(s.toString()) == 9) {
                        return;
                    }
                }
                // Below the minimum, the label keeps its old text but turns red, and the popup
                // shows the formatted minimum.
                if (totalMoney < owner.minAmount) {//小于最小值
                    owner.setPutMoneyEnabled(false);
                    owner.highlightAmountFields();
                    owner.totalLabel.setTextColor(owner.getResources().getColor(R.color.rp_money_red_light));
                    String tip = String.format(owner.getString(R.string.input_money_limited_minimum), owner.formatAmount(owner.minAmount));
                    owner.showPopupAt(owner.titleBar, owner.popupMessage, tip);
                } else if (totalMoney > owner.maxAmount) {//大于最大值
                    // Above the maximum, the label shows the amount after a fullwidth yen sign,
                    // and the popup shows the formatted maximum.
                    owner.setPutMoneyEnabled(false);
                    owner.highlightAmountFields();
                    owner.totalLabel.setText(String.format("\uffe5%s", owner.formatMoney(totalMoney)));
                    String tip = String.format(owner.context.getString(R.string.input_money_limited), owner.formatAmount(owner.maxAmount));
                    owner.showPopupAt(owner.titleBar, owner.popupMessage, tip);
                } else {//其它情况
                    // Only an amount within both limits enables submitting.
                    owner.setPutMoneyEnabled(true);
                    owner.totalLabel.setText(String.format("\uffe5%s", owner.formatMoney(totalMoney)));
                    owner.dismissPopup();
                }
            } catch (NumberFormatException e) {
                // Text that fails to parse is only logged, so the button keeps the state from the
                // previous edit.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot < 0) {
            // Deletes one character per pass. For example, "1234567890" loses its tenth character
            // and becomes "123456789".
            if (temp.length() - 1 > 8) {
                s.delete(9, 10);
            }
            return;
        }
        // For example, "1.234" has its dot at index 1 and three digits after it, so delete(4, 5)
        // leaves "1.23".
        if (temp.length() - posDot - 1 > 2) {
            s.delete(posDot + 3, posDot + 4);
        }
    }
}
