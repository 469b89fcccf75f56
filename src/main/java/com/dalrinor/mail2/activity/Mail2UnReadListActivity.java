package com.dalrinor.mail2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.edit.FolderManager;
import com.dalrinor.mail2.adapter.MailListAdapter;
import com.dalrinor.mail2.kernel.callback.eventbus.MailFlagEventBus;
import com.dalrinor.mail2.kernel.controllers.MailUnReadController;
import com.dalrinor.mail2.widget.LoadFrameLayout;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 未读邮件: the unread mails of the current folder, loaded at once by MailUnReadController; the
 * right button marks them all read.
 */
public class Mail2UnReadListActivity extends BaseActionBarActivity implements
        AdapterView.OnItemClickListener,
        edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener {

    ArrayList<DBMailInfo> mailList;
    MailListAdapter adapter;
    PullToRefreshSwipeMenuListView listView;
    LoadFrameLayout loadFrameLayout;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, Mail2UnReadListActivity.class));
    }

    public static void doStartActivity(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_unread_list);
        EventBus.getDefault().register(this);
        getActionMenuManager().setBackText("返回");
        setRightText("全部已读", v -> MailUnReadController.getInstance().doMarkAllMailToRead());
        updateUnreadCount(0);

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.parent_framelayout);
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview);
        mailList = new ArrayList<>();
        adapter = new MailListAdapter(mailList, this);
        adapter.setMailController(MailUnReadController.getInstance());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        MailUnReadController.getInstance().setMailLoadCallback(new UnReadSyncCallback(this));
        loadFrameLayout.showLoading();
        onRefresh();
    }

    void updateUnreadCount(int count) {
        setActivityTitle(count > 0 ? "未读邮件(" + count + ")" : "未读邮件");
    }

    @Override
    public void onRefresh() {
        MailUnReadController.getInstance().doGetUnreadMailList(FolderManager.getInstance().getFolderSwitcher());
    }

    /** The unread list comes whole, so there is nothing more to load. */
    @Override
    public void onLoadMore() {
        listView.a(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DBMailInfo item = (DBMailInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            MailUnReadController.getInstance().gotoMailDetailOrSessionList(this, item, false, mailList);
        }
    }

    /** Marked read, here or elsewhere: the list is loaded again. */
    @Subscriber(mode = ThreadMode.MAIN, tag = MailFlagEventBus.Notice_MailRead_All)
    public void noticeMailReadAll(Object data) {
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MailUnReadController.getInstance().setMailLoadCallback(null);
    }
}
