/*
 * Adapter for a drag-reorderable list of project phases (StagesBean) built on draglistview's
 * DragItemAdapter. Each row's icons depend on the bean's viewType: 1 shows a check mark only for
 * checked stages, 2 hides every icon, and 3 shows the move and edit handles. setStageViewType
 * switches all rows at once. Each bind attaches fresh click listeners for the row and its edit
 * icon that carry the row position. ItemTouchListener declares callbacks for those two kinds of
 * click.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

public class PhaseCheckAdapter extends DragItemAdapter<ProjectPhaseBean.StagesBean, PhaseCheckAdapter.PhaseViewHolder> {

    /**
     * Passed to each view holder as DragItemAdapter.ViewHolder's third argument, which in
     * draglistview chooses whether dragging starts on a long press.
     */
    private boolean checkMode;
    /**
     * Null until setItemTouchListener is called.
     */
    ItemTouchListener itemTouchListener;

    public PhaseCheckAdapter(List<ProjectPhaseBean.StagesBean> list, boolean checkMode) {
        this.checkMode = checkMode;
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // Stable item ids come from the stage id, which the drag list uses to track rows while
        // they move, so stage ids need to be unique.
        return mItemList.get(position).getId();
    }

    /**
     * Writes viewType into every bean in the list, changing the shared StagesBean objects
     * themselves, then redraws all rows.
     */
    public void setStageViewType(int type){
        for (ProjectPhaseBean.StagesBean stagesBean : mItemList) {
            stagesBean.setViewType(type);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phase_check, parent, false);
        return new PhaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhaseViewHolder holder, int position) {
        // The library's own binding runs first so its drag state is set before the icons are
        // adjusted.
        super.onBindViewHolder(holder, position);

        // A viewType other than 1, 2 or 3 sets no visibility, so the row keeps whatever state its
        // recycled holder had.
        if (mItemList.get(position).getViewType() == 1) {
            if(mItemList.get(position).isCheck()){
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.moveIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.GONE);

        } else if (mItemList.get(position).getViewType() == 2) {
            holder.checkIcon.setVisibility(View.GONE);
            holder.moveIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.GONE);
        } else if (mItemList.get(position).getViewType() == 3) {
            holder.checkIcon.setVisibility(View.GONE);
            holder.moveIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setVisibility(View.VISIBLE);
        }

        String nameStr = mItemList.get(position).getStage_name();
        holder.nameText.setText(nameStr);

        // The row's tag holds the bound stage bean.
        holder.itemView.setTag(mItemList.get(position));
        // New listeners are created on every bind so they capture the current position.
        holder.editIcon.setOnClickListener(new ItemViewClickListener(this, position));
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    class PhaseViewHolder extends DragItemAdapter.ViewHolder {
        TextView nameText;
        ImageView moveIcon;
        ImageView editIcon;
        ImageView checkIcon;

        PhaseViewHolder(View itemView) {
            // iv_phase_move is the drag handle view.
            super(itemView, R.id.iv_phase_move, checkMode);
            nameText = (TextView) itemView.findViewById(R.id.tv_phase_check);
            moveIcon = (ImageView) itemView.findViewById(R.id.iv_phase_move);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_phase_check);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_phase_edit);
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long click.
            return true;
        }

        /**
         * Intentionally empty, because row taps go through the listener set in onBindViewHolder.
         */
        @Override
        public void onItemClicked(View view) {
        }
    }

    public void setItemTouchListener(ItemTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
    }

    public interface ItemTouchListener {
        void onItemClick(int position);

        void onItemViewClick(View view, int position);
    }
}
