/*
 * Forwards any click on the attached view to the theme fragment's onThemeClicked, without passing
 * the view.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final ThemeFragment fragment;

    ThemeClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onThemeClicked();
    }
}
