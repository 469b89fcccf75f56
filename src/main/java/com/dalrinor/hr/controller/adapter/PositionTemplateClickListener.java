/*
 * Marks a template as selected when its cell is tapped. It stores the index in the adapter, tells
 * the optional listener, then redraws the list.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class PositionTemplateClickListener implements View.OnClickListener {

    final int position;
    final PositionTemplateAdapter.TemplateViewHolder holder;
    final PositionTemplateAdapter adapter;

    PositionTemplateClickListener(PositionTemplateAdapter adapter, PositionTemplateAdapter.TemplateViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.borderImage.setSelected(true);
        adapter.selectedPosition = position;
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(view, position);
        // The full redraw lets the adapter move the selected state from the previous cell to the
        // one at selectedPosition.
        adapter.notifyDataSetChanged();
    }
}
