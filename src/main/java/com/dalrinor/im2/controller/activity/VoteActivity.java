package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.R;
import com.dalrinor.im2.controller.fragment.VoteFragment;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.interfaces.IMStick;

/**
 * The group's 投票 in two tabs (all, and the ones the user takes part in), with their counts.
 */
public class VoteActivity extends GroupStickListActivity implements IMStick.OnGetVotesListener {

    public static void start(Context context, String sessionId) {
        start(context, VoteActivity.class, sessionId);
    }

    public static void intentToVoteList(Context context, String sessionId) {
        start(context, sessionId);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_im2_vote;
    }

    @Override
    protected String screenTitle() {
        return "群内投票";
    }

    @Override
    protected String allTabTitle() {
        return "全部投票";
    }

    @Override
    protected Class<? extends Fragment> pageFragment() {
        return VoteFragment.class;
    }

    @Override
    protected void startCreate() {
        VoteCreateActivity.start(this, groupId, false);
    }

    @Override
    public void onGetVotes(TopStickListResponse response) {
        showCounts(response);
    }
}
