/*
 * Watches the collection field item10Edit and, while it has focus, recomputes the amount due in
 * item5Edit as product total times discount percentage minus the collected amount. An entry that
 * would make that negative is replaced by the last accepted text, kept in lastText.
 */
package com.dalrinor.drp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 *  收款金额监听器
 */
class CashAmountWatcher implements TextWatcher{

    String lastText;

    final DRPBaseView view;

    CashAmountWatcher(DRPBaseView view) {
        this.view = view;
        lastText = view.item10Edit.getText().toString();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set in code while another field has focus does not trigger a recalculation.
        if (view.item10Edit.hasFocus()){
            /** 折扣 **/
            double discount = 0.0;
            try {
                // The discount is typed as a percentage, so "90" gives 0.9; unparseable text
                // leaves 0, which makes the total 0.
                discount = Double.valueOf(view.discountEdit.getText().toString())/ 100.0;
            }catch (Exception e){
            }
            /** 合计金额 **/
            double totalAmount = view.totalAmount * discount;
            /** 收款金额 **/
            double receiveAmount = 0.0;
            try {
                receiveAmount = Double.valueOf(view.item10Edit.getText().toString().replaceAll(",", ""));
            }catch (Exception e){
            }
            /** 应收金额 **/
            double result = totalAmount - receiveAmount;
            // Example: total 200, discount 90, collected 50 gives 180 - 50 = 130 in item5Edit;
            // collected 200 gives -20, so the text reverts.
            if (result < 0){
                view.item10Edit.setText(lastText);
                view.item10Edit.setSelection(lastText.length());
                ToastUtils.showToast(view.item10Title.getText() + "应小于等于" + view.item5Title.getText());
            }else {
                result = result < 0 ? 0 : result;
                view.item5Edit.setText(StringUtils.decimal(result));
            }
            lastText = view.item10Edit.getText().toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
