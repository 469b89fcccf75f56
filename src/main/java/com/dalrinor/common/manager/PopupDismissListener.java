/*
 * When the dropdown closes, resets the window alpha to 1f, fully opaque, through
 * WSManager.setWindowAlpha.
 */
package com.dalrinor.common.manager;

import com.telnozo.view.dropdown.DropdownMenu;

final class PopupDismissListener implements DropdownMenu.DismissListener {
    PopupDismissListener() {
    }

    @Override
    public void onDismiss() {
        WSManager.setWindowAlpha(1f);
    }
}
