/*
 * Binds topic entries of type CommonStickResponse to the item_im_conversation layout through the
 * ConvertAdapter base, which calls convert for each row. Each row shows the title wrapped in #,
 * the author's avatar and name looked up by uid, the content, a month-day date, and the comment
 * and participant counts.
 */
package com.dalrinor.im2.controller.adapter;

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

public class ConversationAdapter2 extends ConvertAdapter<CommonStickResponse> {

    public ConversationAdapter2(Context context, List<CommonStickResponse> list) {
        super(context, R.layout.item_im_conversation, list);
    }

    @Override
    protected void convert(ViewHolder2 holder, CommonStickResponse item, int position) {
        bindViews(holder, item);
    }

    @SuppressLint("DefaultLocale")
    private void bindViews(ViewHolder2 holder, CommonStickResponse item) {
        UserIconImageView roundImageView = (UserIconImageView) holder.getView(R.id.round_image_view_send);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title_name);
        TextView tv_username = (TextView) holder.getView(R.id.tv_username);
        TextView tv_topic_date = (TextView) holder.getView(R.id.tv_topic_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_cv_content);
        TextView tv_person_number = (TextView) holder.getView(R.id.tv_person_number);
        TextView tv_comment_number = (TextView) holder.getView(R.id.tv_comment_number);


        // The username arrives through a callback: UsernameLoadListener sets it on this row's
        // TextView when the lookup finishes, not during this call's own text setting.
        UserHelper.getUserInfo2(item.getUid(), new UsernameLoadListener(this, tv_username));
        // For example a title of News is shown as #News#.
        tvTitle.setText(String.format("#%s#", item.getTitle()));
        UserHelper.displayAvatar(roundImageView, item.getUid());
        // getContent is cast to String, so content of any other type throws ClassCastException
        // here.
        tvContent.setText((String) item.getContent());

        tv_topic_date.setText(TimeUtils2.formatMonthDay(item.getInsert_time()));
        // Counts are joined into fixed text, so a count of 3 shows as 评论: 3条.
        tv_comment_number.setText("评论: " + item.getComment_num() + "条");
        tv_person_number.setText("参与人: " + item.getActor_num() + "人");

    }
}
