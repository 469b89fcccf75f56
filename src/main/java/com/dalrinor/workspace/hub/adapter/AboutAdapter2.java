/*
 * ListView adapter that shows the "name" value of each map in items and opens targetClass when a
 * row is tapped. getView reuses recycled rows through a ViewHolder2 stored in the view tag. Each
 * bind attaches a fresh ItemClickListener, which reads context, targetClass and items directly.
 */
package com.dalrinor.workspace.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;

import java.util.List;
import java.util.Map;

public class AboutAdapter2 extends BaseAdapter{


    /**
     * Package-private so that ItemClickListener, in the same package, can read these fields.
     */
    Context context;
    Class<?> targetClass;
    List<Map<String,String>> items;

    public AboutAdapter2(Context _context, List<Map<String, String>> _items, Class<?> targetClass) {
        context = _context;
        items = _items;
        this.targetClass = targetClass;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    class ViewHolder2 {
        TextView titleView;
    }

    /**
     * Returns null here and 0 below; rows are instead looked up by position in items.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder2 holder;

        if(view == null) {
            holder = new ViewHolder2();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_about_lv, viewGroup, false);
            holder.titleView =  ((TextView)view.findViewById(R.id.tv_about_item));
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        holder.titleView.setText(items.get(position).get("name"));

        // A new listener on every bind keeps the position current when a recycled view is showing
        // a different row.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;

    }


}
