/*
 * Toggles one option of a loan filter group on click and redraws the list. Every group here is
 * single choice, so the other options in the group are cleared.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class LoanAdvanceItemClickListener implements View.OnClickListener {
    final ViewLoanSort.LoanOptionAdapter adapter;
    final int position;

    LoanAdvanceItemClickListener(ViewLoanSort.LoanOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taken before clearing, so a second click on the chosen option leaves nothing selected.
        boolean selected = !adapter.outer.data.get(adapter.groupIndex).get(position).isSelect();
        for (AdvanceBean bean : adapter.outer.data.get(adapter.groupIndex)) {
            bean.setSelect(false);
        }
        adapter.outer.data.get(adapter.groupIndex).get(position).setSelect(selected);
        adapter.notifyDataSetChanged();
    }
}
