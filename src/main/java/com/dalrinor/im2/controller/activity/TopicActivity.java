/*
 * Topic-picker screen for one chat session. It lists topics returned by IMChatManager.searchTopic
 * and runs a new search as the user types in the search box. A create-topic row starts hidden. The
 * session id comes from the launching Intent and is sent with every search. The activity registers
 * on the event bus, so a conversation-created event finishes it.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.LogUtil2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.im2.controller.adapter.TopicAdapter;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择话题的界面
 *
 */
public class TopicActivity extends BasicBarScrollActivity {

    private ListView listView;
    SearchEditText searchEdit;
    String sessionId;

    TopicAdapter adapter;
    /**
     * This list is handed to the adapter in initView, so changes to it show up once the adapter is
     * notified.
     */
    List<TopicSearchResponse> topics = new ArrayList<>();

    /**
     * Set on the adapter in initView; TopicMatcherListener gets this activity.
     */
    private TopicAdapter.MatcherListener matcherListener = new TopicMatcherListener(this);

    TextView createTopicText;
    RelativeLayout createTopicLayout;

    private boolean initialized = true;

    private void initView() {
        setTitle("发起话题");
        this.createTopicLayout = (RelativeLayout) findViewById(R.id.rl_create_topic);
        this.createTopicText = (TextView) findViewById(R.id.tv_create_topic);
        this.createTopicLayout.setOnClickListener(new TopicCreateClickListener(this));
        this.createTopicLayout.setVisibility(View.GONE);
        this.searchEdit = (SearchEditText) findViewById(R.id.editTopic);
        this.listView = (ListView) findViewById(R.id.content_view);
        // Only when the launcher passed needScrollKey as true is the over-scroll layout aimed at
        // the list.
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            ((OverScrollLayout) findViewById(R.id.overScroll_layout)).setTargetView(this.listView);
        }
        this.adapter = new TopicAdapter(this, this.topics);
        this.adapter.setMatcherListener(this.matcherListener);
        this.listView.setAdapter(adapter);
        // Every text change goes through TopicTextWatcher2, which gets this activity.
        this.searchEdit.addTextChangedListener(new TopicTextWatcher2(this));
    }

    /**
     * 话题创建成功
     *
     * @param arg0
     */
    @Subscribe(tags = {@Tag("EVENT_ON_CONVERSATION_CREATE_SUCCESS")})
    public void onConversationCreated(Object arg0) {
        // Reached through the event-bus registration made in onCreate.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        LogUtil2.logError("gId :" + sessionId);
        sessionId = getIntent().getStringExtra("INTENT_SESSION_ID");
        // initView has to run before searchTopics, because the search uses the adapter that
        // initView creates; the first search is sent with an empty key.
        initView();
        searchTopics("");
        // This registration is matched by the unregister call in onDestroy.
        EventUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * 启动选择话题页面
     *  @param context
     * @param sessionId
     */
    public static void start(Context context,String sessionId,boolean needScrollKey) {
        Intent intent = new Intent(context,TopicActivity.class);
        intent.putExtra("INTENT_SESSION_ID",sessionId);
        intent.putExtra("needScrollKey",needScrollKey);
        context.startActivity(intent);
        // Turning off the transition animation needs an Activity, so when needScrollKey is true
        // the context must be an Activity or the cast throws ClassCastException.
        if(needScrollKey)
            ((Activity)context).overridePendingTransition(0, 0);
    }


    final void searchTopics(String key) {
        // The adapter gets the keyword before the request is sent, and results go to a
        // TopicSearchResultListener tied to this activity.
        this.adapter.setKeyword(key);
        IMChatManager.getInstance().searchTopic(key, this.sessionId, new TopicSearchResultListener(this));
    }
}
