/*
 * Lists the users behind a message's read status, a notice's confirmations, a vote or a set of
 * actors, shown as a five-column grid. The static start methods put either a message id or a type
 * code with integer id lists into the intent, and onCreate reads them back to pick one loader.
 * With a message id, the activity requests the read list from IMChatManager and waits for
 * onMessageReadStatus; the other paths convert the intent lists and pass them straight to
 * UserHelper. Each path ends in a listener class that receives this activity, the titles and the
 * id lists.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.AcceptMessageAdapter;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.im2.controller.delegate.MsgReadMemberDelegate;
import com.dalrinor.im2.controller.delegate.MsgReadTitleDelegate;
import com.dalrinor.im2.model.interfaces.IMChat;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class AcceptMessageActivity extends BasicBarActivity implements IMChat.MessageAcceptListListener {
    /**
     * Shared with the adapter, which is built over this same list in initView.
     */
    List<ChatUserInfoItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    AcceptMessageAdapter adapter;
    /**
     * Set only when started through startWithMessage; if present, it selects the read-status path
     * in onCreate.
     */
    private String msgId;

    @SuppressLint("DefaultLocale")
    private void showActorList() {
        // A missing extra returns here without a request, so no user lookup starts.
        ArrayList<Integer> actors = getIntent().getIntegerArrayListExtra("ACTOR_PERSON");

        if (actors == null) {
            return;
        }

        String title = "话题参与人员: (" + actors.size() + ")";
        // There is only one list, so the second list and its title are passed as null.
        showUserListDialog(actors, null, title, null);
    }

    private void loadReadList() {
        showLoading();
        // The reply arrives asynchronously through onMessageReadStatus, which depends on the
        // registration made in onCreate.
        IMChatManager.getInstance().getMessageReadList(msgId);
    }

    @SuppressLint("DefaultLocale")
    private void loadNoticeList() {
        ArrayList<Integer> unaccept = getIntent().getIntegerArrayListExtra("NOTICE_UN_ACCEPT");
        ArrayList<Integer> accept = getIntent().getIntegerArrayListExtra("NOTICE_ACCEPT");

        // Missing lists become empty, so both sections still show with a count of 0. The vote and
        // actor paths instead stop when their list is missing.
        if (unaccept == null) {
            unaccept = new ArrayList<>();
        }

        if (accept == null) {
            accept = new ArrayList<>();
        }

        String header = "通知确认人数: (" + accept.size() + ")";
        String section = "通知未确认人数: (" + unaccept.size() + ")";

        showUserListDialog(accept, unaccept, header, section);
    }

    @SuppressLint("DefaultLocale")
    private void loadVoteList() {
        ArrayList<Integer> voteUser = getIntent().getIntegerArrayListExtra("VOTE_PERSON");

        if (voteUser == null) {
            return;
        }

        String title = "已投票人员: (" + voteUser.size() + ")";
        showUserListDialog(voteUser, null, title, null);
    }

    private void initView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_im_read);
        adapter = new AcceptMessageAdapter(this, items);
        adapter.addItemViewDelegate(new MsgReadTitleDelegate());
        adapter.addItemViewDelegate(new MsgReadMemberDelegate());

        // Five spans per row; AcceptSpanSizeLookup, given this activity, decides how many spans
        // each position takes.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setSpanSizeLookup(new AcceptSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_acceptmessage);
        // Registers before any load starts so a read-status reply cannot arrive unheard; onDestroy
        // unregisters it.
        IMChatManager.getInstance().register(this);

        msgId = getIntent().getStringExtra("INTENT_MSG_ID");

        initView();

        // A message id takes precedence over any type code. Codes 17, 34 and 51 select the notice,
        // vote and actor lists; any other value, including the default -1, sets no title and loads
        // nothing.
        if (msgId != null) {
            setTitle("消息接收列表");
            loadReadList();
        } else {
            int type = getIntent().getIntExtra("INTENT_TYPE", -1);
            if (type == 17) {
                setTitle("通知确认列表");
                loadNoticeList();
            } else if (type == 34) {
                setTitle("投票状态");
                loadVoteList();
            } else if (type == 51) {
                setTitle("话题参与状态");
                showActorList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMChatManager.getInstance().unregister(this);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onMessageReadStatus(ArrayList<Long> readIds, ArrayList<Long> unReadIds) {
        // The headings show the list sizes; for example, 3 read and 2 unread ids give counts of
        // (3) and (2).
        String header = "已读人数: (" + readIds.size() + ")";
        String section = "未读人数: (" + unReadIds.size() + ")";
        showReadStatus(readIds, unReadIds, header, section);
    }

    public static void startWithMessage(Context context, String msgId) {
        Intent intent = new Intent(context, AcceptMessageActivity.class);
        intent.putExtra("INTENT_MSG_ID", msgId);
        context.startActivity(intent);
    }

    /**
     * Type 34 with the voter ids under VOTE_PERSON; loadVoteList reads the same key names.
     */
    public static void startForVote(Context context, ArrayList<Integer> voterList) {
        Intent intent = new Intent(context, AcceptMessageActivity.class);
        intent.putExtra("INTENT_TYPE", 34);
        intent.putExtra("VOTE_PERSON", voterList);
        context.startActivity(intent);
    }

    /**
     * Either list may be null, because loadNoticeList substitutes an empty list for a missing one.
     */
    public static void startForNotice(Context context, ArrayList<Integer> unaccept, ArrayList<Integer> accept) {
        Intent intent = new Intent(context, AcceptMessageActivity.class);
        intent.putExtra("INTENT_TYPE", 17);
        intent.putIntegerArrayListExtra("NOTICE_UN_ACCEPT", unaccept);
        intent.putIntegerArrayListExtra("NOTICE_ACCEPT", accept);
        context.startActivity(intent);
    }


    /**
     * Widens both Integer lists to Long ids. Only the first list is resolved through UserHelper
     * here; the second list, its Long copy and both titles go to AcceptTeamUserListListener along
     * with this activity.
     */
    private void showUserListDialog(List<Integer> list1, List<Integer> list2, String header, String listTitle2) {
        List<Long> ids1 = new ArrayList<>();
        List<Long> ids2 = new ArrayList<>();

        if (list1 != null) {
            for (Integer id : list1) {
                ids1.add(id.longValue());
            }
        }

        if (list2 != null) {
            for (Integer id : list2) {
                ids2.add(id.longValue());
            }
        }

        UserHelper.getUserList2(ids1, new AcceptTeamUserListListener(this, header, list2, ids2, listTitle2));
    }

    public static void startForActors(Context context, ArrayList<Integer> actors) {
        Intent intent = new Intent(context, AcceptMessageActivity.class);
        intent.putExtra("INTENT_TYPE", 51);
        intent.putIntegerArrayListExtra("ACTOR_PERSON", actors);
        context.startActivity(intent);
    }

    /**
     * Fetches user data for the read ids only and hands the unread ids and both titles to
     * AcceptMessageUserListListener. A null read list returns without any request.
     */
    private void showReadStatus(List<Long> read, List<Long> unread, String readTitle, String unreadTitle) {
        if (read == null) {
            return;
        }

        UserHelper.getUserManager().getUserDataManager().getUserList(read,
            new AcceptMessageUserListListener(this, read, readTitle, unread, unreadTitle));
    }
}
