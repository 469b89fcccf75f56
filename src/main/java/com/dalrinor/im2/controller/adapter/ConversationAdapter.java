/*
 * Binds each chat session to a conversation-list row. convert runs the header, preview, time,
 * badge or do-not-disturb, pin icon and divider steps in turn. The header and preview steps start
 * lookups whose listeners (GroupTitleListener, UserNameListener, SessionPreviewListener) write the
 * views when their results arrive. Those listeners also store the resolved display names in
 * nameCache, keyed by session id, which getConversationName reads back. The title view is tagged
 * with the session id so the group-title callback can tell whether a recycled row still belongs to
 * its session.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.views.BageView;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.im2.view.GroupAvaterView;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.user.view.UserStatusImageView;

import java.util.List;

public class ConversationAdapter extends ConvertAdapter<DBSession> {

    /**
     * Maps session id to display name and is filled only by the lookup listeners; the entry is an
     * empty string when a lookup found no group or user.
     */
    ArrayMap<String, String> nameCache = new ArrayMap<>();

    public ConversationAdapter(Context context, List<DBSession> datas) {
        super(context, R.layout.item_im2_conversation, datas);
    }

    /** The name the conversation's row shows (null before its row was bound with a name). */
    public String getConversationName(String sessionId) {
        return nameCache.get(sessionId);
    }

    @SuppressLint("")
    private void bindContent(ViewHolder2 holder, DBSession session) {
        TextView tvContent = ((TextView) holder.getView(R.id.tv_content));
        tvContent.setTag(session.getId());
        if (!tvContent.getTag().equals(session.getId())) return;
        // The order of the checks matters: secretary first, then draft, then group. A group
        // session with a draft therefore shows the draft label, not the sender preview.
        if (session.isSecretary()) {
            // Secretary rows put the title in a coloured bracket before the description, but only
            // when a title exists.
            if (session.getTitle() != null)
                tvContent.setText(Html.fromHtml("<font color=\"#00A0FF\">[" + session.getTitle() + "]</font>" + session.getDescribe()));
            else
                tvContent.setText(session.getDescribe());
        } else if (session.isDraft()) {
            // A draft preview shows the label followed by the session title, not the description.
            tvContent.setText(Html.fromHtml("<font color=\"#ff3366\">[草稿]</font>" + session.getTitle()));
        } else if (session.isGroup()) {
            // Revoked group messages show the description directly; otherwise, when there is a
            // sender, SessionPreviewListener writes the text later. With neither, the view is not
            // written here.
            if (session.isRevoke()) {
                tvContent.setText(session.getDescribe());
            } else if (session.getSender() != null) {
                // The sender must be a numeric string; Long.parseLong throws NumberFormatException
                // otherwise.
                UserHelper.getUserInfo2(Long.parseLong(session.getSender()),
                        new SessionPreviewListener(this, session, tvContent));
            }
        } else {
            tvContent.setText(session.getDescribe());
        }
    }

    private void bindHeader(ViewHolder2 holder,DBSession session) {
        TextView titleView = ((TextView) holder.getView(R.id.tv_con_name));
        ImageView typeImage = ((ImageView) holder.getView(R.id.img_title));
        UserIconImageView iconView = ((UserIconImageView) holder.getView(R.id.round_image_view));
        GroupAvaterView groupAvaterView = ((GroupAvaterView) holder.getView(R.id.group_avator_view));
        // The session id is stored under a key, apart from the plain tag that the listeners later
        // set to the resolved name. GroupTitleListener compares this keyed tag with its own
        // session id before writing.
        titleView.setTag(R.id.tv_con_name, session.getId());
        if (session.isGroup()) {
            ((UserStatusImageView) holder.getView(R.id.img_state)).setVisibility(View.GONE);
            iconView.setDimission(false);
            // The group's title, avatar and type icons are all set by GroupTitleListener once the
            // group info arrives.
            IMGroupManager.getInstance().getGroupInfo(session.getId(),
                    new GroupTitleListener(this, session.getId(), titleView, groupAvaterView, iconView, typeImage));
        } else {
            // Only a numeric id is treated as a user id; a non-numeric, non-group session gets no
            // header update here.
            if (RegularUtils.isNumeric(session.getId())) {
                iconView.setVisibility(View.VISIBLE);
                groupAvaterView.setVisibility(View.GONE);
                typeImage.setVisibility(View.GONE);
                UserHelper.displayAvatar(iconView, Long.parseLong(session.getId()));
                // The avatar is shown at once, while the name arrives later through
                // UserNameListener.
                UserHelper.getUserInfo2(Long.parseLong(session.getId()), new UserNameListener(this, session.getId(), titleView));
                ((UserStatusImageView) holder.getView(R.id.img_state)).setUid(Long.valueOf(session.getId()));
            }
        }

    }

    private void bindTopIcon(ViewHolder2 holder, DBSession session) {
        ImageView imageView = (ImageView) holder.getView(R.id.top_icon);
        if (session.isTop()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void bindLastTime(ViewHolder2 holder, DBSession session) {
        holder.setText2(R.id.tv_last_time, TimeUtils2.formatRelativeDate(session.getLastTime()));
    }

    @Override
    protected void convert(ViewHolder2 holder,final DBSession session, final int position) {
        bindHeader(holder, session);
        bindContent(holder, session);
        bindLastTime(holder, session);
        // There are three badge modes. An intruding session hides the count and shows either the
        // dot (hasBadge) or the disturb icon. A secretary session hides both and shows the dot
        // when getBadge() > 0. Any other session shows the numeric badge.
        if (session.isIntruding()) {
            holder.setVisible(R.id.tv_badge, false);
            if (session.hasBadge()) {  //有未读消息
                holder.setVisible(R.id.iv_lab_point, true);
                holder.setVisible(R.id.iv_disturb, false);  //当前有新消息  无论是否免打扰都显示
            } else {
                holder.setVisible(R.id.iv_disturb, true);  //免打扰
                holder.setVisible(R.id.iv_lab_point, false);
            }
        } else if (session.isSecretary()) {
            holder.setVisible(R.id.iv_disturb, false);  //免打扰
            holder.setVisible(R.id.tv_badge, false);
            if (session.getBadge() > 0) {  //有未读消息
                holder.setVisible(R.id.iv_lab_point, true);
            } else {
                holder.setVisible(R.id.iv_lab_point, false);
            }
        } else {
            //取消当前是否为免打扰
            holder.setVisible(R.id.iv_disturb, false);
            holder.setVisible(R.id.iv_lab_point, false);
            bindBadge(holder, session);
        }
        bindTopIcon(holder, session);
        View bottom = holder.getView(R.id.session_divder);
        // The divider is hidden only on the last row; with 5 sessions, position 4 has no divider.
        // The size is read at bind time.
        if (position == mDatas.size() - 1) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getItemId(int position) {
        // The stable id follows DBSession.hashCode widened to long, so two sessions with equal
        // hash codes share an id.
        return mDatas.get(position).hashCode();
    }

    private void bindBadge(ViewHolder2 holder, DBSession session){
        BageView badge = (BageView) holder.getView(R.id.tv_badge);
        // It is made visible on every bind because the intruding and secretary branches hide it,
        // and rows are recycled.
        badge.setVisibility(View.VISIBLE);
        badge.setNumber(session.getBadge());
    }

}
