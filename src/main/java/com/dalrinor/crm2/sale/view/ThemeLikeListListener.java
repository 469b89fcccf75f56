/*
 * Applies a theme's list of liker user ids to ThemeView. It fills the like panel, refreshes the
 * bottom panel and records in model.isPraise whether the current user is among the likers. Results
 * are ignored when the view has moved to another theme since ownerId was captured.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.UserManager;

import java.util.List;

class ThemeLikeListListener implements DMListener<List<Long>> {
    final Long ownerId;
    final ThemeView themeView;

    ThemeLikeListListener(ThemeView themeView1, Long ownerId) {
        this.themeView = themeView1;
        this.ownerId = ownerId;
    }

    @Override
    public void onFinish(List<Long> userIds) {
        if (this.themeView.model.getId() == this.ownerId) {
            this.themeView.theme_crm_theme_like_panel.setModel(userIds);
            this.themeView.updateBottomPanel();
            // For ids [3, 8] and current user 8, isPraise becomes true; when ListUtils.isEmpty
            // reports the list empty, it is false.
            if (!ListUtils.isEmpty(userIds)) {
                themeView.model.isPraise = userIds.contains(UserManager.getInstance().getUserId());
            } else {
                themeView.model.isPraise = false;
            }
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
