/*
 * Backs a list of topic conversations. setdata either replaces or appends the held rows and then
 * asks the list to redraw. getView binds each row's avatar, hashtag-style title, author name,
 * month-and-day date, content, and localized participant and comment counts, reusing inflated rows
 * through a ViewHolder kept in the view's tag. Tapping a row opens the detail screen with that
 * conversation's id passed under "stick_id".
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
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
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.ConversationDetailActivity;
import com.dalrinor.oa.utils.OAUtils;

import java.util.ArrayList;

public class ConversationAdapter extends BaseAdapter{
    private Context context;
    /**
     * The adapter owns this list. setdata copies the given elements into it, so later changes to
     * the caller's list are not seen here.
     */
    private ArrayList<ConversationResponseModel.Conversation> data = new ArrayList<ConversationResponseModel.Conversation>();
    private int position;
    private int refreshtype;

    public ConversationAdapter(Context context,int position) {
        this.context = context;
        this.position = position;
    }

    /**
     * A type of 0 replaces the contents and any other value appends. For example, with 10 rows
     * held, passing 5 rows with type 1 gives 15, while type 0 gives 5.
     */
    public void setdata(ArrayList<ConversationResponseModel.Conversation>list,int type) {
        if(type == 0){
            this.data.clear();
            data.addAll(list);
        }else {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() :0;
    }

    @Override
    public ConversationResponseModel.Conversation getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Declared final so the click listener below captures the conversation bound on this call.
        final ConversationResponseModel.Conversation conversation = data.get(position);
        // A new row is inflated only when there is no recycled view. Otherwise the child views are
        // read back from the holder stored in the tag, which avoids repeated findViewById calls.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_conversation,null);
            viewHolder.circleView = convertView.findViewById(R.id.circle_image_head_commen);
            //标题
            viewHolder.tvTitleName= (TextView) convertView.findViewById(R.id.tv_title_name);
            //用户名
            viewHolder.tvUserName= (TextView) convertView.findViewById(R.id.tv_username);
            //时间
            viewHolder.tvTopicDate = (TextView) convertView.findViewById(R.id.tv_topic_date);
            //内容
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_cv_content);

            viewHolder.tvPersonNumber = (TextView) convertView.findViewById(R.id.tv_person_number);

            viewHolder.tvCommentNumber = (TextView) convertView.findViewById(R.id.tv_comment_number);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The numeric uid is turned into a string by concatenating it with an empty string, both
        // here and for the user-name lookup.
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, conversation.getUid()+"");

        // A title already starting with "#" is shown unchanged, so "#abc" stays "#abc". Any other
        // title is wrapped, so "abc" becomes "#abc#".
        if(conversation.getTitle().startsWith("#")){
            viewHolder.tvTitleName.setText(String.format("%s",conversation.getTitle()));
        }else{
            viewHolder.tvTitleName.setText(String.format("#%s#",conversation.getTitle()));
        }
        viewHolder.tvUserName.setText(OAUtils.getUserName(conversation.getUid()+""));

        //时间
        viewHolder.tvTopicDate.setText(TimeUtil.getMonthAndDayStick(conversation.getInserttime()));
        //内容
        viewHolder.tvContent.setText(conversation.getContent());

        // The string resource serves as a format pattern that receives the participant count.
        String personfm = String.format(context.getResources().getString(R.string.canyuren),conversation.getActornum());
        viewHolder.tvPersonNumber.setText(personfm);

        String commentfm = String.format(context.getResources().getString(R.string.commentnum),conversation.getCommentnum());
        viewHolder.tvCommentNumber.setText(commentfm);
        // The listener is replaced on every bind, so a recycled row opens the conversation it
        // currently shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ConversationDetailActivity.class);
                it.putExtra("stick_id",conversation.getId());
                context.startActivity(it);
            }
        });
        return convertView;
    }


    static final class ViewHolder{
        View circleView;
        TextView tvUserName;  //用户名
        TextView tvTitleName;  //标题
        TextView tvTopicDate;//时间
        TextView tvContent;//内容
        TextView tvPersonNumber;//参与人数
        TextView tvCommentNumber;//评论数
        TextView tvOriginateDep;//发起部门

    }
}
