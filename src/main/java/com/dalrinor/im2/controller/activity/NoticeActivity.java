package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.R;
import com.dalrinor.im2.controller.fragment.NoticeFragment;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.interfaces.IMStick;

/**
 * The group's 通知 in two tabs (all, and the ones the user takes part in), with their counts.
 */
public class NoticeActivity extends GroupStickListActivity implements IMStick.OnGetNoticeListListener {

    public static void start(Context context, String sessionId) {
        start(context, NoticeActivity.class, sessionId);
    }

    public static void intentToNoticeList(Context context, String sessionId) {
        start(context, sessionId);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected String screenTitle() {
        return "群内通知";
    }

    @Override
    protected String allTabTitle() {
        return "全部通知";
    }

    @Override
    protected Class<? extends Fragment> pageFragment() {
        return NoticeFragment.class;
    }

    @Override
    protected void startCreate() {
        NoticeCreateActivity.start(this, groupId, false);
    }

    @Override
    public void onGetNotices(TopStickListResponse response) {
        showCounts(response);
    }
}
