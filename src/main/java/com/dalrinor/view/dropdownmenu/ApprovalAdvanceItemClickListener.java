/*
 * Toggles one option of a filter group when its row is clicked and redraws the list. Outside the
 * outer view's multi-select group, the group is cleared first so at most one option stays
 * selected.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class ApprovalAdvanceItemClickListener implements View.OnClickListener {
    final ViewApprovalSort.ApprovalOptionAdapter adapter;
    final int position;

    ApprovalAdvanceItemClickListener(ViewApprovalSort.ApprovalOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.groupIndex != adapter.outer.multiSelectIndex) { // 单选
            // Read before the clearing loop, so clicking an option that is already selected leaves
            // the whole group empty.
            boolean selected = !adapter.outer.data.get(adapter.groupIndex).get(position).isSelect();
            for (AdvanceBean bean : adapter.outer.data.get(adapter.groupIndex)) {
                bean.setSelect(false);
            }
            adapter.outer.data.get(adapter.groupIndex).get(position).setSelect(selected);
        } else { // 多选
            boolean selected = !adapter.outer.data.get(adapter.groupIndex).get(position).isSelect();
            adapter.outer.data.get(adapter.groupIndex).get(position).setSelect(selected);
        }
        adapter.notifyDataSetChanged();
    }
}
