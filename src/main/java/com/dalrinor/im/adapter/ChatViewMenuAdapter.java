/*
 * Supplies the side menu of a chat screen and handles taps on it. Group chats get a four-entry
 * menu and one-to-one chats a two-entry menu. The constructor loads the member record for the
 * given id, fills the menu list from it, and registers the adapter itself as the ListView's click
 * listener. Both initData and onItemClick decide by the same member.isGroup() test, so the list
 * order and the click switch must match.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.dalrinor.im.bean.ChatMenu;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.view.view.activity.ConversationActivity;
import com.dalrinor.im.view.view.activity.InformationActivity;
import com.dalrinor.im.view.view.activity.NoticeActivity;
import com.dalrinor.im.view.view.activity.VoteActivity;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ChatViewMenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Id of the chat peer or group; it is passed on to the opened screens as the group_id or
     * MEMBER_ID extra.
     */
    private String memberId;
    private List<ChatMenu> menus = new ArrayList<>();
    /**
     * Looked up once in initData. When no record is found it stays null, and the adapter then
     * builds and handles the one-to-one menu.
     */
    private DBBaseMember member;

    public ChatViewMenuAdapter(Context _context, ListView listView, String _memberId) {
        context = _context;
        memberId = _memberId;
        initData();
        listView.setOnItemClickListener(this);

    }

    private void initData() {
        // With a null id nothing is added, so the menu is empty and getCount returns 0.
        if (memberId != null) {
            member = DBMemberModel.getInstance().getBaseMemberInfo(memberId);
            //群组对应menu
            if (member != null && member.isGroup()) {
                menus.add(new ChatMenu(R.drawable.icon_topic_side, "话题置顶"));
                menus.add(new ChatMenu(R.drawable.icon_notice_side, "群内通知"));
                menus.add(new ChatMenu(R.drawable.icon_vote_side, "群内投票"));
                menus.add(new ChatMenu(R.drawable.icon_news_side, "本群收藏"));
            } else {
                //个人对应menu
                menus.add(new ChatMenu(R.drawable.icon_file_side, "文件整理"));
                menus.add(new ChatMenu(R.drawable.icon_news_side, "我的收藏"));
            }
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ChatMenu entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_chatview_menu, null);
            holder.ivMenu = (ImageView) view.findViewById(R.id.ivMenuItem);
            holder.tvMenu = (TextView) view.findViewById(R.id.tvMenuItem);
            holder.tvCount = (TextView) view.findViewById(R.id.tvCount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The icon is set as the view background rather than as its image source.
        holder.ivMenu.setBackgroundResource(menus.get(position).getRid());
        holder.tvMenu.setText(menus.get(position).getMenuName());
        // getCounts has no case for any position, so tvCount keeps whatever text the inflated or
        // recycled row already holds.
        getCounts(position, holder.tvCount);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Group state is read fresh on each tap. Removed, dismissed and quit are checked in that
        // order, and the first match shows its toast and blocks the tap.
        if (member != null && member.isGroup()) {
            if (isOutPassive(member)) {
                ToastView.toast(context, "您被移出该群组!");
                return;
            } else if (isDismissGroup(member)) {
                ToastView.toast(context, "该群组已解散!");
                return;
            } else if (isOutInitiative(member)) {
                ToastView.toast(context, "您已退出该群组!");
                return;
            }
        }
        if (member != null && member.isGroup()) {
            // Positions follow the group list built in initData. The first three screens get the
            // id as group_id, and the information screen gets it as MEMBER_ID.
            switch (position) {
                case 0:
                    Intent intent = new Intent(context, ConversationActivity.class);
                    log.e("MEMBER_ID : " + memberId);
                    intent.putExtra("group_id", memberId);
                    context.startActivity(intent);
                    break;
                case 1:
                    Intent intentNotice = new Intent(context, NoticeActivity.class);
                    log.e("MEMBER_ID : " + memberId);
                    intentNotice.putExtra("group_id", memberId);
                    context.startActivity(intentNotice);
                    break;
                case 2:
                    Intent intentVote = new Intent(context, VoteActivity.class);
                    log.e("MEMBER_ID : " + memberId);
                    intentVote.putExtra("group_id", memberId);
                    context.startActivity(intentVote);
                    break;
                case 3:
                    Intent intentGroup = new Intent(context, InformationActivity.class);
                    log.e("MEMBER_ID : " + memberId);
                    intentGroup.putExtra("MEMBER_ID", memberId);
                    context.startActivity(intentGroup);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    // The first personal entry only shows a toast and opens nothing.
                    ToastView.toast(context, "功能开发中", "s");
                    break;
                case 1:
                    Intent intentPerson = new Intent(context, InformationActivity.class);
                    log.e("MEMBER_ID : " + memberId);
                    intentPerson.putExtra("MEMBER_ID", memberId);
                    context.startActivity(intentPerson);
                    break;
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

    /**
     * Each helper reads the group record by member id from DBGroupModel on every call and returns
     * one of its flags.
     */
    private boolean isDismissGroup(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isGpDismiss();
    }

    private boolean isOutPassive(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isOutPassive();
    }

    private boolean isOutInitiative(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isOutInitiative();
    }

    private void getCounts(int position, TextView textView) {
        if (member != null && member.isGroup()) {
            switch (position) {
                default:
                    break;
            }
        } else {
            switch (position) {
                default:
                    break;
            }
        }
    }
}
