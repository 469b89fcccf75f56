/*
 * Fills a RecyclerView with one avatar per praise record, drawn through CrmUtils from the id of
 * the user who created the praise.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class PraiseHeadPicAdapter extends RecyclerView.Adapter<PraiseHeadPicAdapter.MyViewHolder> {
    private Context context;
    private List<DBCRMPraise> praises = new ArrayList<>();

    public PraiseHeadPicAdapter(Context context, List<DBCRMPraise> praises) {
        this.context = context;
        this.praises = praises;
    }

    @Override
    public PraiseHeadPicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching keeps the XML layout params and leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_praise_headpic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PraiseHeadPicAdapter.MyViewHolder holder, int position) {
        DBCRMPraise praise = praises.get(position);
        // The creator id is narrowed to int for the avatar lookup.
        CrmUtils.displayUserAvatar(holder.view, praise.getCreate_id().intValue());
    }

    @Override
    public int getItemCount() {
        return praises.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private UserIconImageView view;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = (UserIconImageView) itemView.findViewById(R.id.circle_image_head_person_pic);
        }
    }
}
