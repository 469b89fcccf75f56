/*
 * Puts the loaded user's name into ThemeView's tv_crm_theme_name. Database errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ThemeUserNameListener implements DMListener<DBUserInfo> {
    final ThemeView themeView;

    ThemeUserNameListener(ThemeView themeView1) {
        this.themeView = themeView1;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // A null user leaves the previous name on screen.
        if (dbUserInfo != null) {
            this.themeView.tv_crm_theme_name.setText(dbUserInfo.getUsername());
        }

    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
