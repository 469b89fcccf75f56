/*
 * Shows card leave messages in a list with an empty-state view, in one of two modes set by the
 * read_type intent extra. The value -1 shows all messages, and any other value shows only unread
 * ones. In all-messages mode, the right bar item opens the unread view. In unread mode, it shows
 * loading and marks every message read. History and incremental data are requested at creation,
 * and each secretary data change reloads history while the activity is registered with
 * CardChatManager.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.controller.adapter.CardLeaveMessageAdapter;
import com.dalrinor.workspace.card.model.bean.CardLeaveMessage;
import com.dalrinor.workspace.card.model.manager.CardChatManager;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class CardLeaveMessageActivity extends BasicBarActivity implements IMSecretary.SecretaryDataChangeListener {
    RecyclerView rvContent;
    PullLayoutView pullLayoutView;

    List<CardLeaveMessage> messages = new ArrayList<>();
    private CardLeaveMessageAdapter adapter;
    EmptyWrapper emptyWrapper;

    /**
     * -1 means all messages and is also the value when the extra is absent. It is passed unchanged
     * to both CardChatManager requests.
     */
    private int readType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_leave_message);
        ButterKnife.bind(this);

        readType = getIntent().getIntExtra("read_type", -1);

        setTitle(readType == -1 ? "名片留言" : "只看未读");
        if (readType == -1)
        {
            addRightItemText("只看未读", new CardLeaveMessageClickListener(this));
        }else
        {
            addRightItemText("全标已读", v -> {
                showLoading();
                CardChatManager.getInstance().setAllMessageRead(new CardLeaveMessageCallback(this));
            });
        }
        adapter = new CardLeaveMessageAdapter(this, messages);
        // The wrapper, not the inner adapter, goes on the RecyclerView, so the empty layout shows
        // when there are no messages.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_leave_message);
        adapter.setOnItemClickListener(new CardLeaveMessageItemListener(this));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(emptyWrapper);

        loadHistory();
        loadIncrementData();

        CardChatManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CardChatManager.getInstance().unregister(this);
    }

    @Override
    public void onSecretaryDataChange(String sServiceId) {
        loadHistory();
    }

    private void loadHistory()
    {
        // Requests history from offset 0 each time and reports it through CardMessageLoadCallback.
        CardChatManager.getInstance().getSecretaryHistoryIncrementData(readType, 0L, new CardMessageLoadCallback(this));
    }

    private void loadIncrementData()
    {
        // No callback is passed, so nothing in this activity handles the result of this request
        // directly.
        CardChatManager.getInstance().getSecretaryIncrementData(readType, false, null);
    }
}
