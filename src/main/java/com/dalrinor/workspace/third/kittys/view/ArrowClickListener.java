/*
 * Handles a tap on a row's arrow by passing that row's bean to the menu's onItemClick, which
 * expands or collapses the row's children. The adapter is kept so the listener can reach that
 * menu.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.view.View;

import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;

class ArrowClickListener implements View.OnClickListener {
    final KittyShrinkBean bean;
    final CityMenuAdapter adapter;

    ArrowClickListener(CityMenuAdapter adapter, KittyShrinkBean kittyShrinkBean) {
        this.adapter = adapter;
        this.bean = kittyShrinkBean;
    }

    @Override
    public void onClick(View view) {
        this.adapter.menu.onItemClick(this.bean);
    }
}
