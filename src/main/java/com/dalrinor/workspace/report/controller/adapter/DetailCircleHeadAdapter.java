/*
 * Shows a row of at most five avatars for the users in items, with the fifth slot turned into a
 * more button once five or more entries exist. refreshItems replaces the list and notifies a full
 * refresh, getItemCount caps the visible count, and onBindViewHolder picks an avatar or the more
 * image per position.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.ArrayList;

public class DetailCircleHeadAdapter extends RecyclerView.Adapter<DetailCircleHeadAdapter.CircleHeadViewHolder>{
    /**
     * Backing list, also exposed by getItems, and it can hold more entries than the adapter shows.
     */
    private ArrayList<CommentLikeBean>  items;
    private Context context;
    private int cursor = 0;

    public DetailCircleHeadAdapter(Context context){
        items = new ArrayList<>();
        this.context = context;
    }
    public void refreshItems(ArrayList<CommentLikeBean> data ,int cursor){
        if (items!=null){
            for (int i=0;i<items.size();i++){
              onItemDismiss(i);
            }
        }
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps rows at five: 3 items give 3 rows, and 7 items give 5.
        if(!items.isEmpty()){
            if(items.size()<5){
                return items.size();
            }else {
                return 5;
            }
        }else {
            return 0;
        }
    }

    /**
     * Removes one entry and notifies only that row as removed.
     */
    public void onItemDismiss(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oa_report_detail_circle_head,parent,false));
    }

    public ArrayList<CommentLikeBean> getItems() {
        return items;
    }
    @Override
    public void onBindViewHolder(CircleHeadViewHolder holder, int position) {
        // Under five items every row is an avatar, and any recycled click listener is cleared.
        if(items.size() < 5){
            if (position < items.size()) {
                ReportUtils.displayHeadImage(holder.headImage, items.get(position).getUid());
                holder.headImage.setOnClickListener(null);
            }
        }else {
            // With five or more items, positions 0 to 3 are avatars and position 4 becomes the
            // more icon, so for 7 items the users at index 4 to 6 get no avatar.
            if(position < 4){
                ReportUtils.displayHeadImage(holder.headImage, items.get(position).getUid());
                holder.headImage.setOnClickListener(null);
            }else if(position == 4){
                holder.headImage.setImageResource(R.drawable.work_report_detail_more);
                // This is the only place the adapter sets a click listener on a head image.
                holder.headImage.setOnClickListener(new MoreHeadClickListener());
            }
        }
    }

    public class CircleHeadViewHolder extends RecyclerView.ViewHolder{
        private UserIconImageView headImage;
        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            headImage =  (UserIconImageView)itemView.findViewById(R.id.circle_image_head_commen);
        }
    }
    //点击更多弹出其他回调
    private class MoreHeadClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Posts event 2 with the key oa.report.detail.piaser through CommonUtils instead of
            // navigating from the adapter.
            CommonUtils.postEventObject(2,"oa.report.detail.piaser");
        }
    }

}
