/*
 * Delivers a theme's loaded comments to ThemeView's comment panel and refreshes the bottom panel.
 * This happens only while the view still shows the theme whose id was captured when the load
 * started.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.CommentModel;

import java.util.List;

class ThemeCommentListListener implements DMListener<List<CommentModel>> {
    final Long ownerId;
    final ThemeView themeView;

    ThemeCommentListListener(ThemeView themeView1, Long ownerId) {
        this.themeView = themeView1;
        this.ownerId = ownerId;
    }

    @Override
    public void onFinish(List<CommentModel> commentModels) {
        // Comparing the current model id with ownerId keeps a late load for an earlier theme from
        // overwriting a reused view.
        if (this.themeView.model.getId() == this.ownerId) {
            this.themeView.theme_crm_theme_comment_panel.setModel(commentModels, this.themeView.model.getId());
            this.themeView.updateBottomPanel();
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
