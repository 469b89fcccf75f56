/*
 * Resets the window alpha to fully opaque whenever the tab dropdown menu is dismissed; the stored
 * activity reference is never read here.
 */
package com.dalrinor.core.controller.activity;

import com.dalrinor.common.manager.WSManager;
import com.telnozo.view.menu.DropdownMenu;

class TabDismissListener implements DropdownMenu.DismissListener {

    final WebViewWithTabBaseActivity activity;

    TabDismissListener(WebViewWithTabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WSManager.setWindowAlpha(1f);
    }
}
