/*
 * Shows company broadcasts in one pager tab: tab 0 lists all broadcasts, and any other tab lists
 * only those this user sent. The tab index is read from the fragment arguments. The fragment loads
 * stored messages through IMChatManager callbacks into the notices list, which it shares with the
 * adapter. Pull-to-refresh uses the first listed message's timestamp as a cursor and prepends the
 * results. When tab 0 has nothing more stored, it asks the server for history, and the answer
 * returns later through onReceiveBroadcastHistory. The fragment is registered with EventBus and
 * IMChatManager from onCreateView until onDestroyView, and its listener callbacks patch entries in
 * notices before refreshing the adapter.
 */
package com.dalrinor.oa.broadcast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.im2.controller.fragment.IMBasicFragment;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.MsgRepEntity;
import com.dalrinor.im2.model.interfaces.IMBroadcast;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.oa.broadcast.activity.CompanyBroadCastDetailActivity;
import com.dalrinor.oa.broadcast.adapter.CompanyNoticeAdapter;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 公告 消息列表 （ 全部公告,我发的公告）
 */

public class BroadcastFragment extends IMBasicFragment implements AdapterView.OnItemClickListener, IMBroadcast.OnReceiveDataListener {

    /**
     * Tab index taken from the pager arguments; 0 means all broadcasts, any other value means ones
     * sent by this user.
     */
    private int mPosition;
    private View view;
    private PullableListView listView;
    /**
     * Backing list handed to the adapter by reference, so every change is made in place and
     * followed by notifyDataSetChanged.
     */
    private List<ChatMessage> notices = new ArrayList<>();
    private CompanyNoticeAdapter adapter;
    private PullToRefreshLayout ptrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_broadcast, container, false);
        // initView must run before initData because it sets mPosition, which initData reads.
        initView();
        initData(mPosition);
        // Registers for broadcast, history, receipt and reply callbacks; unregistered in
        // onDestroyView.
        IMChatManager.getInstance().register(this);
        return view;
    }

    private void initView() {

        mPosition = FragmentPagerItem.getPosition(getArguments());
        log.w(" position ==> " + mPosition);

        listView = (PullableListView) view.findViewById(R.id.lv_mytask);
        ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                refreshMore(mPosition);

            }

            // Load-more is switched off below, so any load-more gesture just ends at once.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                ptrl.loadmoreFinish(0);

            }
        });

        listView.setLoadMore(false);
        listView.setOnItemClickListener(this);

    }

    /**
     * Tab 0 shows a loading indicator while it fetches all stored broadcasts; other tabs fetch
     * only sent ones. Both pass 0L as the time argument, and both replace the list through
     * initAdapter.
     */
    private void initData(int page) {

        if (page == 0) {
            showLoading();
            //获取 本地数据
            IMChatManager.getInstance().getBoardCastAll(new DMListener<List<ChatMessage>>() {
                @Override
                public void onFinish(List<ChatMessage> chatMessages) {//刷新 进来数据
                    dismissLoading();
                    initAdapter(chatMessages);
                }
            }, 0L);
        } else {
            IMChatManager.getInstance().getBoardCastSend(new DMListener<List<ChatMessage>>() {
                @Override
                public void onFinish(List<ChatMessage> chatMessages) {
                    initAdapter(chatMessages);
                }
            }, 0L);

        }
    }

    /**
     * 刷新回来的数据添加 且刷新 本地
     */
    private void initRefreshData(List<ChatMessage> messageList) {
        // New messages go in front of the existing ones. Selecting index size−1 keeps the view
        // near where it was. For example, prepending 5 messages selects index 4, the last new row,
        // just above the old first row.
        notices.addAll(0, messageList);
        adapter.notifyDataSetChanged();
        ptrl.refreshFinish(0);
        listView.setSelection(messageList.size() - 1);//设置 选择刷新回来 消息截取点
    }

    /**
     * 下拉刷新数据   先判断来源  再 判断 有没有数据  再判断 是否有 历史数据
     */
    private void refreshMore(int page) {

        // A refresh on tab 0 first asks local storage. Only an empty answer triggers a history
        // request to the server, and the spinner then stays until onReceiveBroadcastHistory ends
        // it.
        if (page == 0) {//最新公告
            if (notices.isEmpty()) {//没有数据
                IMChatManager.getInstance().getBoardCastAll(new DMListener<List<ChatMessage>>() {
                    @Override
                    public void onFinish(List<ChatMessage> messageList) {
                        if (messageList.isEmpty()) { //数据库没有数据 请求历史广播
                            log.w("拉取历史广播了");
                            IMChatManager.getInstance().sendBoardCastHistoryPack(notices.isEmpty() ? 0L : notices.get(0).getTimestamp());
                        } else { //设置新数据
                            initRefreshData(messageList);
                        }
                    }
                }, 0L);
            } else {
                // Passes the first listed message's timestamp so storage returns messages relative
                // to what is already shown.
                IMChatManager.getInstance().getBoardCastAll(new DMListener<List<ChatMessage>>() {
                    @Override
                    public void onFinish(List<ChatMessage> chatMessages) {
                        if (chatMessages.isEmpty()) {//  数据库没有数据 请求历史广播
                            log.w("拉取历史广播了");
                            IMChatManager.getInstance().sendBoardCastHistoryPack(notices.get(0).getTimestamp());
                        } else { //设置新数据
                            initRefreshData(chatMessages);
                        }
                    }
                }, notices.get(0).getTimestamp());
            }
        } else {
            // Sent broadcasts are read only from local storage, using 0L when the list is empty
            // and the first message's timestamp otherwise.
            if (notices.isEmpty()) {
                loadSendData(0L);
            } else {
                loadSendData(notices.get(0).getTimestamp());
            }
        }
    }

    private void loadSendData(long time) {
        //我发送的公告 无历史 只有本地 获取
        IMChatManager.getInstance().getBoardCastSend(new DMListener<List<ChatMessage>>() {
            @Override
            public void onFinish(List<ChatMessage> chatMessages) {
                // An empty result only stops the spinner; nothing is added.
                if (chatMessages.isEmpty()) {
                    ptrl.refreshFinish(0);
                } else {
                    initRefreshData(chatMessages);
                }
            }
        }, time);
    }

    /**
     * Clears and refills the same notices list, then builds a new adapter over it and scrolls to
     * the last row.
     */
    private void initAdapter(List<ChatMessage> chatMessages) {
        notices.clear();
        notices.addAll(chatMessages);
        adapter = new CompanyNoticeAdapter(getActivity(), notices);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setSelection(chatMessages.size() - 1);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        IMChatManager.getInstance().unregister(this);
    }


    /**
     * 点击item 事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //跳转详情
        Intent intent = new Intent(getActivity(), CompanyBroadCastDetailActivity.class);
        // position indexes notices directly, which matches the adapter's order because both use
        // the same list.
        intent.putExtra("MSG_ID", notices.get(position).getMsgId());
        startActivityForResult(intent, 0);
    }

    /**
     * 点开详情界面才进行设置已读未读 已经确定已读
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 that carry data are handled; the detail screen is
        // expected to return the MSG_ID it opened.
        if (data == null || requestCode != 0) {
            return;
        }

        String msgId = data.getStringExtra("MSG_ID");
        // Marks only the first message with that id as read (state 1), then redraws so its row
        // updates.
        for (ChatMessage message : notices) {
            if (message.getMsgId().equals(msgId)) {
                message.setReadState(1);
                break;
            }
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * 历史广播回调
     */
    @Override
    public void onReceiveBroadcastHistory(ArrayList<ChatMessage> chatMessageList) {
        log.w(" 历史广播  ===>  " + chatMessageList);
        // History answers matter only on tab 0. An empty answer ends the refresh and shows a "no
        // more" toast; otherwise the messages are prepended.
        if (mPosition == 0) {
            if (chatMessageList.isEmpty()) {
                ptrl.refreshFinish(0);
                ToastUtil.showShort(getActivity(), "没有更多了~");
            } else {
                initRefreshData(chatMessageList);
            }
        }
    }


    /**
     * 新广播信息
     */
    @Override
    public void onReceiveNewBroadcast(ChatMessage chatMessage) {
        //公告添加
        if (this.mPosition == 0) {
            // New broadcasts are appended at the end, and the list scrolls to the new last row.
            notices.add(chatMessage);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);//设置 选择刷新回来 消息截取点

        } else {
            //还要判断发送者是我
            if (chatMessage.getFrom().equals(IMUserUtils.getUser().getId())) {
                notices.add(chatMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);//设置 选择刷新回来 消息截取点
            }
        }
    }

    /**
     * 广播回执：更新该广播的已读人数
     */
    @Override
    public void onReceiptWithBroadcast(String messageUuid, Integer receivedCount) {
        // Every entry with a matching id gets the new count, not just the first.
        for (ChatMessage temp : notices) {
            if (temp.getMsgId().equals(messageUuid)) {
                temp.setReceiptNum(receivedCount);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRepBroadcastInfo(MsgRepEntity repEntity) {
        // Each entry whose id equals the reply's old id takes the new id, expected receiver count
        // and timestamp from the reply, and its send status is set to 2.
        for (ChatMessage temp : notices) {
            if (temp.getMsgId().equals(repEntity.getOldMsgId())) {
                temp.setMsgId(repEntity.getMsgId());
                temp.setShouldRecvNum(repEntity.getShouldRecvNum());
                temp.setTimestamp(repEntity.getTimestamp());
                temp.setSendStatus(2);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
