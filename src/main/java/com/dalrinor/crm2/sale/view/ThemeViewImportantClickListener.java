/*
 * Routes a click on the important icon to ThemeView.img_crm_theme_important. The debouncing base
 * class ignores further taps until the first has been handled.
 */
package com.dalrinor.crm2.sale.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeViewImportantClickListener extends DebouncingOnClickListener {
    final ThemeView_ViewBinding binding;
    final ThemeView themeView;

    ThemeViewImportantClickListener(ThemeView_ViewBinding binding, ThemeView themeView) {
        this.binding = binding;
        this.themeView = themeView;
    }

    @Override
    public void doClick(View v) {
        this.themeView.img_crm_theme_important();
    }
}
