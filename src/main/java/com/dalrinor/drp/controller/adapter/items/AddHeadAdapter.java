/*
 * Renders a clickable "add" header row in a multi-type list. The list adapter picks this delegate
 * for the string item "head", inflates rv_head, and calls convert to show the add label and attach
 * the click listener.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.view.View;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class AddHeadAdapter implements ItemViewDelegate
{
    private Context context;
    private String addText;
    private View.OnClickListener addClickListener;

    public AddHeadAdapter(Context context, View.OnClickListener listener, String addText)
    {
        this.context = context;
        this.addClickListener = listener;
        this.addText = addText;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        holder.setVisible(R.id.add, true);
        holder.setText(R.id.add_text, addText);
        // With a null listener, no click handler is set on the row here.
        if (addClickListener != null)
        {
            holder.getConvertView().setOnClickListener(addClickListener);
        }
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        // Matching is by value, so any String equal to "head" selects this row at any position;
        // all other objects and strings give false.
        if (o instanceof String)
        {
            String s = (String) o;
            if (s.equals("head"))
                return true;
        }

        return false;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.rv_head;
    }
}
