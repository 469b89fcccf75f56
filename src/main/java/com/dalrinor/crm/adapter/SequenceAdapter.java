/*
 * Supplies four fixed customer sort labels to a list view: creation time, latest follow-up time,
 * name and order count. Clicks can be mapped back through getType(position), which returns the
 * label text. getItem returns the position itself, not the label.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

public class SequenceAdapter extends BaseAdapter {
    /**
     * The array order defines the position each label has in the list and in getType.
     */
    private String[] selection ={"按客户创建时间排序","按客户最新跟进时间排序","按客户名称排序", "按订单数排序"};

    private Context context;

    public SequenceAdapter(Context _context) {
        this.context = _context;
    }

    @Override
    public int getCount() {
        return selection.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        if( view == null ){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_sequence, viewGroup, false);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The holder is created without its views, so both lookups run on every bind, for new and
        // recycled rows alike.
        viewHolder.tvSelect = (TextView) view.findViewById(R.id.tv_condition_name);
        viewHolder.ivSelect = (ImageView) view.findViewById(R.id.iv_selected);

        viewHolder.tvSelect.setText(selection[position]);
        return view;
    }

    class ViewHolder{

        TextView tvSelect;
        ImageView ivSelect;

    }

    /**
     * Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
     */
    public String getType(int position){
        return selection[position];
    }
}
