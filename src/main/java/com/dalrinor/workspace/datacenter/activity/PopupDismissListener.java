/*
 * Sets the window alpha back to 1.0 when the dropdown menu closes, the same reset done when an
 * item is selected.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.common.manager.WSManager;
import com.telnozo.view.menu.DropdownMenu;

class PopupDismissListener implements DropdownMenu.DismissListener {
    final DataCenterWebViewActivity activity;

    PopupDismissListener(DataCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WSManager.setWindowAlpha(1.0F);
    }
}
