package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.TransitionTime;
import com.dalrinor.core.views.BageView;
import com.dalrinor.core.views.recycleview.BaseViewHolder;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

/**
 * Conversation list. Each row shows a user or group header, title, last message, time and unread
 * badge.
 */
public class SessionAdapter extends BasicAdapter<DBSession, BaseViewHolder> {

    public SessionAdapter(int layoutResId, List<DBSession> data) {
        super(layoutResId, data);
    }

    public void addItemListener(OnConversationItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private OnConversationItemListener itemListener;

    @Override
    protected void convert(final BaseViewHolder holder, final DBSession item) {
        showHeaderAndTitle(holder, item);
        showDescribe(holder, item);
        showLastTime(holder, item);
        showBadge(holder, item);
        // A session with isTop 0 is drawn white. Any other value marks a pinned session with the
        // pressed color.
        holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(item.getIsTop() == 0 ? R.color.white : R.color.session_list_pressed_color));
        setClickListener(holder, item);
    }


    private void showHeaderAndTitle(final BaseViewHolder holder, final DBSession item) {
        // A single-chat session id is a numeric user id and is parsed as a long.
        if (!item.isGroup()) {
            holder.setVisible(R.id.img_title, false).setVisible(R.id.group_avator_view, false).setVisible(R.id.round_image_view, true);
            IMUserUtils.displayUserAvatar((UserIconImageView) holder.getConvertView().findViewById(R.id.round_image_view), Long.parseLong(item.getId()));

            IMUserUtils.getUserInfoById(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo userInfo) {
                    String username = "";
                    if (userInfo != null){
                        username = userInfo.getUsername();
                    }
                    holder.setText(R.id.tv_title, username);
                    // The title is also stored as the tag, because the click handler reads the
                    // name from there.
                    holder.setTag(R.id.tv_title, username);
                }
            });

        } else {
            // The title is cleared before the async group lookup so a recycled row does not show
            // the previous name.
            holder.setVisible(R.id.round_image_view, false).setVisible(R.id.group_avator_view, true).setText(R.id.tv_title, "").setVisible(R.id.img_title, false);
            IMGroupManager.getInstance().getGroupInfo(item.getId(), new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup dbGroup) {
                    // An unknown group falls back to a placeholder title and the default single
                    // avatar instead of the group avatar.
                    if (dbGroup == null) {
                        holder.setText(R.id.tv_title, "未知的群组").setVisible(R.id.img_title, false);
                        ((UserIconImageView) holder.getConvertView().findViewById(R.id.round_image_view)).setImageResource(R.drawable.head_default);
                        holder.setVisible(R.id.round_image_view, true).setVisible(R.id.group_avator_view, false);
                        holder.setTag(R.id.tv_title, "未知的群组");
                        return;
                    }
                    // The title badge is shown only for company groups.
                    holder.setText(R.id.tv_title, dbGroup.getGName()).setVisible(R.id.img_title, dbGroup.getGroupType() == DBGroup.GROUP_TYPE_COMPANY);

                    holder.setVisible(R.id.group_avator_view, true).setVisible(R.id.round_image_view, false);
                    holder.setTag(R.id.tv_title, dbGroup.getGName());

                    GroupAvatorView groupAvatorView = (GroupAvatorView) holder.getConvertView().findViewById(R.id.group_avator_view);
                    // The group avatar is built from the creator and the member list.
                    groupAvatorView.setGroupUsers(dbGroup.getCreator(), dbGroup.getMembers());

                }
            });
        }
    }

    private void showDescribe(final BaseViewHolder holder, final DBSession item) {
        holder.setText(R.id.tv_content, item.getDescribe());
    }

    private void showBadge(BaseViewHolder holder, DBSession item) {
        BageView bageView = (BageView) holder.getConvertView().findViewById(R.id.tv_badge);
        bageView.setNumber(item.getBadge());
    }

    private void showLastTime(final BaseViewHolder holder, final DBSession item) {
        // A null last time shows an empty string.
        holder.setText(R.id.tv_last_time, item.getLastTime() != null ? TransitionTime.getSimpleTimeDesc(item.getLastTime()) : "");
    }

    private void setClickListener(final BaseViewHolder holder, final DBSession item) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored. The title passed on is the one cached in
                // the tv_title tag by the lookups.
                if (itemListener != null) {
                    String userName = holder.getConvertView().findViewById(R.id.tv_title).getTag().toString();
                    itemListener.onClick(item, userName);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onLongClick(item);
                }
                // The long press is always consumed, even when no listener is set.
                return true;
            }
        });
    }


    public interface OnConversationItemListener {
        public void onClick(DBSession session, String title);

        public void onLongClick(DBSession session);
    }
}
