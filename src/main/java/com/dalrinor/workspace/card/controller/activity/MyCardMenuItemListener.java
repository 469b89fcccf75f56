/*
 * Handles taps in the MyCard dropdown menu. Code 1 opens CardPosterActivity with the loaded card
 * under "data", code 2 opens CardEditActivity, and any other code starts nothing.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dalrinor.common.manager.WSManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.popup.DropdownMenu;

class MyCardMenuItemListener implements DropdownMenu.DropdownMenuListener {
    final MyCardActivity activity;

    MyCardMenuItemListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(DropdownMenu menu, int position, int code,
            String title, TextView itemTextView) {
        //处理点击操作
        WSManager.setWindowAlpha(1.0f);
        Intent intent = null;
        if (code == 1) {
            intent = new Intent(activity, CardPosterActivity.class);
            // Until the card has loaded, the poster entry shows a wait message and opens nothing.
            if (activity.myCard == null) {
                ToastUtils.showToast("数据还在加载，请稍等");
                return;
            }
            intent.putExtra("data", activity.myCard);
        } else if (code == 2) {
            intent = new Intent(activity, CardEditActivity.class);
        }
        // A null intent here means the code matched neither entry.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
