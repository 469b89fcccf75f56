/*
 * Makes a sort option exclusive within its category: a tap on a non-title item unchecks every item
 * that shares its sort category, checks the item at the stored position, then refreshes the whole
 * list.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.HRSortBean;

class SortCheckClickListener implements View.OnClickListener {

    final SortListAdapter.SortItemDelegate holder;
    final Object item;
    final int position;

    SortCheckClickListener(SortListAdapter.SortItemDelegate holder, Object item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!((HRSortBean) item).isTitle()) {
            // With categories [A, A, B] and position 1, items 0 and 1 are cleared, item 1 is
            // checked, and item 2 is left alone.
            for (int i = 0; i < holder.adapter.items.size(); i++) {
                if (((HRSortBean) item).getSortCategory() == (holder.adapter.items.get(i).getSortCategory()))
                    holder.adapter.items.get(i).setCheck(false);
            }
            holder.adapter.items.get(position).setCheck(true);
            holder.adapter.notifyDataSetChanged();
        }
    }
}
