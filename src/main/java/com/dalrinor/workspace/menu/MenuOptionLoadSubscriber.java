/*
 * Receives the loaded groups and builds the MenuOptionActivity list on the main thread. It creates
 * a MenuOptionAdapter over the activity's shared groups and check-state map, sets a vertical
 * layout, and attaches a drag helper.
 */
package com.dalrinor.workspace.menu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalrinor.workspace.adapter.MenuOptionAdapter;

import rx.Observer;

class MenuOptionLoadSubscriber implements Observer<Object> {
    final MenuOptionActivity activity;

    MenuOptionLoadSubscriber(MenuOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // The adapter uses the activity's own list and map instances, so later insertions by the
        // add dialog show up in it.
        activity.adapter = new MenuOptionAdapter(activity, activity.groupCheckStates, activity.groups);
        // 设置layoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        activity.recyclerView.setLayoutManager(mLayoutManager);
        // 设置adapter
        activity.recyclerView.setAdapter(activity.adapter);

        // The helper is attached after setAdapter, so the callback's adapter and the
        // RecyclerView's adapter are the same object.
        ItemTouchHelper.Callback callback = new MenuItemTouchHelperCallback(activity.adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(activity.recyclerView);
    }
}
