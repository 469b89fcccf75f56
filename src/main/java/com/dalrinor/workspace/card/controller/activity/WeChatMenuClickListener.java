/*
 * Opens an action sheet from the toolbar menu whose entries depend on isBound: three binding
 * actions when bound, a single bind entry otherwise. Each sheet gets its own listener, which also
 * receives the dialog so it can close it.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.flyco.dialog.widget.ActionSheetDialog;

class WeChatMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final IntelligentMarketingMainActivity activity;

    WeChatMenuClickListener(IntelligentMarketingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.isBound) {
            final String mMenuItems[] = {"查看已绑定微信", "替换绑定微信", "解绑"};
            final ActionSheetDialog dialog = new ActionSheetDialog(activity, mMenuItems, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new WeChatBoundMenuClickListener(this, mMenuItems, dialog));
        } else {
            final String mMenuItems[] = {"绑定微信"};
            final ActionSheetDialog dialog = new ActionSheetDialog(activity, mMenuItems, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new WeChatBindMenuClickListener(this, dialog));
        }
        // Returning false reports the menu click to the toolbar as not consumed.
        return false;
    }
}
