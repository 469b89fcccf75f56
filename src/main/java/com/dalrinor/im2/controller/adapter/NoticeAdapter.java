/*
 * Binds notice items to the item_im_notice layout through ConvertAdapter. Each row shows the
 * sender's avatar and name, the content, the insert time as month-day, and the participant and
 * comment counts. The name is filled later by NoticeUserNameListener after the user lookup
 * finishes.
 */
package com.dalrinor.im2.controller.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;
import app.log.AppLog;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class NoticeAdapter extends ConvertAdapter<CommonStickResponse> {

	public NoticeAdapter(Context context, List<CommonStickResponse> mDatas) {
		super(context, R.layout.item_im_notice, mDatas);
	}

	@Override
	protected void convert(ViewHolder2 holder, CommonStickResponse item, int position) {
        // Position is not used, because each row depends only on its item.
        bindViews(holder,item);
	}

	private void bindViews(ViewHolder2 holder, CommonStickResponse item) {
        AppLog.e(" response ==> " + item);

        UserIconImageView avatarView = (UserIconImageView) holder.getView(R.id.round_image_view_send);
        TextView nameView = (TextView) holder.getView(R.id.tv_user_name);
        TextView timeView = (TextView) holder.getView(R.id.tv_time);
        TextView contentView = (TextView) holder.getView(R.id.content_text);
        TextView actorNumberView = (TextView) holder.getView(R.id.tv_person_number);
        TextView commentNumberView = (TextView) holder.getView(R.id.tv_comment_number);

        // The name arrives later through the listener, while the avatar is requested straight away
        // from the same uid.
        UserHelper.getUserInfo2(item.getUid(), new NoticeUserNameListener(this, nameView));
        UserHelper.displayAvatar(avatarView, item.getUid());

        // getContent() is cast to String, so content of any other type throws ClassCastException
        // here.
        contentView.setText((String) item.getContent());
        timeView.setText(TimeUtils2.formatMonthDay(item.getInsert_time()));
        // The count is followed by a suffix from the format string, so an actor_num of 12 shows as
        // "12人". Comment counts get their own suffix the same way.
        actorNumberView.setText(String.format("%s人", item.getActor_num()));
        commentNumberView.setText(String.format("%s条", item.getComment_num()));
    }
}
