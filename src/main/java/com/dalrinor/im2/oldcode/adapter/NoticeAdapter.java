/*
 * Fills notice rows from CommonStickResponse items: CommonAdapter inflates item_im_notice for each
 * row and calls convert, which passes the work to setItemData to set avatar, name, content, date
 * and two counts.
 */
package com.dalrinor.im2.oldcode.adapter;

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

public class NoticeAdapter extends CommonAdapter<CommonStickResponse>{

	public NoticeAdapter(Context context, List<CommonStickResponse> datas) {
		super(context, R.layout.item_im_notice, datas);
	}

	@Override
	protected void convert(ViewHolder holder, final CommonStickResponse response, int position) {
		setItemData(holder, response);
	}
	
	/**
	 * The user name arrives through an asynchronous user lookup, so tvName is final for the
	 * callback; every other field is set directly. The counts use %s, so any value type prints,
	 * for example 12 becomes 12人 and 3 becomes 3条. getContent is cast to String, so it must return
	 * a String or null.
	 */
	private void setItemData(ViewHolder holder, CommonStickResponse response){
		log.w(" response ==> "+ response);
		RoundImageView picView = (RoundImageView) holder.getView(R.id.round_image_view_send);
		final TextView tvName = (TextView) holder.getView(R.id.tv_user_name);
		TextView tvTime = (TextView) holder.getView(R.id.tv_time);
		TextView tvContent = (TextView) holder.getView(R.id.content_text);
		final TextView tvknownPerson = (TextView) holder.getView(R.id.tv_person_number);
		TextView tvAllPerson = (TextView) holder.getView(R.id.tv_comment_number);
		IMUserUtils.getUserInfoById(response.getUid(), new DMListener<DBUserInfo>() {
			@Override
			public void onFinish(DBUserInfo data) {
				tvName.setText(data.getUsername());
			}
		});
		IMUserUtils.displayUserAvatar(picView, response.getUid());
		tvContent.setText((String) response.getContent());
		tvTime.setText(TimeUtil.getMonthAndDayStick(response.getInsert_time()));
		tvknownPerson.setText(String.format("%s人", response.getActor_num()));
		tvAllPerson.setText(String.format("%s条",response.getComment_num()));
	}
}
