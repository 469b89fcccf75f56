/*
 * RecyclerView adapter for a single-choice list. Each row shows its title, and a check mark shows
 * only on the row whose numeric item id equals selectId.
 */
package com.dalrinor.form.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FormRadioAdapter extends CommonAdapter<FormRadioFieldModel> {
    /**
     * Starts at 0, so no row is checked unless an item's id parses to 0.
     */
    private int selectId=0;
    public FormRadioAdapter(Context context, int layoutId, List<FormRadioFieldModel> list) {
        super(context, layoutId, list);
    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the change to show.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(ViewHolder holder, FormRadioFieldModel formRadioFieldModel, int position) {
        holder.setText(R.id.tv_name,formRadioFieldModel.mTitle);
        // Throws NumberFormatException if the item id is not an integer string.
        Integer itemId = Integer.parseInt(formRadioFieldModel.mItemId);
        if (selectId == itemId) {
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.setVisible(R.id.iv_select, false);
        }
    }
}
