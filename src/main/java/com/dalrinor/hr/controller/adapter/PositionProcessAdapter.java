/*
 * Supplies rows for a list of interview process steps held as PositionSetProcessFragment.Process
 * items. getView reuses a ProcessViewHolder stored in the view tag and shows the step's title and
 * name. It marks the first row with a default badge, while every later row shows a close icon.
 * Taps on the whole row and on its left block go to listener objects built with the adapter and
 * the row position, and setItemClickListener stores the callback on the adapter for them.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.controller.fragment.PositionSetProcessFragment;

import java.util.ArrayList;
import java.util.List;

public class PositionProcessAdapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor argument, and that reference is
     * shared, so later edits to the caller's list appear after notifyDataSetChanged.
     */
    private List<PositionSetProcessFragment.Process> processes = new ArrayList<>();
    private Context context;
    onItemClickListener itemClickListener;


    public PositionProcessAdapter(Context context, List<PositionSetProcessFragment.Process> processes) {
        this.context = context;
        this.processes = processes;
    }

    @Override
    public int getCount() {
        return processes.size();
    }

    @Override
    public Object getItem(int position) {
        return processes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not stay stable across insertions or
        // removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProcessViewHolder holder = null;
        // Inflated without a parent, so the item root's layout params are not applied; a reused
        // view hands back its holder through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_process, null);
            holder = new ProcessViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProcessViewHolder) convertView.getTag();
        }
        PositionSetProcessFragment.Process process = processes.get(position);
        // The first step is fixed and shows the default badge with no close icon, while every
        // other step shows the close icon.
        if (position == 0) {
            holder.closedIcon.setVisibility(View.GONE);
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.closedIcon.setVisibility(View.VISIBLE);
            holder.defaultIcon.setVisibility(View.GONE);
        }
        holder.orderText.setText(process.getTitleName());
        holder.contentText.setText(process.getName());
        // Listeners are created again on every call, so a recycled view reports its current
        // position rather than the one it was first built for.
        convertView.setOnClickListener(new PositionProcessItemClickListener(this, position));
        holder.leftLayout.setOnClickListener(new PositionProcessChildClickListener(this, position));
        return convertView;
    }


    public void setItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Caches the five child views, looked up once for each inflated row.
     */
    class ProcessViewHolder {

        TextView orderText;
        ImageView closedIcon;
        TextView defaultIcon;
        RelativeLayout leftLayout;
        TextView contentText;

        public ProcessViewHolder(View view) {
            leftLayout = (RelativeLayout) view.findViewById(R.id.lly_left);
            closedIcon = (ImageView) view.findViewById(R.id.iv_process_closed);
            defaultIcon = (TextView) view.findViewById(R.id.iv_process_default);
            orderText = (TextView) view.findViewById(R.id.tv_process_order);
            contentText = (TextView) view.findViewById(R.id.et_process_content);
        }
    }

    /**
     * Both callbacks receive the tapped view and the row position.
     */
    public interface onItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemChildrenClick(View view, int position);
    }
}
