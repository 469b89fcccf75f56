/*
 * Click listener that finishes the activity through the TitleBar it was built with.
 */
package com.dalrinor.common.manager;

import android.view.View;

class PopupActionClickListener implements View.OnClickListener {
    final TitleBar menu;

    PopupActionClickListener(TitleBar menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.finishActivity();
    }
}
