package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.PipeLine;

import java.util.List;

/**
 * The pipelines to choose from, one name per row; the row's selection mark is not used here.
 */
public class PipeLineListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PipeLine> pipeLines;

    public PipeLineListAdapter(Context context, List<PipeLine> pipeLines) {
        this.mContext = context;
        this.pipeLines = pipeLines;
    }

    @Override
    public int getCount() {
        return pipeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return pipeLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pipneline, null);
            convertView.findViewById(R.id.iv_pipeline_options_selection).setVisibility(View.GONE);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_pipeline_options_title);
        tvName.setText(pipeLines.get(position).getName());
        return convertView;
    }
}
