/*
 * Lists place search results by name and address and highlights one selected row. The selection
 * lives in a position-to-flag map: setResults marks the first result as selected, selectItem moves
 * the mark to another row, and each of them then refreshes the list.
 */
package com.dalrinor.im2.controller.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.PioResult;

import java.util.List;

/**
 * 基本位置信息列表适配器
 */
public class LocationAdapter extends ConvertAdapter<PioResult> {
    /**
     * Checked flag for each row position; a position missing from the map reads as false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * 初始化
     *
     * @param context
     */
    public LocationAdapter(Context context, List<PioResult> results) {
        // The base adapter keeps the list, and setResults then seeds the selection before any row
        // is bound.
        super(context, R.layout.item_location_base, results);
        setResults(results);
    }

    @Override
    protected void convert(ViewHolder2 holder2, PioResult pioResult, int position) {
        TextView locationTitle = holder2.getView(R.id.location_title);
        TextView locationInfo = holder2.getView(R.id.location_info);
        // Null names or addresses become empty text, so a recycled row does not show an earlier
        // value.
        locationTitle.setText(pioResult.getName() != null ? pioResult.getName() : "");
        locationInfo.setText(pioResult.getAddress() != null ? pioResult.getAddress() : "");

        // The selected row gets the highlight background and title-bar color text, while the other
        // rows are set back to white with the default colors; both branches are needed because
        // rows are recycled.
        if (checkedStates.get(position)) {
            holder2.getConvertView().setBackgroundResource(R.color.location_address_bg_color);
            locationTitle.setTextColor(mContext.getResources().getColor(R.color.titlebar_bg_color));
            locationInfo.setTextColor(mContext.getResources().getColor(R.color.titlebar_bg_color));
        } else {
            holder2.getConvertView().setBackgroundResource(R.color.white);
            locationTitle.setTextColor(mContext.getResources().getColor(R.color.chat_content_text_color));
            locationInfo.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
        }
    }

    public void setResults(List<PioResult> results) {
        // Rebuilds only the flags for a list of this size, e.g. 3 results give {0:true, 1:false,
        // 2:false}; an empty list leaves no row selected, and results must not be null.
        checkedStates.clear();
        if(results.size() > 0){
            for(int i = 0;i < results.size();i++){
                if(i == 0){
                    checkedStates.put(i,true);
                }else{
                    checkedStates.put(i,false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选中某一项
     *
     * @param position
     */
    public void selectItem(int position) {
        checkedStates.clear();
        // Rebuilds the flags over the adapter's current data so that only position is true; a
        // position outside the range leaves every row unselected.
        for (int j = 0; j < mDatas.size(); j++) {
            if (j == position) {
                checkedStates.put(j, true);
            } else {
                checkedStates.put(j, false);
            }
        }
        notifyDataSetChanged();
    }
}
