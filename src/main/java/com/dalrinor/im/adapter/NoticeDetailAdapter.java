package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.StickDetailResponseModel.StickDetailComment;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments under a notice or topic, each showing the author's avatar and name, the time and the
 * text.
 */
public class NoticeDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StickDetailComment> data = new ArrayList<>();

    public NoticeDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * refreshType 0 replaces the rows; any other value appends.
     */
    public void setdata(List<StickDetailComment> list, int refreshType) {
        if (refreshType == 0) {
            this.data.clear();
        }
        if (list != null) {
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stick_comment, null);
            holder = new CommentHolder();
            holder.circleview = view.findViewById(R.id.round_image_view_send);
            holder.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (CommentHolder) view.getTag();
        }
        StickDetailComment comment = data.get(i);
        DBMember dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(comment.getUid()));
        UserInfoManager.getInstance().displayFaceImage(holder.circleview, dbMember);
        holder.tvUserName.setText(dbMember == null ? "" : dbMember.getUsername());
        if (comment.getInserttime() != null) {
            holder.tvTime.setText(TimeUtil.getCompleteTime(comment.getInserttime()));
        } else {
            holder.tvTime.setText("");
        }
        holder.tvContent.setText(comment.getContent());
        return view;
    }

    class CommentHolder {
        View circleview;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;
    }
}
