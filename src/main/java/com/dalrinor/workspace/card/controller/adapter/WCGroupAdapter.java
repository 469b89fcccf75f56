/*
 * Lists CRM groups, each with a name, a marker for system groups and a drag handle. Long-click and
 * touch listeners are attached once per view holder when it is created, each built with this
 * adapter and the holder. Binding sets only the name, the marker and whether long-click is
 * allowed. The ItemTouchHelper and the OnItemClickListener sit in package-visible fields set
 * through their setters.
 */
package com.dalrinor.workspace.card.controller.adapter;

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
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import java.util.ArrayList;
import java.util.List;

public class WCGroupAdapter extends RecyclerView.Adapter<WCGroupAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument, which is kept by
     * reference.
     */
    private List<DBWCGroup> groups = new ArrayList<>();
    /**
     * Null until setTouchHelper is called.
     */
    ItemTouchHelper touchHelper;

    public WCGroupAdapter(List<DBWCGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public void setTouchHelper(ItemTouchHelper touchHelper){
        this.touchHelper = touchHelper;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public WCGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_group_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Built with the holder rather than a position, and attached once for the holder's whole
        // life, so nothing here needs resetting on rebind.
        holder.layout.setOnLongClickListener(new GroupLongClickListener(this, holder));

        holder.dragIcon.setOnTouchListener(new GroupTouchListener(this, holder));

        return holder;
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(WCGroupAdapter.ViewHolder holder, int position) {
        DBWCGroup data = groups.get(position);
        if (data != null) {
            holder.nameView.setText(data.getName());
            // System groups show the type marker and cannot be long-clicked, while other groups
            // hide the marker and can be. Both cases are set on every bind, so a recycled row does
            // not keep the previous group's state.
            if (data.getIs_system()) {
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.layout.setLongClickable(false);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
                holder.layout.setLongClickable(true);
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView typeIcon;
        private ImageView dragIcon;
        private RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_content);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_group_type);
            dragIcon = (ImageView) itemView.findViewById(R.id.iv_group_drag_move);
        }
    }
}
