/*
 * Shows a list of entries, each with a title and a selected or not-selected marker. The entries
 * are Options from the two-argument constructor, or Stage items when the second constructor gets
 * type 1. getCount, getItem and getView all branch on the same type check, so each row is read
 * from the list that check selects.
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
import com.dalrinor.common.bean.Options;
import com.dalrinor.crm.bean.Stage;

import java.util.ArrayList;

public class CRMOptionsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Options> options = new ArrayList<>();
    private ArrayList<Stage> stages = new ArrayList<>();
    /**
     * The first constructor leaves this at 0. Only 1 selects stages, so any other value passed to
     * the second constructor reads the empty options list, and the adapter shows no rows.
     */
    private int type; //采用两种类型的Adapter做适配 1是客户的阶段状态


    public CRMOptionsAdapter(Context context, ArrayList<Options> _options) {
        this.context = context;
        this.options = _options;
    }

    public CRMOptionsAdapter(Context context, ArrayList<Stage> _stages, int _type) {
        this.context = context;
        this.stages = _stages;
        this.type = _type;
    }

    @Override
    public int getCount() {
        return type == 1 ? stages.size() : options.size();
    }

    @Override
    public Object getItem(int i) {
        // The returned object is cast back in getView under the same type test, so the two must
        // stay in step.
        return type == 1 ? stages.get(i) : options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_options, null);
            viewHolder = new ViewHolder();
            viewHolder.tvOptionsName = (TextView) view.findViewById(R.id.tv_options_title);
            viewHolder.ivSelect = (ImageView) view.findViewById(R.id.iv_crm_options_selection);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if(type == 1){
            Stage stage = (Stage) getItem(position);
            viewHolder.tvOptionsName.setText(stage.getStageName());
            // Both branches set the marker on every bind, so a recycled row always takes the
            // current item's selection state.
            if(stage.isSelect()){
                viewHolder.ivSelect.setBackgroundResource(R.drawable.selected);
            }else {
                viewHolder.ivSelect.setBackgroundResource(R.drawable.notselected);
            }
        }else {
            Options options = (Options) getItem(position);
            viewHolder.tvOptionsName.setText(options.getTitle());
            if(options.isSelect()){
                viewHolder.ivSelect.setBackgroundResource(R.drawable.selected);
            }else {
                viewHolder.ivSelect.setBackgroundResource(R.drawable.notselected);
            }
        }

        return view;
    }

    static class ViewHolder{
        TextView tvOptionsName;
        ImageView ivSelect;
    }
}
