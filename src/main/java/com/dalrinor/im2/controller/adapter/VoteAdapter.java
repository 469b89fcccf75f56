/*
 * Binds each vote summary to a row from the item_im_vote layout, showing the poster's avatar and
 * name, the title, a date formatted by TimeUtil.getMonthAndDayStick, the comment count and the
 * voter count. As in the pinned-comment list, the name arrives through a callback by uid. The name
 * view carries its current item under a keyed tag, so a callback for a row that has since been
 * rebound does nothing.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.telnozo.utils.log;

import java.util.List;

public class VoteAdapter extends CommonAdapter<CommonStickResponse> {
    public VoteAdapter(Context context, List<CommonStickResponse> datas) {
        super(context, R.layout.item_im_vote, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CommonStickResponse item, int position) {
        setVoteData(viewHolder, item);
    }

    /**
     * 投票类型初始化视图
     */
    @SuppressLint("DefaultLocale")
    private void setVoteData(final ViewHolder holder, final CommonStickResponse item) {
        log.w(" item ==>  " + item);
        UserIconImageView picView = holder.getView(R.id.round_image_view_send);
        final TextView tvName = holder.getView(R.id.tv_user_name);
        TextView tvTitle = holder.getView(R.id.tv_title_name);
        TextView tvTime = holder.getView(R.id.tv_vote_date);
        TextView tvComment = holder.getView(R.id.tv_comment_number);
        TextView tvPerson = holder.getView(R.id.tv_vote_person_number);
        // Uses the keyed setTag form with the view's own id as key, and the check inside the
        // callback reads the same key. The plain tag is left untouched.
        tvName.setTag(R.id.tv_user_name, item);
        IMUserUtils.getUserInfoById(item.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (tvName.getTag(R.id.tv_user_name) != item) {
                    return;
                }
                tvName.setText(data.getUsername());
            }
        });
        IMUserUtils.displayUserAvatar(picView, item.getUid());
        tvTime.setText(TimeUtil.getMonthAndDayStick(item.getInsert_time()));
        tvTitle.setText(item.getTitle());
        // Both counts are formatted with %d under the default locale, so 12 becomes "12"; the lint
        // warning about locale is suppressed on the method.
        tvComment.setText(String.format("%d", item.getComment_num()));
        tvPerson.setText(String.format("%d", item.getVoted_num()));
    }
}
