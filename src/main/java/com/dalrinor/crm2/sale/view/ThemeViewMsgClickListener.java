/*
 * Sends clicks on the message icon to ThemeView.iv_crm_theme_msg, with the debouncing base class
 * ignoring repeat taps until the first has been handled.
 */
package com.dalrinor.crm2.sale.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeViewMsgClickListener extends DebouncingOnClickListener {
    final ThemeView_ViewBinding binding;
    final ThemeView themeView;

    ThemeViewMsgClickListener(ThemeView_ViewBinding binding, ThemeView themeView) {
        this.binding = binding;
        this.themeView = themeView;
    }

    @Override
    public void doClick(View v) {
        this.themeView.iv_crm_theme_msg();
    }
}
