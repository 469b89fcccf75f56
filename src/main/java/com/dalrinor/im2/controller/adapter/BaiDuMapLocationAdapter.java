/*
 * Lists location search results (PioResult) with their name and address and highlights one row as
 * selected. A SparseBooleanArray maps each position to a selected flag. init selects the first row
 * for a new list, refresh(position) moves the selection, and convert paints each row's background
 * and text colours from that flag.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.PioResult;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BaiDuMapLocationAdapter extends CommonAdapter<PioResult> {

    /**
     * Maps position to selected, with at most one true entry. Positions with no entry read as
     * false.
     */
    private SparseBooleanArray array = new SparseBooleanArray();

    public BaiDuMapLocationAdapter(Context context, List<PioResult> datas) {
        super(context, R.layout.item_location_base, datas);
        init(datas);
    }

    @Override
    protected void convert(ViewHolder holder, PioResult s, int position) {
        TextView title = holder.getView(R.id.location_title);
        TextView info = holder.getView(R.id.location_info);
        title.setText(s.getName() != null ? s.getName() : "");
        // A null name or address is shown as empty text rather than passed to setText.
        info.setText(s.getAddress() != null ? s.getAddress() : "");

        // Selected rows get the highlight background and title-bar-coloured text. Every other row
        // is reset to white, because recycled views may still carry the highlight.
        if(array.get(position)){
            holder.getConvertView().setBackgroundResource(R.color.location_address_bg_color);
            title.setTextColor(mContext.getResources().getColor(R.color.titlebar_bg_color));
            info.setTextColor(mContext.getResources().getColor(R.color.titlebar_bg_color));
        }
        else{
            holder.getConvertView().setBackgroundResource(R.color.white);
            title.setTextColor(mContext.getResources().getColor(R.color.chat_content_text_color));
            info.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
        }
    }

    /**
     * Called from the constructor with the same list. For an empty list the array stays empty, so
     * no row is highlighted. For three items it stores {0:true, 1:false, 2:false}.
     */
    public void init(List<PioResult> datas){
        array.clear();
        if(datas.size() > 0){
            for(int i = 0; i <  datas.size(); i++){
                if(i == 0){
                    array.put(i, true);
                }
                else{
                    array.put(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags over the adapter's current mDatas. For example, refresh(2) on four items
     * gives {0:f, 1:f, 2:t, 3:f}. A position outside the list leaves every row unselected.
     */
    public void refresh(int position){
        array.clear();
        for(int i = 0; i <  mDatas.size(); i++){
            if(i == position){
                array.put(i, true);
            }
            else{
                array.put(i, false);
            }
        }
        notifyDataSetChanged();
    }
}
