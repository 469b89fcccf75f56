/*
 * Binds vote-result chat messages into a received-message bubble. The base class fills in the
 * sender's head picture and member name. This delegate then writes the vote title and up to three
 * option rows from the message's DBVoteResultContent. Tapping the bubble opens VoteDetailActivity
 * for that vote's id. It keeps its own reference to the message list for the time-stamp call.
 */
package com.dalrinor.im2.controller.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultDetail;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.utils.log;

import java.util.List;

/**
 * Takes ctx, setHeadPic and showMemberName from BaseMessageDelegate.
 */
public class VoteResultMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    private List<ChatMessage> chats;

    public VoteResultMessageDelegate(Context context, List<ChatMessage> _chats, String currentUid) {
        super(context, _chats, currentUid);
        // Kept here as well so convert can hand the list to TimeUtil.setChatMsgTime.
        this.chats = _chats;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_vote_result;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        // Chosen by the message flag alone, whatever the position.
        return item.isVoteResult();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder holder, final ChatMessage item, int position) {
        log.w("VoteResultMessageDelegate ChatMessage ==>  " + item);
        super.setHeadPic(holder,item);
        super.showMemberName(holder,item);
        UserIconImageView pic = holder.getView(R.id.round_image_view_receive);
        TextView time = holder.getView(R.id.item_chat_receive_timesTamp);
        LinearLayout lyBg = holder.getView(R.id.vote_window_receive);
        // The sender id must be a decimal long: a null or non-numeric getFrom makes parseLong
        // throw.
        IMUserUtils.displayUserAvatar(pic, Long.parseLong(item.getFrom()));
        TimeUtil.setChatMsgTime(chats,time,holder.getLayoutPosition());
        TextView tvTitle = holder.getView(R.id.tv_vote_title_receive);
        TextView tvInfo1 = holder.getView(R.id.tv_vote_content_one_receive);
        TextView tvInfo1Num = holder.getView(R.id.tv_vote_num_one_receive);
        TextView tvInfo2 = holder.getView(R.id.tv_vote_content_two_receive);
        TextView tvInfo2Num = holder.getView(R.id.tv_vote_num_two_receive);
        TextView tvInfo3 = holder.getView(R.id.tv_vote_content_three_receive);
        TextView tvInfo3Num = holder.getView(R.id.tv_vote_num_three_receive);
        // Assumes every vote-result message carries a DBVoteResultContent. Any other content type
        // throws ClassCastException here.
        final  DBVoteResultContent content = (DBVoteResultContent)item.getBasicContent();
        log.w("content ==>  " + content);
        log.w("title ==>  " + content.getTitle());
        log.w("result  ==>  " + content.getResult());
        // The %s format writes a null title as the text "null" rather than failing.
        tvTitle.setText(String.format("%s",content.getTitle()));
        List<DBVoteResultDetail> details = content.getResult();
        // The listener is set again on every bind, so a recycled view opens the vote it now shows.
        // content is final so the listener can capture it.
        lyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteDetailActivity.intent(ctx,content.getId());
            }
        });
        // At most three options are shown. With five details only indexes 0 to 2 are written; rows
        // two and three are cleared first, so with one detail they stay empty.
        tvInfo2.setText("");
        tvInfo2Num.setText("");
        tvInfo3.setText("");
        tvInfo3Num.setText("");
        // Row one is never cleared. With an empty result list it keeps whatever text it already
        // holds. With two details the loop runs i = 0 and 1, and row three stays blank.
        for (int i = 0 ; i < details.size() && i <= 2; i++){
            if (i == 0){
                tvInfo1.setText(details.get(0).getName());
                // %d needs an integral vote count, so a count of 4 is shown as "4票".
                tvInfo1Num.setText(String.format("%d票",details.get(0).getVoteNum()));
            }
            if (i ==1){
                tvInfo2.setText(details.get(1).getName());
                tvInfo2Num.setText(String.format("%d票",details.get(1).getVoteNum()));
            }
            if (i ==2){
                log.w(" DBVoteResultDetail i== 2 " + String.valueOf(details.get(2)));
                tvInfo3.setText(details.get(2).getName());
                tvInfo3Num.setText(String.format("%d票",details.get(2).getVoteNum()));
            }
        }
    }
}
