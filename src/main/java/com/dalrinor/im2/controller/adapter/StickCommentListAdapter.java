/*
 * Binds each pinned comment to a row from the item_stick_comment layout, showing the poster's
 * avatar, username, text and the insert time formatted by TimeUtil.getMonthAndDayStick. The
 * username comes back through a callback lookup by uid, so the name view is tagged with its
 * current item and an answer for an earlier item is dropped. Tapping the avatar passes the uid as
 * a string to IM2Utils.intentUserInfoView.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.utils.IM2Utils;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 评论置顶 列表 适配器
 */
public class StickCommentListAdapter extends CommonAdapter<StickComment> {
    /**
     * Kept for the avatar click handler, which needs a Context to open the user view.
     */
    private Context context;

    public StickCommentListAdapter(Context context, List<StickComment> datas) {
        super(context, R.layout.item_stick_comment, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final StickComment item, int position) {
        setCommentData(viewHolder, item);
    }

    /**
     * 评论的时候视图显示
     */
    private void setCommentData(final ViewHolder viewHolder, final StickComment item) {
        UserIconImageView headPic = viewHolder.getView(R.id.round_image_view_send);
        final TextView tvName = viewHolder.getView(R.id.tv_user_name);
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        // The tag records which item this recycled row now shows. The callback compares against it
        // by reference, so if the row was rebound before the lookup finished, the stale name is
        // not written over the new one.
        tvName.setTag(item);
        IMUserUtils.getUserInfoById(item.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (tvName.getTag() != item) {
                    return;
                }
                tvName.setText(data.getUsername());
            }
        });
        IMUserUtils.displayUserAvatar(headPic, item.getUid());
        headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IM2Utils.intentUserInfoView(context, String.valueOf(item.getUid()));
            }
        });
        tvContent.setText(item.getContent());
        tvTime.setText(TimeUtil.getMonthAndDayStick(item.getInsert_time()));
    }
}
