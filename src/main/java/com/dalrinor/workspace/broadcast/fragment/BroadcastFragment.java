/*
 * Shows the company broadcast list. It loads pages from IMChatManager, prepends each page on
 * pull-to-refresh, appends live broadcasts, updates a sent message when the server confirms it,
 * and copies text on long press. messages is the one list shared with the adapter, so each change
 * is followed by notifyDataSetChanged. A load runs fetchBroadcasts, then BroadcastHistoryListener,
 * then onBroadcastsLoaded, then showMessages. When the local load is empty, a server request is
 * sent and its reply arrives in onReceiveBroadcastHistory. Listeners registered in onCreateView
 * are removed in onDestroyView.
 */
package com.dalrinor.workspace.broadcast.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.fragment.IMBasicFragment;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.MsgRepEntity;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.interfaces.IMBroadcast;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.broadcast.adapter.BroadcastAdapter;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLog;
import org.simple.eventbus.EventBus;

public class BroadcastFragment extends IMBasicFragment
        implements
            AdapterView.OnItemLongClickListener, IMBroadcast.OnReceiveDataListener
{
    /**
     * Passed to BroadcastAdapter by reference. The timestamp of the message at index 0 is the
     * paging cursor.
     */
    private List<ChatMessage>      messages = new ArrayList<ChatMessage>();

    private EmptyView              emptyView;

    private ListView               listView;


    private BroadcastAdapter       adapter;

    private View                   rootView;

    /**
     * Package-visible so RefreshDoneListener can end the refresh animation.
     */
    OverScrollLayout               overScrollLayout;

    private void initView()
    {
        listView = (ListView) rootView.findViewById(R.id.listView);
        emptyView = (EmptyView) rootView
                .findViewById(R.id.empty_view_board_cast);

        overScrollLayout = (OverScrollLayout) rootView
                .findViewById(R.id.overscroll_layout);
        overScrollLayout.setHeaderView(new ClassicsHeader(overScrollLayout));
        overScrollLayout.setOnRefreshListener(new RefreshListener(this));

        emptyView.addExtraView(overScrollLayout);

        AdapterView.OnItemLongClickListener longClickListener = this;
        listView.setOnItemLongClickListener(longClickListener);

        // The adapter must exist before any load, because showMessages and the IM callbacks call
        // notifyDataSetChanged on it.
        adapter = new BroadcastAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. The first message whose id equals MSG_ID gets read state
        // 1. If none matches, the list is still redrawn unchanged.
        if (data != null && requestCode == 0)
        {
            String msgId = data.getStringExtra("MSG_ID");
            for (ChatMessage m : messages)
            {
                if (m.getMsgId().equals(msgId))
                {
                    m.setReadState(1);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_broadcast, container,
                false);


        // initView must run before fetchBroadcasts, because the load callbacks use adapter,
        // listView and emptyView.
        initView();
        // A null listener means the first load has no refresh animation to finish.
        fetchBroadcasts(null);
        // Paired with unregister in onDestroyView, which stops the manager from calling into a
        // destroyed view.
        IMChatManager.getInstance().register(this);

        return rootView;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        IMChatManager.getInstance().unregister(this);
    }

    /**
     * 长按复制文本内容
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        ChatMessage message = messages.get(position);
        // Only type 5 messages are copied, and the cast expects type 5 to carry DBTextContent.
        // Returning true consumes the long press on every row, whether or not anything was copied.
        if (message.getType() == 5)
        {
            DBTextContent content = (DBTextContent) message.getBasicContent();
            if (content != null)
            {
                ClipboardManager cmb = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.getText());
                ToastUtils.showToast("复制成功！");
            }
        }

        return true;
    }


    @Override
    public void onReceiveBroadcastHistory(ArrayList<ChatMessage> messages)
    {
        // An empty server page while rows are already shown means there is no older history, so
        // only a toast appears. An empty page with an empty list still goes to showMessages, so
        // the empty view is shown. The spinner is finished in both cases.
        if (messages.isEmpty()
                && this.messages != null
                && this.messages.size() > 0)
        {
            ToastUtils.showToast("没有更多了~");
        }
        else
        {
            showMessages(messages);
        }

        overScrollLayout.finishRefresh();
    }


    @Override
    public void onReceiveNewBroadcast(ChatMessage message)
    {
        emptyView.hide();
        AppLog.e(" notices      ==> " + messages);
        AppLog.e(" notices size ==> " + messages.size());
        // Live broadcasts go at the end and the list scrolls to them. For example, with 4 existing
        // rows the new row's index 4 is selected.
        messages.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onReceiptWithBroadcast(String messageId, Integer num)
    {

    }


    @Override
    public void onRepBroadcastInfo(MsgRepEntity entity)
    {
        AppLog.e("boardcast ");

        // Matches on the id the message had before the server confirmed it. It then takes the
        // server id, expected receiver count and server timestamp, and sets send status 2. Every
        // match is updated, since the loop does not break.
        for (ChatMessage message : messages)
        {
            if (message.getMsgId().equals(entity.getOldMsgId()))
            {
                message.setMsgId(entity.getMsgId());
                message.setShouldRecvNum(entity.getShouldRecvNum());
                message.setTimestamp(entity.getTimestamp());
                message.setSendStatus(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void showMessages(List<ChatMessage> messages)
    {
        // New pages go before the existing rows. The selection uses the page's size, not the
        // total. For example, 20 existing rows plus a page of 10 selects index 9, the last
        // inserted row, which keeps the earlier rows just below.
        this.messages.addAll(0, messages);
        adapter.notifyDataSetChanged();
        if (this.messages.size() > 0)
        {
            listView.setSelection(messages.size() - 1);
            emptyView.hide();
        }
        else
        {
            // Shown only when the whole list is still empty after the merge. The text starts with
            // the company's organization title.
            emptyView.showMessage(UserManager.getInstance()
                            .getCompanyOrganizationTitle() + "暂无广播",
                    R.drawable.companytranslation);
        }
    }

    // 以当前最早一条消息的时间戳加载广播
    void fetchBroadcasts(DMListener listener)
    {
        // The cursor is 0 when nothing is loaded yet. Otherwise it is the head message's
        // timestamp, unboxed from the stored value.
        long ts = this.messages.isEmpty()
                ? 0
                : this.messages.get(0).getTimestamp();
        IMChatManager.getInstance().getBoardCastAll(new BroadcastHistoryListener(this, listener), ts);
    }


    public void onBroadcastsLoaded(DMListener callback, List messages)
    {
        // An empty local result triggers a server history request from the same cursor, and the
        // reply arrives later via onReceiveBroadcastHistory. showMessages still runs now, so the
        // empty view appears when nothing has loaded.
        if (messages.isEmpty())
        {
            // 没有更多消息时，向服务端请求历史广播
            long endTimestamp = this.messages.isEmpty() ? 0
                    : this.messages.get(0).getTimestamp();
            IMChatManager.getInstance()
                    .sendBoardCastHistoryPack(endTimestamp);
        }

        showMessages(messages);
        // A refresh passes a callback here, which receives the page and ends the animation.
        if (callback != null)
            callback.onFinish(messages);
    }

}
