/*
 * When the dropdown menu on MyCardActivity closes, sets the window alpha to 1.0f, which is fully
 * opaque.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.manager.WSManager;
import com.telnozo.view.popup.DropdownMenu;

class MyCardDismissListener implements DropdownMenu.OnDismissListener {
    final MyCardActivity activity;

    MyCardDismissListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // MyCardMenuItemListener makes the same call on item taps.
        WSManager.setWindowAlpha(1.0f);
    }
}
