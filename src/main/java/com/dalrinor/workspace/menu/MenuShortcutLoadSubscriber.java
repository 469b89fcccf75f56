/*
 * Receives the flat, filtered menu list and shows it in MenuShortcutActivity on the main thread.
 * It gives the adapter the activity's childMenus map and the ids passed in through start.
 */
package com.dalrinor.workspace.menu;

import android.support.v7.widget.LinearLayoutManager;

import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.workspace.adapter.MenuShortcutAdapter;

import java.util.List;

import rx.Subscriber;

class MenuShortcutLoadSubscriber extends Subscriber<List<DBMenu>> {
    final MenuShortcutActivity activity;

    MenuShortcutLoadSubscriber(MenuShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<DBMenu> menus) {
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Assigning activity.adapter here makes finish return the adapter's added ids instead of
        // the ids that were passed in.
        activity.adapter = new MenuShortcutAdapter(activity, menus, activity.childMenus,
                (List<Long>) activity.getIntent().getSerializableExtra("menu_ids"));
        activity.recyclerView.setAdapter(activity.adapter);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
