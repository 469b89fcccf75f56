/*
 * Backs the editable approver list, with an optional header and footer view placed around the
 * approver items. View types are 0 for the header, 1 for an approver and 2 for the footer.
 * Whenever a header exists, adapter positions run one ahead of list indexes, and getPosition
 * converts between them. Through ItemTouchHelperAdapter, drags swap items and swipes remove them,
 * and each removal is reported to deletedListener. Each approver row starts an asynchronous user
 * lookup that ApprovalUserInfoListener completes.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.helper.ItemTouchHelperAdapter;
import com.dalrinor.workspace.oa.view.helper.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovalRecyclerListAdapter extends RecyclerView.Adapter<ApprovalRecyclerListAdapter.WorkflowViewHolder> implements ItemTouchHelperAdapter {

    public interface ItemDeletedListener {
        void onItemDeleted(int position);
    }

    private final List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> items;
    private View headerView;
    private View footerView;
    private ItemDeletedListener deletedListener;
    boolean allowEdit;
    boolean allowDelete;
    Context context;


    public ApprovalRecyclerListAdapter(Context context, boolean allowEdit, boolean allowDelete) {
        this.items = new ArrayList<>();
        this.allowEdit = allowEdit;
        this.allowDelete = allowDelete;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Adds one slot each for the header and the footer. For example, 3 approvers plus both
        // views gives 5.
        int num = items.size();
        if (headerView != null) {
            num++;
        }
        if (footerView != null) {
            num += 1;
        }
        return num;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return 1; // content
        }
        if (headerView != null && position == 0) {
            return 0; // header
        }
        if (footerView != null) {
            if ((headerView != null && position == items.size() + 1) ||
                    ((headerView == null) && (position == items.size()))) {
                return 2; // footer
            }
        }
        return 1; // content
    }

    @Override
    public void onItemDismiss(int position) {
        // Takes a list index. -1 and indexes past the end are ignored before anything is removed.
        if (position == -1 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // The listener runs after the removal, with the index the item had.
        if (deletedListener != null) {
            deletedListener.onItemDeleted(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries instead of moving one. Drags report adjacent steps, so repeated
        // swaps amount to a move.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer's slot is after the last item, shifted by one when a header is present.
        if (headerView != null) {
            notifyItemInserted(items.size() + 1);
        } else {
            notifyItemInserted(items.size());
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header always occupies position 0.
        notifyItemInserted(0);
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        // Converts a holder's layout position to a list index by subtracting 1 when a header
        // exists. For example, layout position 2 with a header gives item 1.
        int position = holder.getLayoutPosition();
        if (headerView == null && footerView == null) {
            return position;
        }

        if (headerView != null) {
            return position - 1;
        }
        return position;
    }

    class WorkflowViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public RelativeLayout rootLayout;
        public UserIconImageView avatar;
        public TextView nameText;
        public TextView departText;
        public TextView timeText;
        public TextView statusText;
        public ImageView deleteIcon;
        public View arrowView;
        public TextView fixedApproverText;

        public WorkflowViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders skip the view lookups, so their fields stay null.
            // onBindViewHolder returns before touching them.
            if (itemView == headerView) {
                return;
            }
            if (itemView == footerView) {
                return;
            }
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_approval_workflow);
            avatar = (UserIconImageView) itemView.findViewById(R.id.circle_image_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_workflow_name);
            departText = (TextView) itemView.findViewById(R.id.tv_workflow_depart);
            timeText = (TextView) itemView.findViewById(R.id.tv_workflow_time);
            statusText = (TextView) itemView.findViewById(R.id.tv_workflow_status);
            deleteIcon = (ImageView) itemView.findViewById(R.id.tv_workflow_delete);
            arrowView = itemView.findViewById(R.id.tv_cut_arrow);
            fixedApproverText = (TextView) itemView.findViewById(R.id.tv_approver_fixed);
        }

        @Override
        public void onItemClear() {
        }

        @Override
        public void onItemSelected() {
        }
    }

    @Override
    public WorkflowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer views are reused as given, not inflated. Every other type inflates
        // a workflow row.
        if (headerView != null && viewType == 0) {
            return new WorkflowViewHolder(headerView);
        }
        if (footerView != null && viewType == 2) {
            return new WorkflowViewHolder(footerView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_detail_workflow, parent, false);
        return new WorkflowViewHolder(itemView);
    }

    public void setItems(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> items) {
        // Clears the list and then copies in the new items, so a null or empty argument leaves the
        // list empty.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> getItems() {
        // Returns the live list, and changes made to it through this reference send no
        // notification.
        return items;
    }

    @Override
    public void onBindViewHolder(WorkflowViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        if (getItemViewType(position) == 2) {
            return;
        }
        // The item index comes from the holder's layout position, with the header offset removed.
        final int pos = getPosition(holder);
        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvor = items.get(pos);
        bindUserInfo(holder,approvor);
    }

    private void bindUserInfo(WorkflowViewHolder holder, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvor){
        // The uid must be a decimal string, or parseLong throws NumberFormatException.
        Long userId = Long.parseLong(approvor.getUid());
        // The tag is set before the lookup starts, so a recycled view always carries the id of its
        // latest binding while earlier lookups may still be pending.
        holder.itemView.setTag(userId);
        ApprovalUtils.getUserInfoById(userId, new ApprovalUserInfoListener(this , holder,approvor));

    }

}
