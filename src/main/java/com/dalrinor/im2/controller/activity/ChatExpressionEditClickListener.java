/*
 * Toggles the collection screen between browsing and multi-select mode on each click of the edit
 * button. Entering the mode shows the delete bar and resets its label; leaving it hides the bar,
 * restores the button text and clears any selection.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class ChatExpressionEditClickListener implements View.OnClickListener {
    final ChatExpressionCollectActivity activity;

    ChatExpressionEditClickListener(ChatExpressionCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.selectMode) {
            /** 如果当前不是选择模式，就变成选择模式*/
            activity.rlDel.setVisibility(View.VISIBLE);
            activity.selectMode = true;
            activity.btnEdit.setText("取消");
            activity.tvDel.setText("删除");
        } else {
            /** 如果已经是选择模式，就变成不是选择模式*/
            activity.rlDel.setVisibility(View.GONE);
            activity.selectMode = false;
            activity.btnEdit.setText("编辑");
            activity.clearSelection();
        }

        // Runs in both branches so the adapter always matches the activity's selectMode flag and
        // redraws every item with or without selection markers.
        activity.adapter.setSelectMode(activity.selectMode);
        activity.adapter.notifyDataSetChanged();

    }
}
