/*
 * Shows a menu list for one chat: setMemberId builds a ChatViewMenuAdapter for that member and
 * binds it to the list, so it must be called after onCreateView has found the list. The fragment
 * is on the event bus while its view exists, and of its collection-event subscribers only the
 * count one does anything, logging the total.
 */
package com.dalrinor.im.view.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.im.adapter.ChatViewMenuAdapter;
import com.dalrinor.im.bean.CollectTotal;
import com.dalrinor.im.events.ServiceEvents;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatViewMenuFragment extends Fragment {
    private ListView lvMenu;
    private String memberId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_chatview_menu, container, false);
        lvMenu = (ListView) view.findViewById(R.id.lv_chat_menu);
        return view;
    }

    /**
     * Each call creates a new adapter in place of the old one, passing the list so the adapter can
     * use it too.
     */
    public void setMemberId(String _memberId) {
        memberId = _memberId;
        ChatViewMenuAdapter adapter = new ChatViewMenuAdapter(getActivity(), lvMenu,memberId);
        lvMenu.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 收藏数量返回成功
    @Subscriber(tag = "message.collection.count")
    public void secureCount(CollectTotal _total) {
        log.e("CollectTotal  :" + _total);
    }

    // 收藏删除请求完成
    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result) {

    }

    // 收藏添加请求完成
    @Subscriber(tag = "message.collection.add")
    public void msgCollectCountUpdate(ServiceEvents events) {

    }
}
