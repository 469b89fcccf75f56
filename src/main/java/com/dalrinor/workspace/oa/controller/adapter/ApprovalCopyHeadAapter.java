/*
 * Shows a horizontal strip of copy recipients for an approval, where each entry is either a user
 * (type 1) or a department (type 2). Binding a row starts an asynchronous lookup through
 * ApprovalUtils, and CopyHeadUserCallback or CopyHeadDeptCallback later fills the same holder. In
 * editable mode, tapping a row calls CopyHeadClickListener, which removes that entry through
 * onItemDismiss. Every holder also registers CopyHeadPreDrawListener, which writes the row's
 * measured height into the shared headHeight field.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;

/**
 * The copyInfos list is read directly and mutated by onItemDismiss, so it is the single source of
 * rows.
 */
public class ApprovalCopyHeadAapter extends RecyclerView.Adapter<ApprovalCopyHeadAapter.CopyHeadViewHolder> {

    private ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos;
    private boolean editable;
    private Context rootView;
    int headHeight;//头像的高度，用来预留控件点击

    @Override
    public int getItemCount() {
        // An empty list returns 0 and a non-empty one returns its size.
        if (!copyInfos.isEmpty()) {
            return copyInfos.size();
        }
        return 0;
    }

    /**
     * Removes by adapter position and notifies only that slot, so the rows after it shift down
     * without a full rebind.
     */
    public void onItemDismiss(int position) {
        copyInfos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(CopyHeadViewHolder holder, int position) {
        if (editable) {
            holder.userCancelImage.setVisibility(View.VISIBLE);
            holder.deptCancelImage.setVisibility(View.VISIBLE);
            // The click listener is set only in editable mode, so tapping removes the entry only
            // when the cancel badges are shown.
            holder.rootView.setOnClickListener(new CopyHeadClickListener(this , holder));
        } else {
            holder.userCancelImage.setVisibility(View.GONE);
            holder.deptCancelImage.setVisibility(View.GONE);
        }

        // An id of 0 hides the avatar, the department head and the name, leaving an empty cell.
        // Types other than 1 or 2 keep whatever visibility the recycled holder had.
        if (copyInfos.get(position).getId() == 0) {
            holder.departView.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
        } else if (copyInfos.get(position).getType() == 1) {
            holder.departView.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            // The id goes through its string form to become a Long for the user lookup.
            Long longId = Long.parseLong(String.valueOf(copyInfos.get(position).getId()));
            ApprovalUtils.getUserInfoById(longId, new CopyHeadUserCallback(this,holder));

        } else if (copyInfos.get(position).getType() == 2) {
            holder.departView.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);
            // Departments are looked up by the string form of the same id.
            ApprovalUtils.getDepartmentByStringId(String.valueOf(copyInfos.get(position).getId()), new CopyHeadDeptCallback(this,holder));

        }
    }

    @Override
    public CopyHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CopyHeadViewHolder(LayoutInflater.from(rootView).inflate(R.layout.item_approval_copy_head, parent, false));
    }

    /**
     * Holds both layouts of one cell: a user avatar and a department head, toggled by type in
     * onBindViewHolder.
     */
    public class CopyHeadViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        View avatarView;
        private View departView;
        TextView nameText;
        TextView deptNameText;
        private ImageView userCancelImage, deptCancelImage;

        public CopyHeadViewHolder(View view) {
            super(view);
            rootView = view;
            avatarView = view.findViewById(R.id.circle_image_head);
            departView = view.findViewById(R.id.approval_depart_head);
            nameText = (TextView) view.findViewById(R.id.tv_copy_user_name);
            deptNameText = (TextView) view.findViewById(R.id.tv_dept_name);//部门名称
            deptNameText.setSingleLine(true);
            deptNameText.setTextSize(10);
            // Both badges share the id img_cancel, so each is searched inside its own subtree (the
            // avatar or the department view) to get two distinct views.
            userCancelImage = (ImageView) avatarView.findViewById(R.id.img_cancel);
            userCancelImage.setVisibility(View.VISIBLE);
            deptCancelImage = (ImageView) departView.findViewById(R.id.img_cancel);
            rootView.getViewTreeObserver().addOnPreDrawListener(new CopyHeadPreDrawListener(this, ApprovalCopyHeadAapter.this));
        }
    }

}
