package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.R;
import com.dalrinor.im2.controller.fragment.ConversationFragment;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.interfaces.IMStick;

/**
 * The group's 话题 in two tabs (all, and the ones the user takes part in), with their counts.
 */
public class ConversationActivity extends GroupStickListActivity implements IMStick.OnGetTopicListListener {

    public static void start(Context context, String sessionId) {
        start(context, ConversationActivity.class, sessionId);
    }

    public static void intentToTopicList(Context context, String sessionId) {
        start(context, sessionId);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_im2_topic;
    }

    @Override
    protected String screenTitle() {
        return "话题置顶";
    }

    @Override
    protected String allTabTitle() {
        return "全部话题";
    }

    @Override
    protected Class<? extends Fragment> pageFragment() {
        return ConversationFragment.class;
    }

    @Override
    protected void startCreate() {
        TopicActivity.start(this, groupId, false);
    }

    @Override
    public void onGetTopics(TopStickListResponse response) {
        showCounts(response);
    }
}
