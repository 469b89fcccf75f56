/*
 * An Rx subscriber that hands each emitted menu list to the grid's adapter through setMenus;
 * completion and errors are ignored, so a failed load leaves the adapter untouched.
 */
package com.dalrinor.view;

import com.dalrinor.customstage.model.db.bean.DBMenu;

import java.util.List;

class MenuSubscriber extends rx.Subscriber<List<DBMenu>> {

    final TabGridView gridView;

    MenuSubscriber(TabGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(List<DBMenu> menus) {
        gridView.adapter.setMenus(menus);
    }
}
