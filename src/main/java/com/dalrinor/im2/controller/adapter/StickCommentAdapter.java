/*
 * Binds the comments of a stuck item: the avatar, the content and a month-day time are set
 * directly, while the username comes later through an asynchronous user lookup. Before that lookup
 * starts, the name view is tagged with the comment, and StickUserNameListener receives the same
 * view and comment; avatar taps go to StickCommentClickListener.
 */
package com.dalrinor.im2.controller.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class StickCommentAdapter extends ConvertAdapter<StickComment> {
    /**
     * The context is also kept in a field of its own, in addition to the one given to the base
     * adapter.
     */
    Context context;

    public StickCommentAdapter(Context context, List<StickComment> mDatas) {
        super(context, R.layout.item_stick_comment, mDatas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder2 holder, StickComment stickComment, int position) {
        bindComment(holder, stickComment);
    }


    private void bindComment(ViewHolder2 holder, StickComment stickComment) {
        UserIconImageView commentHeadImg = holder.getView(R.id.round_image_view_send);
        TextView commentName = holder.getView(R.id.tv_user_name);
        TextView commentTime = holder.getView(R.id.tv_time);
        TextView commentContent = holder.getView(R.id.tv_content);
        // The tag is set before the request so that it already names the row's current comment
        // when the result arrives.
        commentName.setTag(R.id.tv_user_name, stickComment);
        UserHelper.getUserInfo2(stickComment.getUid(), new StickUserNameListener(this, commentName, stickComment));
        UserHelper.displayAvatar(commentHeadImg, stickComment.getUid());
        commentHeadImg.setOnClickListener(new StickCommentClickListener(this, stickComment));
        commentContent.setText(stickComment.getContent());
        commentTime.setText(TimeUtils2.formatMonthDay(stickComment.getInsert_time()));
    }

}
