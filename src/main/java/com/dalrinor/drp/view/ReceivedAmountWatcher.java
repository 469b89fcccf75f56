/*
 * Keeps the discount amount in item6Edit no larger than the total in item5Edit. After each change
 * it parses both with commas removed (unparseable counts as 0) and, if the discount is larger,
 * restores the last accepted text and shows a toast.
 */
package com.dalrinor.drp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 优惠金额监听器
 */
class ReceivedAmountWatcher implements TextWatcher {

    String lastText;

    final DRPBaseView view;

    ReceivedAmountWatcher(DRPBaseView drpHeadView) {
        this.view = drpHeadView;
        lastText = view.item6Edit.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        /** 优惠金额 **/
        double receivedAmount = 0.0;
        try {
            receivedAmount = Double.valueOf(s.toString().replaceAll(",", ""));
        } catch (Exception e) {
        }
        /** 合计金额 **/
        double totalAmount = 0.0;
        try {
            totalAmount = Double.valueOf(view.item5Edit.getText().toString().replaceAll(",", ""));
        } catch (Exception e) {
        }

        // Example: total "1,000.00" and discount "1200" gives 1200 > 1000, so the text reverts.
        if (receivedAmount > totalAmount) {
            view.item6Edit.setText(lastText);
            view.item6Edit.setSelection(lastText.length());
            ToastUtils.showToast(view.item6Title.getText() + "应小于等于" + view.item5Title.getText());
        }
        lastText = view.item6Edit.getText().toString();
    }
}
