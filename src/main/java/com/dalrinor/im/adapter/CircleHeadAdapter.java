/*
 * Shows a row of round member avatars from a list of member ids: the first four positions show
 * avatars and any later position shows a "more" icon. The constructor copies the ids into the
 * adapter's own list, so later changes to the caller's list are not seen. Each bind looks the
 * member up by id and hands it to CircleHeader for drawing.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.CircleHeader;

import java.util.ArrayList;
import java.util.List;

public class CircleHeadAdapter extends RecyclerView.Adapter<CircleHeadAdapter.CircleHeadViewHolder> {
    private Context context;
    private List<Integer> datalist = new ArrayList<>();

    public CircleHeadAdapter(Context context, List<Integer> memberList) {
        this.context = context;
        datalist.clear();
        datalist.addAll(memberList);

    }

    @Override
    public CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleHeadViewHolder holder = new CircleHeadViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_im_vote_detail_circle_head, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CircleHeadViewHolder holder, int position) {
        int infoid = datalist.get(position);
        // Positions 0 to 3 show avatars, and from 4 on every cell shows the more icon, so six ids
        // give four avatars followed by two more icons.
        if (position < 4) {
            holder.displayImage(String.valueOf(infoid));
        } else {
            holder.displayMore();
        }
    }

    @Override
    public int getItemCount() {
        return datalist != null ? datalist.size() : 0;
    }

    public class CircleHeadViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.circle_image_head_commen);
        }

        public void displayMore() {
            CircleHeader.display(view, R.drawable.gengduo);
        }

        public void displayImage(String uid) {
            // The int id is turned into a string key for the member lookup.
            DBMember dbMember = DBMemberModel.getInstance().getInfo(uid);
            CircleHeader.display(view, dbMember);
        }
    }
}
