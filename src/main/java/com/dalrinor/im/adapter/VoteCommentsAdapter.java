/*
 * Shows the comments on a vote in a ListView. Each row carries the commenter's face and name,
 * looked up from the local member store, plus the comment's time and its text. setData either
 * replaces the rows (refreshType 0) or appends a further page (any other value).
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.VoteDetailResponse.VoteComment;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VoteCommentsAdapter extends BaseAdapter{
    private Context context;
    private List<VoteComment> data = new ArrayList<>();

    public VoteCommentsAdapter(Context context){
        this.context = context;
    }

    /**
     * Example: with 5 comments, a call carrying 3 more and refreshType 1 leaves 8; with
     * refreshType 0 it leaves 3.
     */
    public void setData(List<VoteComment> list,int refreshType){
        if(refreshType == 0){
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
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VoteCommentHolder holder ;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_im_vote_comments,null);
            holder = new VoteCommentHolder();
            holder.circleview = view.findViewById(R.id.circle_image_head_commen);
            holder.tvUserName = (TextView) view.findViewById(R.id.user_name);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            // The holder is saved as the tag so recycled rows skip the view lookups.
            view.setTag(holder);
        }else{
            holder = (VoteCommentHolder) view.getTag();
        }

        VoteComment comment = data.get(i);
        // Binding only runs for a non-null entry.
        if(comment != null){
            DBMember dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(comment.getUid()));
            // The face is loaded from the member record itself rather than from a uid string.
            UserInfoManager.getInstance().displayFaceImage(holder.circleview,dbMember);
            holder.tvUserName.setText(dbMember.getUsername());
            // Uses TimeUtil.getCompleteTime, the same formatter StickTopAdapter uses for its send
            // time.
            holder.tvTime.setText(TimeUtil.getCompleteTime(comment.getInsert_time()));
            holder.tvContent.setText(comment.getContent());
        }
        return view;
    }
    class VoteCommentHolder{
        View circleview;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;

    }
}
