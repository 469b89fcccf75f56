/*
 * Shows an approval's copy recipients, each either a user avatar with a name or a department icon
 * with a department name, and each optionally with a delete badge that removes the item when
 * tapped. Items live in memberList, which setdata replaces or extends and onItemDismiss shrinks.
 * Each row's views are chosen by the item's id and type. Every view holder writes its measured
 * height into the shared itemHeight field, and getItemheight falls back to a value based on the
 * item count until a height has been measured.
 */
package com.dalrinor.oa.Approval.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCopyHeadAapter extends RecyclerView.Adapter<ApprovalCopyHeadAapter.CopyHeadViewHolder> {
    private int formtype = 0;
    private Context context;
    //是否显示删除按钮 默认是true
    private boolean isShowDelete = true;
    /**
     * The first constructor stores the caller's list reference, so setdata appends and
     * onItemDismiss removals act on that same list, which getMemberList also returns.
     */
    private ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> memberList = new ArrayList<>();
    private int size = 0;
    /**
     * Zero means no height is known yet.
     */
    private int itemHeight = 0;

    public ApprovalCopyHeadAapter(Context context, ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    public ApprovalCopyHeadAapter(Context context, boolean showdelete) {
        this.context = context;
        this.isShowDelete = showdelete;
    }
    public ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getMemberList(){
        return memberList;
    }

    public int getItemheight(){
        // The fallback is used only while nothing has been measured, for example 5 items give 140
        // and 3 items give 120. With no items it returns 0, and once set the value is kept.
        if (itemHeight == 0 && getItemCount() > 0) {
            if (getItemCount() > 4) {
                itemHeight = 140;
            } else {
                itemHeight = 120;
            }
        }
        return itemHeight;
    }

    public void setdata(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> list, int currentPage, int type) {
        // A null or empty list is ignored with no refresh, so the current items stay. Type 0
        // replaces the items and any other type appends, for example 2 new items onto 3 give 2
        // with type 0 and 5 with type 1; currentPage is not read.
        if (list != null && list.size() > 0) {
            if (type == 0) {
                memberList.clear();
                memberList.addAll(list);
            } else {
                memberList.addAll(list);
            }
            formtype = type;
            notifyDataSetChanged();
        }
    }

    @Override
    public CopyHeadViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CopyHeadViewHolder holder = new CopyHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final CopyHeadViewHolder holder, final int position) {
        if (isShowDelete) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.deptDelete.setVisibility(View.VISIBLE);

            // The position is read when the click happens rather than taken from the bind
            // argument, because earlier removals shift positions without rebinding this row.
            // NO_POSITION means the row is pending a layout change.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemDismiss(position);
                }
            });
        } else {
            holder.ivDelete.setVisibility(View.GONE);
            holder.deptDelete.setVisibility(View.GONE);
        }

        // An id of 0 hides the avatar, the department icon and the name, leaving only the delete
        // badges when they are shown.
        if (memberList.get(position).getId() == 0) {
            holder.departview.setVisibility(View.GONE);
            holder.headview.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        } else if (memberList.get(position).getType() == 1) {
            holder.departview.setVisibility(View.GONE);
            holder.headview.setVisibility(View.VISIBLE);
            String uid = String.valueOf(memberList.get(position).getId());// 用户ID
            UserInfoManager.getInstance().displayFaceImage(holder.view, uid);
            DBMember db = DBMemberModel.getInstance().getInfo(uid);//用户信息
            if (db != null) {
                holder.tvDepartName.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(db.getUsername());
            } else {
                holder.tvName.setText("");
            }
        } else if (memberList.get(position).getType() == 2) {
            holder.departview.setVisibility(View.VISIBLE);
            holder.headview.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvDepartName.setVisibility(View.VISIBLE);
            String uid = String.valueOf(memberList.get(position).getId());// 部门的ID。
            DBOrgInfo dbOrgInfo=DBOrgInfoModel.getInstance().getInfo(uid);
            if (dbOrgInfo != null) {
                String departname = dbOrgInfo.getDept_name();//部门名字
                holder.tvName.setText(departname);
                holder.tvDepartName.setText(departname);
            }
        }
    }

    //移除数据删除
    public void onItemDismiss(int position) {
        // The item is removed from the shared list first and then only that row is announced as
        // removed. A position outside the list makes ArrayList.remove throw.
        memberList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return !memberList.isEmpty() ? memberList.size() : 0;
    }

    public class CopyHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvDepartName;
        private View view, headview, departview;
        private ImageView ivDelete, deptDelete;

        /**
         * Each head container has its own img_cancel view, so the user badge and the department
         * badge are looked up separately inside them.
         */
        public CopyHeadViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            headview = itemView.findViewById(R.id.circle_image_head);
            departview = itemView.findViewById(R.id.approval_depart_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
            tvDepartName = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tvDepartName.setSingleLine(true);
            tvDepartName.setTextSize(10);
            ivDelete = (ImageView) headview.findViewById(R.id.img_cancel);
            ivDelete.setVisibility(View.VISIBLE);
            deptDelete = (ImageView) departview.findViewById(R.id.img_cancel);

            // Every holder writes its measured height into the adapter's single itemHeight field
            // before its first draw with a non-zero height, then removes its listener. After that
            // the count-based fallback in getItemheight no longer applies.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = view.getMeasuredHeight();
                    if (itemHeight > 0) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    // Returning true lets the current draw proceed.
                    return true;
                }
            });
        }
        public void displayImage () {
        }
    }
}
