/*
 * Renders each chat session row of the conversation list: title and avatar, last message preview,
 * time, unread badge or do-not-disturb markers, and a highlighted background for pinned sessions.
 * Group titles and most group previews arrive through asynchronous lookups of group or user info,
 * so their callbacks write into views that may by then belong to another recycled row; the title
 * path guards this by tagging the name view with the session id. Each resolved display name is
 * also recorded per session id in a map that callers can read.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.views.BageView;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class IMConversationAdapter extends CommonAdapter<DBSession> {


    /**
     * Maps a session id to the bare name its lookup put in its title view.
     */
    private ArrayMap<String, String> conversationNameMap = new ArrayMap<String, String>();

    /**
     * CommonAdapter inflates item_im2_conversation for each row and calls convert to bind the
     * session at that position.
     */
    public IMConversationAdapter(Context context, List<DBSession> data) {
        super(context, R.layout.item_im2_conversation, data);
    }

    /**
     * Callers get the live map itself, so it keeps filling in as lookups for further rows finish.
     */
    public ArrayMap<String,String > getConversationNameMap() {
        return conversationNameMap;
    }

    /**
     * Every branch sets the visibility of each marker it touches, because rows are recycled and a
     * view left alone would keep the previous session's state.
     */
    @Override
    protected void convert(ViewHolder viewHolder, DBSession item, int position) {
        showHeaderAndTitle(viewHolder, item);
        showDescribe(viewHolder, item);
        showLastTime(viewHolder, item);
        // Do-not-disturb sessions never show the numeric badge: unread ones show a small dot, read
        // ones show the mute icon.
        if(item.isIntruding()){
            viewHolder.setVisible(R.id.tv_badge, false);
            if (item.hasBadge()) {
                viewHolder.setVisible(R.id.iv_lab_point , true);
                viewHolder.setVisible(R.id.iv_disturb , false);
            } else {
                viewHolder.setVisible(R.id.iv_disturb , true);
                viewHolder.setVisible(R.id.iv_lab_point , false);
            }
        }else{
            viewHolder.setVisible(R.id.iv_disturb , false);
            viewHolder.setVisible(R.id.iv_lab_point , false);
            showBadge(viewHolder, item);
        }
        showItemBackColor(viewHolder, item);
    }

    private void showItemBackColor(ViewHolder viewHolder,DBSession item){
        LinearLayout lyChatItem = viewHolder.getView(R.id.ly_conversation_item);
        // Pinned sessions get the pressed colour as a flat background; others use the
        // session_list_bg drawable.
        if (item.isTop()){
            lyChatItem.setBackgroundResource(R.color.session_list_pressed_color);
        }else{
            lyChatItem.setBackgroundResource(R.drawable.session_list_bg);
        }

    }

    private void showHeaderAndTitle(ViewHolder viewHolder, final DBSession item) {
        final TextView tvName = viewHolder.getView(R.id.tv_con_name);
        final ImageView ivTag = viewHolder.getView(R.id.img_title);
        final UserIconImageView picView = viewHolder.getView(R.id.round_image_view);
        final GroupAvatorView groupAvatorView = viewHolder.getView(R.id.group_avator_view);
        // The session id is stored under the tv_con_name key so the group callback can tell
        // whether this view still shows the same session when the lookup returns.
        tvName.setTag(R.id.tv_con_name, item.getId());
        // The name is set asynchronously as "name(member count)", e.g. "Sales(12)". The map gets
        // the bare name.
        if (item.isGroup()) {
            IMGroupManager.getInstance().getGroupInfo(item.getId(), new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup data) {
                    // If the row was recycled for another session before the lookup finished, the
                    // stale result is dropped so it does not overwrite the newer row's title.
                    if (!item.getId().equals(tvName.getTag(R.id.tv_con_name))) {
                        return;
                    }
                    if (data != null) {
                        // For example a group named Sales with 12 members is shown as "Sales(12)",
                        // while the plain tag and the name map get just "Sales".
                        tvName.setText(data.getGName() + "(" + data.getMembers().size() + ")");
                        tvName.setTag(data.getGName());
                        conversationNameMap.put(item.getId(), data.getGName());
                        // Dismissed groups show a single image chosen by quit type: 1 gives the
                        // default head, 2 the dissolution image, 3 the quit image; any other value
                        // sets no new image.
                        if (data.isDismiss()) {
                            groupAvatorView.setVisibility(View.GONE);
                            picView.setVisibility(View.VISIBLE);
                            picView.setLeader(false);
                            ivTag.setVisibility(View.GONE);
                            if (data.getQuitType() == 1) {
                                picView.setImageResource(R.drawable.head_default);
                            } else if (data.getQuitType() == 2) {
                                picView.setImageResource(R.drawable.dissolution);
                            } else if (data.getQuitType() == 3) {
                                picView.setImageResource(R.drawable.quit);
                            }
                        } else {
                            // System groups get a corner tag, the department icon for department
                            // groups and the enterprise icon otherwise; the check compares against
                            // the plain tag set just above.
                            if (data.isSystem()) {
                                if (tvName.getTag().equals(data.getGName())) {
                                    ivTag.setVisibility(View.VISIBLE);
                                    // 设置系统群角标
                                    ivTag.setImageResource(data.isDep()?R.drawable.department:R.drawable.enterprise);
                                }
                            } else {
                                ivTag.setVisibility(View.GONE);
                            }
                            picView.setVisibility(View.GONE);
                            groupAvatorView.setVisibility(View.VISIBLE);

                            // The composite avatar is only given users when a creator is known and
                            // the member list is not empty.
                            if (!TextUtils.isEmpty(data.getCreator()) && !data.getMembers().isEmpty()) {
                                groupAvatorView.setGroupUsers(data.getCreator(), data.getMembers());
                            }
                        }
                    } else {
                        // Unknown groups get a placeholder name, recorded in the name map.
                        tvName.setText("未知的群组");
                        tvName.setTag("未知的群组");
                        conversationNameMap.put(item.getId(), "未知的群组");
                        groupAvatorView.setVisibility(View.GONE);
                        picView.setVisibility(View.VISIBLE);
                        picView.setImageResource(R.drawable.head_default);
                        picView.setLeader(false);
                    }
                }
            });
        } else if (RegularUtils.isNumeric(item.getId())) {
            picView.setVisibility(View.VISIBLE);
            groupAvatorView.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);

            IMUserUtils.displayUserAvatar(picView, Long.parseLong(item.getId()));

            IMUserUtils.getUserInfoById(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo userInfo) {
                    // A missing user yields an empty name, which is still shown, tagged and stored
                    // in the map.
                    String username = "";
                    if (null != userInfo) {
                        username = userInfo.getUsername();
                    }
                    tvName.setText(username);
                    tvName.setTag(username);
                    conversationNameMap.put(item.getId(), username);
                }
            });
        }
    }

    /**
     * 对会话传进来的描述使用不同的操作
     * @param viewHolder
     * @param item 会话列表
     */
    @SuppressLint("SetTextI18n")
    private void showDescribe(ViewHolder viewHolder, final DBSession item) {
        final TextView tvContent = viewHolder.getView(R.id.tv_content);
        // Secretary sessions show their title as a blue bracketed prefix before the description,
        // or the bare description when there is no title, and skip the rules below.
        if (item.isSecretary()) {
            if(item.getTitle() == null){
                tvContent.setText(item.getDescribe());
            }else {
                tvContent.setText(Html.fromHtml("<font color=\"#218dff\">["+item.getTitle()+"]</font>" + item.getDescribe()));
            }
            return;
        }
        if (item.isDraft()) {
            // Drafts show a red draft label followed by the session title, not the description.
            tvContent.setText(Html.fromHtml("<font color=\"#ff3366\">[草稿]</font>" + item.getTitle()));
        } else if (item.isGroup()) {
            // Revoked messages show the description as is, with no sender prefix.
            if (item.isRevoke()) {  // 判断是否是撤销消息
                tvContent.setText(item.getDescribe());
            } else {
                if (item.getSender() != null) {
                    // The sender id must parse as a long, otherwise Long.parseLong throws
                    // NumberFormatException; a null sender leaves the preview unchanged.
                    IMUserUtils.getUserInfoById(Long.parseLong(item.getSender()), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            // Without a logged-in user or a found sender the preview text is not
                            // updated.
                            if (IMUserUtils.getUser() != null && data != null) {
                                String oumiao = "";
                                // Own messages are prefixed "我: " and others with the sender name,
                                // e.g. "Alice: hello".
                                if(data.getId() == Long.parseLong(IMUserUtils.getUser().getId())){
                                    oumiao = "我: ";
                                }else {
                                    oumiao = data.getUsername()+": ";
                                }
                                // A null message type leaves the preview unchanged.
                                if (item.getType() != null) {
                                    switch (item.getType()) {
                                        case 48:
                                            tvContent.setText(Html.fromHtml("<font color=\"#218dff\">[话题]</font>" + oumiao + item.getDescribe()));
                                            break;
                                        case 49:
                                            tvContent.setText(Html.fromHtml("<font color=\"#218dff\">[通知]</font>" + oumiao + item.getDescribe()));
                                            break;
                                        case 50:
                                            tvContent.setText(Html.fromHtml("<font color=\"#218dff\">[投票]</font>" + oumiao + item.getDescribe()));
                                            break;
                                        // These message types show the description alone, without
                                        // the sender prefix.
                                        case 201:
                                        case 202:
                                        case 203:
                                        case 204:
                                        case 205:
                                        case 206:
                                        case 231:
                                        case 232:
                                        case 233:
                                        case 234:
                                        case 235:
                                            tvContent.setText(item.getDescribe());
                                            break;
                                        default:
                                            // The body is HTML-encoded before Html.fromHtml, so
                                            // characters such as < in a message are shown
                                            // literally instead of parsed as markup, while the red
                                            // at-me label stays formatted.
                                            if (item.isAtMe()) {
                                                tvContent.setText(Html.fromHtml("<font color=\"#ff3366\">[有人@我]</font>" + TextUtils.htmlEncode(oumiao + item.getDescribe())));
                                            } else {
                                                tvContent.setText(oumiao + item.getDescribe());
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else {
            // One-to-one and other sessions show the plain description.
            tvContent.setText(item.getDescribe());
        }
    }

    /**
     * The badge is made visible here each time because the do-not-disturb branch of convert hides
     * it on recycled rows.
     */
    private void showBadge(ViewHolder viewHolder, DBSession item) {
        BageView tvBadge = viewHolder.getView(R.id.tv_badge);
        tvBadge.setVisibility(View.VISIBLE);
        tvBadge.setNumber(item.getBadge());
    }

    /**
     * The raw last time is turned into display text by TimeUtil.getSessionTime.
     */
    private void showLastTime(ViewHolder viewHolder, DBSession item) {
        viewHolder.setText(R.id.tv_last_time, TimeUtil.getSessionTime(item.getLastTime()));
    }
}
