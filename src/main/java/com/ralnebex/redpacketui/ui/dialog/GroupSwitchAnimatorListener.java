/*
 * Finishes a switch between normal and random packet type once its animation ends, treating
 * owner.randomMode as the mode now in force. It rewrites the amount field between per-packet and
 * total form using the count. It then sets the total label, the random icon, the rule tip and the
 * switch button text for that mode, and enables the button again.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.animation.Animator;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralnebex.redpacketui.R;

class GroupSwitchAnimatorListener implements Animator.AnimatorListener {


    final GroupPacketDialog owner;

    GroupSwitchAnimatorListener(GroupPacketDialog groupPacketDialog) {
        owner = groupPacketDialog;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        String amountText = owner.moneyAmountInput.getText().toString();
        String countText = owner.moneyCountInput.getText().toString();
        // Both fields must hold text; otherwise only the labels change.
        if (!TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(countText)) {
            // 切换红包类型后按个数换算金额
            double doubleValue = Double.valueOf(amountText).doubleValue();
            int intValue = Integer.valueOf(countText).intValue();
            // A count of 0 is used as 1, which avoids dividing by zero and leaves the amount as it
            // is.
            if (intValue == 0) {
                intValue = 1;
            }
            // Going into random mode, the per-packet amount becomes the total, so 2.5 with a count
            // of 4 gives 10; going back to normal, 10 with a count of 4 gives 2.5.
            if (owner.randomMode) {
                double d = (double) intValue;
                Double.isNaN(d);
                doubleValue *= d;
            } else {
                double d = (double) intValue;
                Double.isNaN(d);
                doubleValue /= d;
            }
            owner.moneyAmountInput.setText(owner.formatAmount(doubleValue));
        }
        TextView textView;
        String string;
        if (owner.randomMode) {
            owner.totalMoneyView.setText(owner.context.getString(R.string.group_money_total));
            // 0 and 8 are View.VISIBLE and View.GONE, so the random icon shows only in random
            // mode.
            owner.randomIcon.setVisibility(0);
            owner.typeInfoView.setText(owner.context.getString(R.string.group_rule_tips_random));
            textView = owner.changeTypeButton;
            string = owner.context.getString(R.string.group_change_normal);
        } else {
            owner.totalMoneyView.setText(owner.context.getString(R.string.group_money_every));
            owner.randomIcon.setVisibility(8);
            owner.typeInfoView.setText(owner.context.getString(R.string.group_rule_tips_normal));
            textView = owner.changeTypeButton;
            string = owner.context.getString(R.string.group_change_random);
        }
        // The button is labelled with the other type, the one a tap would switch to.
        textView.setText(string);
        owner.changeTypeButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
