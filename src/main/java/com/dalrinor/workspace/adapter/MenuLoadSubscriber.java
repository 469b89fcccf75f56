/*
 * Turns one emitted list of ids into a picker session: onNext opens MenuShortcutActivity with the
 * group's title and those ids, then sets a selection callback on the adapter's context. When that
 * callback fires, the picked ids are appended to the group's menuIds and the child adapter is told
 * of the inserted range. onCompleted does nothing.
 */
package com.dalrinor.workspace.adapter;

import android.os.Handler;
import android.util.Log;

import com.dalrinor.workspace.menu.MenuShortcutActivity;

import java.util.List;

import rx.Subscriber;

/**
 * When ids arrive, this opens the shortcut picker and registers a listener that appends the picked
 * ids to the group's grid. Errors are logged.
 */
class MenuLoadSubscriber extends Subscriber<List<Long>> {

    final MenuOptionAdapter.GroupViewHolder.ChildAdapter holder;

    MenuLoadSubscriber(MenuOptionAdapter.GroupViewHolder.ChildAdapter holder) {
        this.holder=holder;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("MenuLoadSubscriber", "Failed to load menu ids", e);
    }

    @Override
    public void onNext(List<Long> integers) {
        MenuShortcutActivity.start(holder.groupHolder.adapter.context, holder.groupHolder.group.getTitle(), integers);
        // The callback is set after start, so ids reported later by the picker are routed back to
        // this holder's group.
        holder.groupHolder.adapter.context.setSelectionCallback(menuIds->{
            // Handler() with no argument binds to the looper of the thread running the callback,
            // and the append runs 300 ms later on that thread.
            Handler handler = new Handler();
            handler.postDelayed(()-> {
                // count is read before addAll, so it is the first inserted position: with 5 ids
                // and 2 picked, the new ids land at 5 and 6 and the notify covers (5, 2).
                int count = holder.groupHolder.menuIds.size();
                holder.groupHolder.menuIds.addAll(holder
                        .groupHolder.menuIds.size(), menuIds);
                holder.groupHolder.adjustHeight();
                holder.notifyItemRangeInserted(count, menuIds.size());
            },300);
        });
    }


}
