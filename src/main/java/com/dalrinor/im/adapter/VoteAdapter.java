/*
 * Lists the votes of one group in a ListView, one row per DetailBean, showing creator name and
 * face, title, date, voted count and comment count. Data arrives through setData, which either
 * replaces the rows or appends a further page. Tapping a row opens VoteDetailActivity for that
 * vote within the group given to the constructor.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.ToupiaoResponse.DetailBean;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.VoteDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends BaseAdapter {

    private Context context;
    private int position;
    private List<DetailBean> data = new ArrayList<>();
    /**
     * Passed as "group_id" to every detail screen opened from this list.
     */
    private String groupId;
    private int refreshtype;

    public VoteAdapter(Context context,int position,String groupid){
        this.context = context;
        this.position = position;
        this.groupId = groupid;
    }



    /**
     * refreshtype 0 replaces all rows; any other value appends, for paging. Example: with 10 rows,
     * a call carrying 10 more and refreshtype 1 leaves 20 rows, while the same call with 0 leaves
     * 10.
     */
    public void setData(List<DetailBean> list,int refreshtype){
        if(refreshtype == 0){
            this.data.clear();
            this.data.addAll(list);
        }else{
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public DetailBean getItem(int i) {
        // Returns null when the list is empty instead of indexing into it.
        return  (data != null && data.size() >0)?data.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_im_vote,null);
            holder = new ItemViewHolder();
            holder.circleImage = view.findViewById(R.id.circle_image_head_commen);
            holder.titletv = (TextView) view.findViewById(R.id.tv_title_name);
            holder.nametv = (TextView) view.findViewById(R.id.tv_user_name);
            holder.persontv = (TextView) view.findViewById(R.id.tv_person_number);
            holder.commenttv = (TextView) view.findViewById(R.id.tv_comment_number);
            holder.timetv = (TextView) view.findViewById(R.id.tv_vote_date);
            view.setTag(holder);
        }else{
            holder = (ItemViewHolder) view.getTag();
        }
        final DetailBean bean = data.get(i);
        // Creator details come from the local member store, keyed by the bean's uid as a string;
        // the face is then loaded by the member's uid.
        DBMember dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(bean.getUid()));
        holder.nametv.setText(dbMember.getUsername());
        holder.titletv.setText(bean.getTitle());
        String timestr = TimeUtil.getMonthAndDayStick(bean.getInsert_time());
        holder.timetv.setText(timestr);
        // Counts are shown as bare numbers with no format string.
        holder.persontv.setText(String.valueOf(bean.getVoted_num()));
        holder.commenttv.setText(String.valueOf(bean.getComment_num()));
        UserInfoManager.getInstance().displayFaceImage(holder.circleImage, dbMember.getUid());
        // The listener captures this row's bean, so a recycled row opens the vote it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, VoteDetailActivity.class);
                it.putExtra("group_id", groupId);
                it.putExtra("stick_id", bean.getId());
                context.startActivity(it);
            }
        });
        return view;
    }
    class ItemViewHolder{
        View circleImage;
        TextView titletv;
        TextView timetv;
        TextView nametv;
        TextView persontv;
        TextView commenttv;

    }
}
