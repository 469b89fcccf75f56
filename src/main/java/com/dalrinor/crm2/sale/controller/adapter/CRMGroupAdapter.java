/*
 * Shows customer groups in a RecyclerView, with a title, a system-group icon and a drag handle on
 * each row. Long-click and touch listeners are created once per holder and given both the adapter
 * and the holder. System groups are marked with the icon and cannot be long-clicked; other groups
 * can.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;

import java.util.ArrayList;
import java.util.List;

public class CRMGroupAdapter extends
        RecyclerView.Adapter<CRMGroupAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument; a null list would make getItemCount throw.
     */
    private List<CustomerGroupModel> groups = new ArrayList<>();
    /**
     * Both fields are package-visible and only stored here.
     */
    ItemTouchHelper itemTouchHelper;
    OnItemClickListener itemClickListener;

    public CRMGroupAdapter(List<CustomerGroupModel> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Listeners are wired here rather than in onBindViewHolder, so no new objects are made on each
     * bind, and since they get the holder they are not tied to one position.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_crm_group_layout,parent,false);
        ViewHolder vh = new ViewHolder(view);
        vh.contentLayout.setOnLongClickListener(new GroupItemLongClickListener(CRMGroupAdapter.this,vh));
        vh.dragHandle.setOnTouchListener(new GroupItemTouchListener(CRMGroupAdapter.this,vh));
        return vh;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerGroupModel model =  groups.get(position);
        // A null entry leaves the recycled row's earlier text, icon and long-click state
        // unchanged.
        if (model != null) {
            holder.contentView.setText(model.name);
            // Long-click is set on each bind because holders are reused for both system and
            // non-system groups.
            if (model.is_system) {
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.contentLayout.setLongClickable(false);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
                holder.contentLayout.setLongClickable(true);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentLayout;
        private TextView contentView;
        private ImageView typeIcon;
        private ImageView dragHandle;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_left);
            contentView = (TextView)itemView.findViewById(R.id.tv_group_content);
            typeIcon = (ImageView)itemView.findViewById(R.id.iv_group_type);
            dragHandle = (ImageView)itemView.findViewById(R.id.iv_group_drag_move);
        }

    }

    public interface OnItemClickListener{
        public void onItemLongClick(View view, int position);
    }

}
