/*
 * Runnable that makes the theme fragment's face panel layout visible when it runs, so the reveal
 * can be scheduled for later.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

class ThemeShowListTask implements Runnable {
    final ThemeFragment fragment;

    ThemeShowListTask(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.facePanelLayout.setVisibility(View.VISIBLE);
    }
}
