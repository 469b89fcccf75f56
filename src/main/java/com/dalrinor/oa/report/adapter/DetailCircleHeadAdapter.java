/*
 * Shows up to five avatar circles for the users in a list of CommentLikeBean entries. getItemCount
 * caps the rows at five. onBindViewHolder fills the first slots with avatars, and with five or
 * more entries the fifth slot shows a "more" icon. Clicking that icon posts an event carrying 2.
 * The list can be handed in by reference through the constructor or setter, or refilled through
 * setdata.
 */
package com.dalrinor.oa.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;

public class DetailCircleHeadAdapter extends RecyclerView.Adapter<DetailCircleHeadAdapter.CircleHeadViewHolder> {

    private ArrayList<CommentLikeBean> memberList = new ArrayList<>();
    private int size = 0;

    private Context context;

    public DetailCircleHeadAdapter(Context context) {
        this.context = context;
    }


    public DetailCircleHeadAdapter(Context context,ArrayList<CommentLikeBean> memberList) {
        this.context = context;
        this.memberList =  memberList;
    }

    /**获取数据
     * 不是刷新的话
     * */
    public void setdata(ArrayList<CommentLikeBean> arraylist, int isyriehs) {
        // Removals go one index at a time through onItemDismiss, each sending a removal notice.
        // clear then empties anything left before the new entries are copied in and a full refresh
        // runs.
        if(memberList != null){
            for (int i = 0; i < memberList.size(); i++) {
                onItemDismiss(i);
            }
        }
            memberList.clear();
            memberList.addAll(arraylist);

        notifyDataSetChanged();
    }

    /**
     * The position must lie inside the list, or remove throws IndexOutOfBoundsException.
     */
    public void onItemDismiss(int position) {
        memberList.remove(position);
        notifyItemRemoved(position);
    }


    public ArrayList<CommentLikeBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<CommentLikeBean> memberList) {
        this.memberList = memberList;
    }

    @Override
    public CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleHeadViewHolder holder = new CircleHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oa_report_detail_circle_head, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CircleHeadViewHolder holder, int position) {
        // With seven entries, getItemCount returns 5, positions 0 to 3 show avatars and position 4
        // shows the more icon. With three entries, all three show avatars.
        if (memberList.size() < 5) {
            if (position < memberList.size()) {
                String uid = String.valueOf(memberList.get(position).getUid());
                UserInfoManager.getInstance().displayFaceImage(holder.view,  uid);
                // Clears a MoreListener that a recycled holder may still carry from position 4.
                holder.view.setOnClickListener(null);
            }
        } else {
            if (position < 4) {
                String uid = String.valueOf(memberList.get(position).getUid());
                UserInfoManager.getInstance().displayFaceImage(holder.view, uid);
                holder.view.setOnClickListener(null);
            } else if (position == 4) {
                CircleHeader.display(holder.view,  com.dalrinor.R.drawable.work_report_detail_more);
                holder.view.setOnClickListener(new MoreListener());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!memberList.isEmpty()) {
            // Returns the smaller of the list size and 5.
            return memberList.size() < 5 ? memberList.size() : 5;
        }
        return 0;
    }

    private class MoreListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Posts the Integer 2 under the event key; the adapter itself does nothing else on
            // this click.
            Utils.postEvent(Integer.valueOf(2), "oa.report.detail.piaser");
        }
    }

    /**
     * Caches the avatar view found in the item layout.
     */
    public class CircleHeadViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            view   = itemView.findViewById(R.id.circle_image_head_commen);

        }
    }
}
