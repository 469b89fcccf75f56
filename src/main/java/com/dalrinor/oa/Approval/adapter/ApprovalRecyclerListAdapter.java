/*
 * Shows an ordered list of approvers in a RecyclerView, filling each row from the member and
 * organisation data looked up by the entry's uid. Two flags fixed at construction pick the row
 * layout: addstatus shows the update time and a status label with an icon, and otherwise only the
 * name and department appear. showdelete adds a delete icon whose click goes through
 * onItemDismiss, which removes the entry and then tells the optional ItemDeletedListener. Drag
 * reordering reaches onItemMove through the ItemTouchHelperAdapter interface. Callers fill the
 * list with setdata or additem and read it back with getmItems.
 */
package com.dalrinor.oa.Approval.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.bean.ApprovalStatusENum;
import com.dalrinor.oa.Approval.view.helper.ItemTouchHelperAdapter;
import com.dalrinor.oa.Approval.view.helper.ItemTouchHelperViewHolder;
import com.dalrinor.oa.Approval.view.helper.OnStartDragListener;
import com.dalrinor.oa.utils.OAUtils;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovalRecyclerListAdapter extends RecyclerView.Adapter<ApprovalRecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    /**
     * The adapter owns this list. setdata adds the caller's elements into it instead of keeping
     * the caller's list, so later changes to that list do not reach the adapter.
     */
    private final List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> mItems = new ArrayList<>();
    private final OnStartDragListener mDragStartListener;
    /**
     * Set only by the constructor here. When true, every row shows the delete icon and the arrow
     * view.
     */
    private boolean showdelete;
    /**
     * When true, rows show time and status. When false, rows show name and department only and
     * hide both.
     */
    private boolean addstatus;
    private Context mContext;

    public ApprovalRecyclerListAdapter(Context context, OnStartDragListener dragStartListener, boolean isshow, boolean status) {
        mDragStartListener = dragStartListener;
        showdelete = isshow;
        addstatus = status;
        mContext = context;
    }

    /**
     * Clears first, so a null or empty list leaves the adapter empty rather than keeping old rows.
     * The whole list is redrawn each time.
     */
    public void setdata(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> list) {
        mItems.clear();
        if (list != null && list.size() > 0)
            mItems.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not announced to the
     * RecyclerView unless the caller notifies.
     */
    public List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> getmItems() {
        return mItems;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_detail_workflow, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindviewholder(holder, mItems.get(position), position);

    }

    /**
     * Name and department are blanked before anything else because holders are recycled. A row
     * whose uid has no DBMember would otherwise keep the previous row's person. The avatar call
     * runs even when dbMember is null.
     */
    private void bindviewholder(final ItemViewHolder holder, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info, int position) {
        DBMember dbMember = DBMemberModel.getInstance().getInfo(info.getUid());
        UserInfoManager.getInstance().displayFaceImage(holder.circleview, dbMember);
        holder.tvName.setText("");
        holder.tvDepartment.setText("");
        if (addstatus) {
            if (dbMember != null) {
                List<DBOrgInfo> departinfolist = DBMemberModel.getInstance().getOrgInfoByUid(info.getUid());
                holder.tvName.setText(dbMember.getUsername());
                if (departinfolist != null && departinfolist.size() > 0) {
                    holder.tvDepartment.setText(departinfolist.get(0).getOrgName());
                }
            }
            // A time of 0 or below shows an empty time field instead of a formatted date.
            if (info.getUpdate_time() > 0) {
                String updatatime = Utils.getFullDate2(info.getUpdate_time());
                holder.tvTime.setText(updatatime);
            } else {
                holder.tvTime.setText("");
            }

            // The int status is turned into a string and matched against the enum codes. For
            // example, 4 becomes "4" and gives COMPLETE, while 0 matches nothing and gives WRONG.
            String status = ApprovalStatusENum.statusOf(String.valueOf(info.getStatus())).getName();
            Drawable statusimg = mContext.getResources().getDrawable(ApprovalStatusENum.statusOf(String.valueOf(info.getStatus())).getDrawable());
            statusimg.setBounds(0, 0, statusimg.getMinimumWidth(), statusimg.getMinimumHeight());
            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(statusimg, null, null, null);
            // An empty or null description shows the status name alone. Otherwise the text is the
            // name, a colon, then the description.
            if (TextUtils.isEmpty(info.getDescription())) {
                holder.tvStatus.setText(status);
            } else {
                holder.tvStatus.setText(status + ":" + info.getDescription());
            }
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            if (dbMember != null) {
                // This mode takes the department from OAUtils by uid and wraps it in parentheses.
                // The detail mode instead shows the first DBOrgInfo's name without brackets.
                String departstr = OAUtils.getOrgName(info.getUid());
                if (!TextUtils.isEmpty(departstr)) {
                    holder.tvName.setText(dbMember.getUsername());
                    holder.tvDepartment.setText("(" + departstr + ")");
                } else {
                    holder.tvName.setText(dbMember.getUsername());
                }
            }
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
            holder.tvDepartment.setGravity(Gravity.CENTER_VERTICAL);
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        }

        if (showdelete) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.viewCutArrow.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from bind time, because rows
                    // may have moved or been removed since binding. NO_POSITION means the holder
                    // is no longer tied to an item, so the click is ignored.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemDismiss(position);
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
            holder.viewCutArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Appends at the end and redraws the whole list.
     */
    public void additem(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo addinfo) {
        mItems.add(addinfo);
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        if (listener != null) {
            listener.onItemDeleted(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the row's views once per inflated layout. The empty onItemSelected and onItemClear
     * leave the row's look unchanged during a drag.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public RelativeLayout rlWorkflow;
        public View circleview;
        public final TextView tvName;
        public final TextView tvDepartment;
        public final TextView tvTime;
        public final TextView tvStatus;
        public ImageView tvDelete;
        public final View viewCutArrow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rlWorkflow = (RelativeLayout) itemView.findViewById(R.id.rl_approval_workflow);
            circleview = itemView.findViewById(R.id.circle_image_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_workflow_name);
            tvDepartment = (TextView) itemView.findViewById(R.id.tv_workflow_depart);
            tvTime = (TextView) itemView.findViewById(R.id.tv_workflow_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_workflow_status);
            tvDelete = (ImageView) itemView.findViewById(R.id.tv_workflow_delete);
            viewCutArrow = itemView.findViewById(R.id.tv_cut_arrow);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    /**
     * Optional. While it is null, deletions are not reported.
     */
    private ItemDeletedListener listener;

    public interface ItemDeletedListener {
        void onItemDeleted(int position);
    }

    public void setDeletedListener(ItemDeletedListener listener) {
        this.listener = listener;
    }

}
