/*
 * Shows who received, read, confirmed or took part in something, picking one of four modes from
 * the integer "TYPE" intent extra and filling up to two member grids. Three modes work straight
 * from id lists carried in the intent and resolve them to members through DBMemberModel. The
 * default mode asks the IMMessageReceiverList singleton for a message's receiver states, then
 * waits for the onReadResult, onUnReadResult or msgPackTimeOut callbacks. The loading dialog in
 * plugin exists only in that default mode, so the callbacks null-check it before dismissing, and
 * onDestroy detaches the listener from the singleton.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im.adapter.AcceptMessageAdapter;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.IMMessageReceiverList;
import com.dalrinor.im.model.MsgReceiverResultListener;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.CustomGridView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息阅读者列表
 */
public class AcceptMessageActivity extends BaseActionBarActivity implements MsgReceiverResultListener {

    /**
     * Only initMessageAcceptData creates this, so it stays null in the other three modes; the null
     * checks in the callbacks and in onDestroy rely on that.
     */
    private NativePlugin plugin = null;
    /**
     * Set only in the default mode, where onReadResult compares against its expected receiver
     * count.
     */
    private DBMessage message;
    private TextView tvRemind;
    /**
     * Tapping the remind text only writes a log line.
     */
    private View.OnClickListener remindListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            log.e("抖一抖      : ");
        }
    };
    private CustomGridView unReadRv;
    private CustomGridView readRv;
    private TextView tvReadCount, tvUnReadCount;
    private TextView tvReadTitle, tvUnReadTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_acceptmessage);
        // Views are bound before any init method runs, because every init method writes into these
        // fields.
        findView();
        // A missing extra yields -1, which falls to the default message-receiver mode along with
        // any other unmatched value.
        int type = getIntent().getIntExtra("TYPE", -1);
        if (type == 17) {
            getActionMenuManager().setText("通知确认列表").setBack();
            initNoticeAcceptData();
        } else if (type == 34) {
            getActionMenuManager().setText("投票状态").setBack();
            initVotePersonData();
        } else if (type == 51) {
            getActionMenuManager().setText("话题参与状态").setBack();
            initConversationData();
        } else {
            getActionMenuManager().setText("消息接收列表").setBack();
            initMessageAcceptData();
        }
    }
    // 消息已读未读
    private void initMessageAcceptData() {
        plugin = new NativePlugin(this);
        // The message sits inside a nested bundle under "DBMESSAGE"; when it is null, no dialog is
        // shown and nothing is requested.
        message = (DBMessage) getIntent().getBundleExtra("BUNDLE").get("DBMESSAGE");
        if (message != null) {
            plugin.showDialog(this, "");

            // The listener is registered before the request goes out, so the reply reaches this
            // activity.
            IMMessageReceiverList.getInstance().setResultListener(this);
            // Results come back later through the MsgReceiverResultListener callbacks, requested
            // by the message's uuid.
            IMMessageReceiverList.getInstance().reqMsgReceiverStatesList(message.getUuid());
        }
    }
    // 话题参与人员列表
    @SuppressLint("DefaultLocale")
    private void initConversationData() {
        ArrayList<String> actors = getIntent().getStringArrayListExtra("ACTOR_PERSON");
        if (actors != null) {
            tvReadTitle.setText("话题参与人员: ");
            // The count is the raw id count and can exceed the members shown, because fromIdList
            // drops unknown ids; for example, 5 ids with 4 stored members shows "(5)" above 4
            // cells.
            tvReadCount.setText(String.format("(%d)", actors.size()));
            // Only one grid is used in this mode, so the unread header and count are hidden.
            tvUnReadTitle.setVisibility(View.GONE);
            tvUnReadCount.setVisibility(View.GONE);
            showAdapter(readRv, fromIdList(actors), false);
        }
    }

    @SuppressLint("DefaultLocale")
    private void initVotePersonData() {
        ArrayList<Integer> voteMen = getIntent().getIntegerArrayListExtra("VOTE_PERSON");
        if (voteMen != null) {
            tvReadTitle.setText("已投票人员: ");
            tvReadCount.setText(String.format("(%d)", voteMen.size()));
            tvUnReadTitle.setVisibility(View.GONE);
            tvUnReadCount.setVisibility(View.GONE);
            // An empty vote list still shows "(0)" but never sets an adapter on the grid.
            if (!voteMen.isEmpty()) {
                // Vote ids arrive as integers and are turned into strings, for example 42 becomes
                // "42", because fromIdList looks members up by string id.
                ArrayList<String> ids = new ArrayList<>();
                for (Integer id : voteMen) {
                    ids.add(String.valueOf(id));
                }
                showAdapter(readRv, fromIdList(ids), false);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void initNoticeAcceptData() {
        ArrayList<String> unConfirmedList = getIntent().getStringArrayListExtra("NOTICE_UN_ACCEPT");
        ArrayList<String> confirmedList = getIntent().getStringArrayListExtra("NOTICE_ACCEPT");

        // The titles are always set, but each count and grid is filled only when its list is
        // non-null and non-empty, so an absent list leaves the layout's default count text.
        tvReadTitle.setText("通知确认人数:");
        tvUnReadTitle.setText("通知未确认人数:");
        if (unConfirmedList != null && !unConfirmedList.isEmpty()) {
            showAdapter(unReadRv, fromIdList(unConfirmedList), false);
            tvUnReadCount.setText(String.format("(%d)", unConfirmedList.size()));
        }
        if (confirmedList != null && !confirmedList.isEmpty()) {
            showAdapter(readRv, fromIdList(confirmedList), false);
            tvReadCount.setText(String.format("(%d)", confirmedList.size()));
        }

    }

    private void findView() {
        tvReadCount = (TextView) findViewById(R.id.tvHasReadCount);
        tvUnReadCount = (TextView) findViewById(R.id.tvUnreadCount);
        tvReadTitle = (TextView) findViewById(R.id.isReadtv);
        tvUnReadTitle = (TextView) findViewById(R.id.unReadtv);
        tvRemind = (TextView) findViewById(R.id.tvMsgRemind);
        readRv = (CustomGridView) findViewById(R.id.gv_read);
        unReadRv = (CustomGridView) findViewById(R.id.gv_unread);
        tvRemind.setOnClickListener(remindListener);
    }

    /**
     * Resolves each id to a stored member in input order and skips ids with no record; an empty
     * list gives an empty result, and callers only pass non-null lists.
     */
    private ArrayList<DBMember> fromIdList(ArrayList<String> ids) {
        ArrayList<DBMember> members = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids) {
                DBMember member = DBMemberModel.getInstance().getInfo(id);
                if (member != null) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    private void updateView() {

    }

    /**
     * Each call builds a new adapter that replaces whatever the grid showed; the boolean goes
     * straight to AcceptMessageAdapter.
     */
    private void showAdapter(CustomGridView view, List<DBMember> members, boolean bool) {
        AcceptMessageAdapter adapter = new AcceptMessageAdapter(this, members, bool);
        view.setAdapter(adapter);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onReadResult(List<DBMember> result) {
        log.e(" 已读列表 ＝＝> " + result);
        // When the read count equals the expected receiver count, the remind text and unread grid
        // are hidden and the adapter gets true; for example, 8 of 8 hides them while 7 of 8 keeps
        // them.
        if (result.size() == message.getShouldRecvNum()) {
            tvRemind.setVisibility(View.GONE);
            unReadRv.setVisibility(View.GONE);
            showAdapter(readRv, result, true);
        } else {
            showAdapter(readRv, result, false);
        }
        tvReadCount.setText(String.format("(%d)", result.size()));
        // Whichever result callback arrives first closes the dialog, and the checks let the later
        // one pass without error.
        if (plugin != null) {
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onUnReadResult(List<DBMember> result) {
        log.e(" 未读列表 ＝＝> " + result);
        // Unlike onReadResult, this path never hides any view.
        tvUnReadCount.setText(String.format("(%d)", result.size()));
        showAdapter(unReadRv, result, false);
        if (plugin != null) {
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
        }
    }

    @Override
    public void msgPackTimeOut() {
        // On timeout only the dialog closes, and the grids keep whatever they already show.
        if (plugin != null) {
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            // The listener is cleared only when plugin is set, which is only in the default mode
            // where it was registered, so the singleton stops calling back into a destroyed
            // activity.
            IMMessageReceiverList.getInstance().setResultListener(null);
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
            plugin = null;
        }
    }
}
