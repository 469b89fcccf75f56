/*
 * Binds vote list rows: the author's avatar, a month-day creation time, the title, the comment
 * count and the voter count are set directly, and the author's name arrives through an
 * asynchronous user lookup handled by VoteUsernameListener. Before the lookup starts, the name
 * view is tagged with the vote it now shows. The listener writes the name only while that tag
 * still holds the same vote, so a recycled row keeps the name of its newer vote.
 */
package com.dalrinor.im2.controller.adapter;

import app.log.LogUtil2;
import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class VoteListAdapter extends ConvertAdapter<CommonStickResponse> {

    public VoteListAdapter(Context context, List<CommonStickResponse> mDatas) {
        super(context, R.layout.item_im_vote, mDatas);
    }

    @Override
    protected void convert(ViewHolder2 holder, CommonStickResponse commonStickResponse, int position) {
        bindItem(holder, commonStickResponse);
    }

    @SuppressLint("DefaultLocale")
    private void bindItem(ViewHolder2 holder, CommonStickResponse howResponse) {
        // Every bound item is logged at warning level.
        LogUtil2.logWarning(" DRPSalesItem ==>  " + howResponse);
        UserIconImageView voteImg = holder.getView(R.id.round_image_view_send);
        TextView votePerson = holder.getView(R.id.tv_user_name);
        TextView voteTitle = holder.getView(R.id.tv_title_name);
        TextView voteDate = holder.getView(R.id.tv_vote_date);
        TextView voteComment = holder.getView(R.id.tv_comment_number);
        TextView votePersonNum = holder.getView(R.id.tv_vote_person_number);
        votePerson.setTag(R.id.tv_user_name, howResponse);
        UserHelper.getUserInfo2(howResponse.getUid(), new VoteUsernameListener(this, votePerson, howResponse));
        UserHelper.displayAvatar(voteImg, howResponse.getUid());
        voteDate.setText(TimeUtils2.formatMonthDay(howResponse.getInsert_time()));
        voteTitle.setText(howResponse.getTitle());
        // %d formatting uses the default locale, which the lint suppression on this method allows.
        voteComment.setText(String.format("%d", howResponse.getComment_num()));
        votePersonNum.setText(String.format("%d", howResponse.getVoted_num()));

    }


}
