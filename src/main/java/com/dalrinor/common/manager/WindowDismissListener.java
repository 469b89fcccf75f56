/*
 * Dismiss callback for a dropdown that sets the window alpha back to 1f, fully opaque, when the
 * menu closes.
 */
package com.dalrinor.common.manager;

import com.telnozo.view.dropdown.DropdownMenu;

final class WindowDismissListener implements DropdownMenu.DismissListener {
    WindowDismissListener() {
    }

    @Override
    public void onDismiss() {
        WSManager.setWindowAlpha(1f);
    }
}
