/*
 * Lists group notices in a ListView, one row per ConversationResponseModel.Conversation, showing
 * the author's avatar and name, the month and day of posting, the text and the counts of
 * participants and comments. setData fills or extends the adapter's own list and refreshes the
 * view, and getView binds a row from that list. It reuses recycled rows through a ViewHolder
 * stored in the view tag, and gives each row a tap handler that opens NoticeDetailActivity for
 * that notice.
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
import com.dalrinor.common.http.response.stick.ConversationResponseModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.NoticeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Group notices, like {@link ConversationAdapter} for topics: the author, the time, the text and
 * the counts of people and comments; a tap opens the notice.
 */
public class NoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list: setData copies the given elements into it and does not keep the
     * caller's list.
     */
    private List<ConversationResponseModel.Conversation> data = new ArrayList<>();

    public NoticeAdapter(Context context, int position) {
        this.context = context;
    }

    /**
     * type 0 replaces the rows; any other type appends.
     */
    public void setData(List<ConversationResponseModel.Conversation> list, int type) {
        // Pages are meant to accumulate. For example, a first call with 20 notices and type 0
        // gives 20 rows, and a second call with 20 more and type 1 gives 40.
        if (type == 0) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ConversationResponseModel.Conversation getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not stay with a notice when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ConversationResponseModel.Conversation notice = data.get(position);
        // A row is inflated only when the ListView has no recycled view to offer; the holder in
        // the tag saves repeating the findViewById lookups on reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_notice, null);
            viewHolder.circleView = convertView.findViewById(R.id.round_image_view_send);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.content_text);
            viewHolder.tvPersonNumber = (TextView) convertView.findViewById(R.id.tv_person_number);
            viewHolder.tvCommentNumber = (TextView) convertView.findViewById(R.id.tv_comment_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The numeric uid is turned into a string by concatenation, because the avatar and name
        // lookups take string ids.
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, notice.getUid() + "");
        viewHolder.tvUserName.setText(IMTools.memberName(notice.getUid() + ""));
        viewHolder.tvTime.setText(TimeUtil.getMonthAndDayStick(notice.getInserttime()));
        viewHolder.tvContent.setText(notice.getContent());
        // The resource strings are format patterns; the participant and comment counts fill their
        // placeholders.
        viewHolder.tvPersonNumber.setText(String.format(context.getResources().getString(R.string.canyuren), notice.getActornum()));
        viewHolder.tvCommentNumber.setText(String.format(context.getResources().getString(R.string.commentnum), notice.getCommentnum()));
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // notice's listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, NoticeDetailActivity.class);
                // The detail screen receives the notice id under the key "stick_id".
                it.putExtra("stick_id", notice.getId());
                context.startActivity(it);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        View circleView;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;
        TextView tvPersonNumber;
        TextView tvCommentNumber;
    }
}
