/*
 * Toggles the check flag of a tapped day in RemindDateCheckActivity and restyles that row's name
 * text to match. The "isWeek" extra, read with the same default of true as the activity, picks the
 * style. Week rows get a selected or unselected icon to the left of the text. Month-day cells
 * switch between a filled background with white text and a transparent background with gray text.
 */
package com.dalrinor.remind.controller.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.remind.model.bean.RemindDateBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class DateCheckItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final RemindDateCheckActivity activity;

    DateCheckItemClickListener(RemindDateCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Drawable drawable;
        // The row at this position must currently be laid out, because
        // findViewHolderForAdapterPosition returns null for one that is not.
        TextView textView = (TextView) ((ViewHolder) this.activity.rvList.findViewHolderForAdapterPosition(position)).getView(R.id.name);
        // The flag is flipped first, so the branches below style the row by its new state; the
        // confirm button later returns these flags.
        this.activity.dateList.get(position).setCheck(!this.activity.dateList.get(position).isCheck());
        if (this.activity.getIntent().getBooleanExtra("isWeek", true)) {
            if (this.activity.dateList.get(position).isCheck()) {
                drawable = ContextCompat.getDrawable(this.activity, R.drawable.selecked);
                // setCompoundDrawables draws nothing without bounds, so each drawable is given its
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable = ContextCompat.getDrawable(this.activity, R.drawable.unselecked);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (this.activity.dateList.get(position).isCheck()) {
            // -1 is 0xFFFFFFFF as an ARGB color int, which is opaque white.
            textView.setTextColor(-1);
            textView.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_datepick_singleselect));
        } else {
            textView.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.transparent));
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.text_dark_gray));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
