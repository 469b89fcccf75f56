/*
 * Toggles one option's flag in its group's selection map when its row is clicked, then redraws the
 * list. Groups other than the multi-select one act as single choice, while the multi-select group
 * toggles each option on its own.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class CrmAdvanceItemClickListener implements View.OnClickListener {
    final ViewCrmSort.CrmOptionAdapter adapter;
    final int position;

    CrmAdvanceItemClickListener(ViewCrmSort.CrmOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.groupIndex != adapter.outer.multiSelectIndex) {
            // single choice: clear the group before toggling this item
            boolean selected = !adapter.outer.selectionStates.get(adapter.groupIndex).get(position);
            for (Integer key : adapter.outer.selectionStates.get(adapter.groupIndex).keySet()) {
                adapter.outer.selectionStates.get(adapter.groupIndex).put(key, false);
            }
            adapter.outer.selectionStates.get(adapter.groupIndex).put(position, selected);
        } else {
            boolean selected = !adapter.outer.selectionStates.get(adapter.groupIndex).get(position);
            adapter.outer.selectionStates.get(adapter.groupIndex).put(position, selected);
        }
        adapter.notifyDataSetChanged();
    }
}
