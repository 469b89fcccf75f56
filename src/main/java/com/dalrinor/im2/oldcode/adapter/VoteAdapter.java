/*
 * Fills vote rows from CommonStickResponse items: CommonAdapter inflates item_im_vote for each row
 * and calls convert, which passes the work to setVoteData.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.telnozo.utils.log;

import java.util.List;

public class VoteAdapter extends CommonAdapter<CommonStickResponse>{

	public VoteAdapter(Context context,
			List<CommonStickResponse> datas) {
		super(context, R.layout.item_im_vote, datas);
	}
	
	@Override
	protected void convert(ViewHolder viewHolder, CommonStickResponse item, int position) {
		setVoteData(viewHolder,item);
	}
	
	/**
	 * Sets avatar, date, title and counts directly, and sets the user name only when the
	 * asynchronous lookup returns, which is why tvName is final. Comment and voter counts go
	 * through %d, so they must be integral values, for example 7 shows as 7. DefaultLocale is
	 * suppressed because no locale is passed.
	 */
	@SuppressLint("DefaultLocale")
	private void setVoteData(ViewHolder holder, CommonStickResponse item){
		log.w(" item ==>  "+ item);
		RoundImageView picView = (RoundImageView) holder.getView(R.id.round_image_view_send);
		final TextView tvName = (TextView) holder.getView(R.id.tv_user_name);
		TextView tvTitle = (TextView) holder.getView(R.id.tv_title_name);
		TextView tvTime = (TextView) holder.getView(R.id.tv_vote_date);
		TextView tvComment = (TextView) holder.getView(R.id.tv_comment_number);
		TextView tvPerson = (TextView) holder.getView(R.id.tv_vote_person_number);
		IMUserUtils.getUserInfoById(item.getUid(), new DMListener<DBUserInfo>() {
			@Override
			public void onFinish(DBUserInfo data) {
				tvName.setText(data.getUsername());
			}
		});
		IMUserUtils.displayUserAvatar(picView, item.getUid());
		tvTime.setText(TimeUtil.getMonthAndDayStick(item.getInsert_time()));
		tvTitle.setText(item.getTitle());
		tvComment.setText(String.format("%d", item.getComment_num()));
		tvPerson.setText(String.format("%d", item.getVoted_num()));
	}
}
