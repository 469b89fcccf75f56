/*
 * Supplies the side menu rows of a chat screen and handles taps on them. The constructor decides
 * whether the session is a group chat by whether its id is numeric, fills the menu list to match,
 * and registers itself as the ListView's item-click listener; it does not attach itself as that
 * list's adapter. Row positions are shared between initData, getView and onItemClick, and a group
 * tap is acted on only after the group info lookup returns.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.controller.activity.ConversationActivity;
import com.dalrinor.im2.controller.activity.InformationActivity;
import com.dalrinor.im2.controller.activity.NoticeActivity;
import com.dalrinor.im2.controller.activity.VoteActivity;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.bean.ChatMenu;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面菜单适配器
 */

public class ChatViewMenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private String sessionId;
    private boolean isGroup;
    private List<ChatMenu> menus = new ArrayList<>();
    /**
     * The session id must be stored before the group test and initData run, since both depend on
     * it; registering the listener here routes the list's clicks to this adapter even though
     * setting the adapter is left to the caller.
     */
    public ChatViewMenuAdapter(Context _context, ListView listView, String _sessionId) {
        this.context = _context;
        this.sessionId = _sessionId;
        // A non-numeric id marks a group session; what counts as numeric is decided by
        // RegularUtils.
        isGroup = !RegularUtils.isNumeric(this.sessionId);
        initData();
        listView.setOnItemClickListener(this);
    }

    /**
     * A null session id leaves the list empty, so getCount returns 0. The order of entries added
     * here is the position order that onItemClick and getCounts switch on, so reordering entries
     * needs matching changes there.
     */
    private void initData() {
        if (sessionId != null) {
            if (isGroup) {
                menus.add(new ChatMenu(R.drawable.icon_topic_side, "话题置顶"));
                menus.add(new ChatMenu(R.drawable.icon_notice_side, "群内通知"));
                menus.add(new ChatMenu(R.drawable.icon_vote_side, "群内投票"));
                menus.add(new ChatMenu(R.drawable.collection, "本群收藏"));
            } else {
                menus.add(new ChatMenu(R.drawable.collection, "我的收藏"));
            }
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned, not the ChatMenu at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and their child views cached in a ViewHolder stored as the row's
        // tag; a recycled row reuses its holder, and icon and label are rebound below each time so
        // no value from the previous row remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied, which the lint suppression above covers.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chatview_menu, null);
            viewHolder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenuItem);
            viewHolder.tvMenu = (TextView) convertView.findViewById(R.id.tvMenuItem);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivMenu.setBackgroundResource(menus.get(position).getRid());
        viewHolder.tvMenu.setText(menus.get(position).getMenuName());
        getCounts(position, viewHolder.tvCount);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Group taps wait for the asynchronous group lookup, which is why position is final. If
        // the lookup returns null nothing happens; a group that is not normal shows a toast with
        // the status text GroupStatus gives for its quit type instead of opening a screen.
        if (isGroup) {
            IMGroupManager.getInstance().getGroupInfo(sessionId, new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup data) {
                    if (data != null) {
                        if (data.isNormalGroup()) {
                            switch (position) {
                                case 0: // 话题置顶
                                    ConversationActivity.intentToTopicList(context, sessionId);
                                    break;
                                case 1: // 群内通知
                                    NoticeActivity.intentToNoticeList(context, sessionId);
                                    break;
                                case 2: // 群内投票
                                    VoteActivity.intentToVoteList(context, sessionId);
                                    break;
                                case 3: // 本群收藏
                                    InformationActivity.start(context, sessionId);
                                    break;
                            }
                        } else {
                            ToastView.toast(context, GroupStatus.valueOf(data.getQuitType()).getStatus());
                        }
                    }
                }
            });
        } else {
            // One-to-one chats have only the collection entry, so only position 0 opens a screen.
            switch (position) { // 收藏
                case 0:
                    InformationActivity.start(context, sessionId);
                    break;
            }
        }
    }

    private void getCounts(int position, TextView tvCount) {
        if (isGroup) {
            switch (position) {
                case 0: // 话题置顶

                    break;
                case 1: // 群内通知

                    break;
                case 2: // 群内投票

                    break;
                case 3: // 本群收藏

                    break;
            }
        } else {
            switch (position) { // 收藏
                default:
                    break;
            }
        }
    }

    class ViewHolder {
        ImageView ivMenu;
        TextView tvMenu;
        TextView tvCount;
    }
}
