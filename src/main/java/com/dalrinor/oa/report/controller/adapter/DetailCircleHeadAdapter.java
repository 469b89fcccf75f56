/*
 * Shows the avatars of members who liked a report in a RecyclerView, capped at five cells. With
 * five or more likes, the first four cells show avatars and the fifth shows a "more" image whose
 * click posts an event through Utils.postEvent. setdata clears memberList and refills it from the
 * given list.
 */
package com.dalrinor.oa.report.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;

public class DetailCircleHeadAdapter extends RecyclerView.Adapter<DetailCircleHeadAdapter.CircleHeadViewHolder> {

    private Context context;
    private ArrayList<CommentLikeBean> memberList = new ArrayList<CommentLikeBean>();
    private int size = 0;

    /**
     * Removes the old rows one at a time, then clears and refills. With 3 items the loop removes
     * index 0, then index 1, and stops at i=2 with one item left; clear() removes whatever the
     * loop skipped.
     */
    public void setdata(ArrayList<CommentLikeBean> liks,int pullType){
        if(this.memberList!=null){
            for(int i=0;i<this.memberList.size();i++){
                this.onItemDismiss(i);
            }
        }
        this.memberList.clear();
        this.memberList.addAll(liks);
        notifyDataSetChanged();

    }
    /**
     * notifyItemRemoved gives a remove animation, unlike the full refresh at the end of setdata.
     */
    public void onItemDismiss(int position){
        this.memberList.remove(position);
        notifyItemRemoved(position);
    }
    public DetailCircleHeadAdapter(Context context) {
        this.context = context;
    }

    public DetailCircleHeadAdapter(Context context, ArrayList<CommentLikeBean> memberList) {
        this.context = context;
        // Keeps the caller's list itself, so setdata will empty and refill that same list.
        this.memberList = memberList;
    }

    public ArrayList<CommentLikeBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<CommentLikeBean> memberList) {
        this.memberList = memberList;
    }

    public class CircleHeadViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView view;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            view = (RoundImageView) itemView.findViewById(R.id.circle_image_head_commen);
        }
    }

    @Override
    public DetailCircleHeadAdapter.CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        CircleHeadViewHolder viewHolder = new CircleHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oa_report_detail_circle_head, parent, false));
        return viewHolder;
    }

    private class MoreListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Utils.postEvent(2,"oa.report.detail.piaser");
        }
    }


    @Override
    public void onBindViewHolder(final DetailCircleHeadAdapter.CircleHeadViewHolder holder, final int position) {
        // Under five likes every cell shows its member's avatar, e.g. 3 likes give 3 avatars.
        if (memberList.size() < 5) {
            if (position < memberList.size()) {
                ReportUtils.displayHeadImage(holder.view, memberList.get(position).getUid());
                // Clears any listener left on a recycled holder that earlier showed the "more"
                // cell.
                holder.view.setOnClickListener(null);
            }
        } else {
            // With 5 or more likes, for example 12, cells 0 to 3 show avatars and cell 4 shows the
            // "more" image.
            if (position < 4) {
                ReportUtils.displayHeadImage(holder.view,memberList.get(position).getUid());
                holder.view.setOnClickListener(null);
            } else if (position == 4) {
                CircleHeader.display(holder.view,R.drawable.work_report_detail_more);
                holder.view.setOnClickListener(new MoreListener());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!memberList.isEmpty()) {
            // Caps the count at 5, so position never goes past 4 in onBindViewHolder.
            return memberList.size()<5?memberList.size():5;
        } else {
            return 0;
        }
    }
}
