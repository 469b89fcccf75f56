/*
 * Handles a tap on a whole row by passing the row's bean and the adapter's selectedId key to the
 * menu's onItemSelected, which saves or clears the choice and then reloads the view.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.view.View;

import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;

class ItemClickListener implements View.OnClickListener {
    final KittyShrinkBean bean;
    final CityMenuAdapter adapter;

    ItemClickListener(CityMenuAdapter adapter, KittyShrinkBean kittyShrinkBean) {
        this.adapter = adapter;
        this.bean = kittyShrinkBean;
    }

    @Override
    public void onClick(View view) {
        this.adapter.menu.onItemSelected(this.bean, this.adapter.selectedId);
    }
}
