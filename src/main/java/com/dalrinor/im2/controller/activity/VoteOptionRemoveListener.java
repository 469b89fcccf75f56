/*
 * Removes one option row from the vote creation form and keeps the vote type consistent. The
 * option count drops by one, the maximum selection is clamped to the rows left, and the type label
 * is updated to match.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalrinor.im2.model.bean.VoteType;

class VoteOptionRemoveListener implements View.OnClickListener {
    final VoteCreateActivity voteActivity;
    final View optionView;

    VoteOptionRemoveListener(VoteCreateActivity activity, View view) {
        voteActivity = activity;
        optionView = view;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        // Skips the removal when the form is missing or already empty.
        if (voteActivity.contentLayout != null && voteActivity.contentLayout.getChildCount() > 0) {
            // The row's tag must be an Integer, or the cast throws before anything is removed.
            int tag = (Integer) optionView.getTag();
            voteActivity.contentLayout.removeView(optionView);
            // optionCount is kept separately from the layout's child count, so the two must change
            // together.
            voteActivity.optionCount--;
            // A multi-choice maximum is capped at the remaining rows, e.g. removing one of 4 rows
            // with a max of 4 gives up to 3; single choice stays single.
            if (voteActivity.maxSelected > 1) {
                voteActivity.maxSelected = Math.min(voteActivity.maxSelected, voteActivity.contentLayout.getChildCount());
                voteActivity.typeText.setText(String.format("多选，最多选择%d项", voteActivity.maxSelected));
            } else {
                voteActivity.maxSelected = 1;
                voteActivity.typeText.setText(VoteType.SINGLE.toString());
            }
        }
    }
}
