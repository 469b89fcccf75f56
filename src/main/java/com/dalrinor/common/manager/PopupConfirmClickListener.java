/*
 * Click listener whose only effect on click is to finish the activity through its TitleBar.
 */
package com.dalrinor.common.manager;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
    final TitleBar menu;

    PopupConfirmClickListener(TitleBar menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.finishActivity();
    }
}
