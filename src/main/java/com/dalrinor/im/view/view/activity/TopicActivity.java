/*
 * Lets the user search a group's topics by typing and start a new topic from the typed text. Every
 * text change calls searchdata, which asks ChatDataManager.searchTopic with the text and the group
 * id. Replies arrive as EventBus events and are applied only if their tag message still equals the
 * current input, so older replies are dropped. The "create topic" row shows only for non-empty
 * input. The adapter's matcher callback can hide the row again through the Handler, and a
 * "create_or_replay_topic" event with code 0 closes the screen.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.response.stick.SearchTopicResponse;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.adapter.TopicAdapter;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implementing Handler.Callback routes messages from the handler built in onCreate to
 * handleMessage.
 */
public class TopicActivity extends BaseActionBarActivity implements Handler.Callback {

    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private SearchEditText etTopic;
    private TopicAdapter mTopicAdapter;
    private RelativeLayout createnewtoprl;
    private TextView tvnewtopicname;
    private DBBaseMember member;
    /**
     * Group id taken from the member extra; it stays null when no member is passed and is still
     * sent to the search.
     */
    private String gid;
    private boolean cansearch = true;
    /**
     * Used only to carry the matcher callback's hide request into handleMessage.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        member = (DBBaseMember) getIntent().getSerializableExtra("DBBaseMember");
        if (member != null) {
            gid = member.getId();
        }
        log.e("gId :" + gid);
        initView();
        // The first search uses empty text, so the list starts with whatever the server returns
        // for no filter.
        searchdata("");
        handler = new Handler(this);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("发起话题").setBack();
        createnewtoprl = (RelativeLayout) findViewById(R.id.rl_create_topic);
        tvnewtopicname = (TextView) findViewById(R.id.tv_create_topic);
        createnewtoprl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the untrimmed text, so input of only spaces passes and is sent as
                // the title.
                if (TextUtils.isEmpty(etTopic.getText().toString())) {
                    DataManager.toast("话题名不能为空");
                } else {
                    Intent intent = new Intent(TopicActivity.this, ConversationCreateActivity.class);
                    intent.putExtra("title", etTopic.getText().toString());
                    intent.putExtra("DBBaseMember", member);
                    startActivity(intent);
                }
            }
        });
        // Hidden until a search reply or error decides whether it should appear.
        createnewtoprl.setVisibility(View.GONE);
        etTopic = (SearchEditText) findViewById(R.id.editTopic);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        mTopicAdapter = new TopicAdapter(TopicActivity.this);
        listView.setAdapter(mTopicAdapter);
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke hides the row; it comes back only when the reply for the final
                // text arrives.
                createnewtoprl.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                createnewtoprl.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Label wraps the text in hashes, e.g. "travel" shows "#travel#".
                    tvnewtopicname.setText(String.format("#%s#", editable.toString()));
                    searchdata(editable.toString());
                } else {
                    searchdata("");
                    createnewtoprl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void searchdata(String title) {
        // Both connectivity checks must pass; otherwise only a toast is shown, no request goes out
        // and the list keeps its old rows.
        if (Utils.isNetworkConnected(this) && Utils.isNetworkAvailable(this)) {
            ChatDataManager.getinstance();
            ChatDataManager.searchTopic(title, gid);
        } else {
            DataManager.toast("请检查您的网络");
        }
    }


    /**
     * Returns the trimmed input, or a single space when the box is empty; e.g. "  abc " gives
     * "abc".
     */
    private String topicTitle() {
        String title = " ";
        if (!TextUtils.isEmpty(etTopic.getText())) {
            title = etTopic.getText().toString().trim();
        }
        log.e("title : " + title);
        return title;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 0 comes from matcherListener and hides the create row; the method returns false
        // for every message.
        switch (message.what) {
            case 0:
                createnewtoprl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "search_topic_sucess")
    public void setData(ServiceEvents<List<SearchTopicResponse.SearchTopicBean>> response) {
        if (response != null) {
            List<SearchTopicResponse.SearchTopicBean> topicList = new ArrayList<>();
            topicList.addAll(response.getContainer());
            String tagtitle = response.getTagmessage();
            log.w(" tagtitle ==> " + tagtitle);
            // Drops replies for older input: a reply tagged "ab" arriving after the user has typed
            // "abc" changes nothing.
            if (tagtitle.equals(etTopic.getText().toString())) {

                if (!TextUtils.isEmpty(etTopic.getText().toString())) {
                    tvnewtopicname.setText(String.format("#%s#", etTopic.getText().toString()));
                } else {
                    createnewtoprl.setVisibility(View.GONE);
                    tvnewtopicname.setText("#新话题#");
                }
                // With results, the row appears only for non-empty input, and the adapter gets the
                // list, the text and matcherListener, which may hide the row again.
                if (topicList.size() > 0) {

                    if (!TextUtils.isEmpty(etTopic.getText().toString())) {
                        createnewtoprl.setVisibility(View.VISIBLE);
                    }
                    mTopicAdapter.setData(topicList, member, etTopic.getText().toString(), matcherListener);
                } else {
                    // With no results and non-empty input, the row is shown and the adapter is
                    // given the empty list; with empty input the adapter is left as it was.
                    if (!TextUtils.isEmpty(etTopic.getText().toString())) {
                        createnewtoprl.setVisibility(View.VISIBLE);
                        mTopicAdapter.setData(topicList, member, etTopic.getText().toString(), matcherListener);
                    } else {
                        createnewtoprl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A null event shows the row without touching the label.
            createnewtoprl.setVisibility(View.VISIBLE);
        }
    }

    @Subscriber(tag = "search_topic_error")
    private void showError(Integer code) {
        createnewtoprl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(etTopic.getText().toString())) {
            tvnewtopicname.setText(String.format("#%s#", etTopic.getText().toString()));
        } else {
            createnewtoprl.setVisibility(View.GONE);
            tvnewtopicname.setText("#新话题#");
        }
        mTopicAdapter.setEmpty();
    }

    @Subscriber(tag = "create_or_replay_topic")
    private void sendsucess(Integer code) {
        // Only code 0 closes the screen; other codes are ignored.
        if (code == 0) {
            this.finish();
        }

    }

    /**
     * A true flag posts message 0 so the row is hidden in handleMessage; false leaves it
     * unchanged.
     */
    private TopicAdapter.MatcherListener matcherListener = new TopicAdapter.MatcherListener() {
        @Override
        public void isMatcher(boolean flag) {
            if (flag) {
                handler.sendEmptyMessage(0);
            }
        }
    };
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
