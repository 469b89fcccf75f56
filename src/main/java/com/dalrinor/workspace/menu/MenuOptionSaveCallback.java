/*
 * Ends a menu group save for MenuOptionActivity. Success refreshes the menus and closes the
 * screen, and failure shows the message and leaves the screen open.
 */
package com.dalrinor.workspace.menu;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.foundation.utils.ToastUtils;

class MenuOptionSaveCallback implements HttpInterface {
    final MenuOptionActivity activity;

    MenuOptionSaveCallback(MenuOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("工作台已更新");
        // Requests incremental group and menu updates with no listener, so their results are not
        // awaited before finish.
        MenuManager.getInstance().requestMenuGroupIncrement((HttpInterface) null);
        MenuManager.getInstance().requestMenuIncrement((HttpInterface) null);
        activity.finish();
    }

    @Override
    public void onFail(String errmsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errmsg);
    }
}
