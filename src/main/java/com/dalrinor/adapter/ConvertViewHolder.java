/*
 * Row holder that decides whether a recycled row view can be reused, and offers a chained text
 * setter.
 */
package com.dalrinor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConvertViewHolder extends ViewHolder2 {
    public ConvertViewHolder() {
    }

    public ConvertViewHolder(Context context, int position, ViewGroup parent, int layoutId) {
        super(context, position, parent, layoutId);
    }

    /**
     * A recycled view is reused only when the holder in its tag was built for the same layout id;
     * then only its position is updated. A null view or a layout mismatch builds a fresh holder,
     * which inflates a new row.
     */
    public ConvertViewHolder obtain(Context context, int position, View convertView,  ViewGroup parent,int layoutId) {
        if (convertView ==null){
            return new ConvertViewHolder(context,position,parent,layoutId);
        }else{
            ConvertViewHolder holder = (ConvertViewHolder) convertView.getTag();
            if (holder.getLayoutId() !=layoutId){
                return   new ConvertViewHolder(context,position,parent,layoutId);
            }else{
                holder.setPosition(position);
                return holder;
            }

        }
    }



    public ConvertViewHolder setText3(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }
}
