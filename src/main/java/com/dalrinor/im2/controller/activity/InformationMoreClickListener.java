/*
 * Opens a two-item action sheet on the information detail screen, with forward and
 * cancel-collection items, and routes taps to a CollectDialogItemListener that holds both this
 * listener and the dialog.
 */
package com.dalrinor.im2.controller.activity;

import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;

class InformationMoreClickListener implements View.OnClickListener {
    final InformationDetailActivity informationActivity;

    InformationMoreClickListener(InformationDetailActivity activity) {
        informationActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Item order matters: CollectDialogItemListener treats position 0 as forward and position
        // 1 as cancel.
        final String[] items = {
                "转发",
                "取消收藏"
        };
        final ActionSheetDialog dialog = new ActionSheetDialog(
                informationActivity,
                items,
                null
        );
        dialog.titleTextColor(Color.BLACK)
                .cornerRadius(0)
                .isTitleShow(false)
                .show();
        // The dialog is passed in so the item listener can dismiss it after handling a tap.
        dialog.setOnOperItemClickL(new CollectDialogItemListener(this, dialog));
    }
}
