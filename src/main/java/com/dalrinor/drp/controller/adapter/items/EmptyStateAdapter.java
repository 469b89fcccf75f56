/*
 * Renders the empty-list placeholder for the string item "empty": an icon plus the text
 * "暂无<label>记录", meaning no <label> records yet.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class EmptyStateAdapter implements ItemViewDelegate
{
    private Context context;
    private String label;
    private int emptyIconRes;

    public EmptyStateAdapter(Context context, int emptyIconRes,  String label)
    {
        this.context = context;
        this.emptyIconRes = emptyIconRes;
        this.label = label;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        holder.setVisible(R.id.empty_iv, true);
        // Zero means no icon was given, so the gray no-record image is used; any other value is
        // used as a drawable resource id.
        if(emptyIconRes == 0)
        {
            holder.setImageResource(R.id.empty_iv, R.mipmap.search_no_record_gray);
        }else{
            holder.setImageResource(R.id.empty_iv,emptyIconRes );
        }
        // For example, a label of "销售" produces "暂无销售记录".
        holder.setText(R.id.empty_tv, "暂无" + label + "记录");
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        // This is the same value match AddHeadAdapter uses, so the "head" and "empty" markers can
        // sit in one list beside data items.
        if (o instanceof String)
        {
            String s = (String) o;
            if (s.equals("empty"))
                return true;
        }

        return false;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.rv_empty;
    }
}
