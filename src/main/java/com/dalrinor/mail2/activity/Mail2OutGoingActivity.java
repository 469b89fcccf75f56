package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.adapter.MailListAdapter;
import com.dalrinor.mail2.kernel.controllers.MailOutGoingController;
import com.dalrinor.mail2.widget.LoadFrameLayout;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;

/**
 * 往来邮件: the mails exchanged with one address, 30 a page, from MailOutGoingController.
 */
public class Mail2OutGoingActivity extends BaseActionBarActivity implements
        AdapterView.OnItemClickListener,
        edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener {

    MailAddress mailAddress;
    ArrayList<DBMailInfo> mailList;
    MailListAdapter adapter;
    PullToRefreshSwipeMenuListView listView;
    LoadFrameLayout loadFrameLayout;

    public static void start(Context context, MailAddress mailAddress) {
        Intent starter = new Intent(context, Mail2OutGoingActivity.class);
        starter.putExtra(MailAddress.class.getName(), mailAddress);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_outgoing);
        mailAddress = (MailAddress) getIntent().getSerializableExtra(MailAddress.class.getName());
        if (mailAddress == null) {
            finish();
            return;
        }
        setActivityTitle("往来邮件");
        getActionMenuManager().setBackText("返回");

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.parent_framelayout);
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview);
        mailList = new ArrayList<>();
        adapter = new MailListAdapter(mailList, this);
        adapter.setMailController(MailOutGoingController.getInstance());
        adapter.setShowFolderName(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        MailOutGoingController.getInstance().setMailLoadCallback(new OutgoingSyncCallback(this));
        loadFrameLayout.showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        MailOutGoingController.getInstance().doRefresh(mailAddress.getAddress());
    }

    @Override
    public void onLoadMore() {
        MailOutGoingController.getInstance().doLoadMore(mailAddress.getAddress());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DBMailInfo item = (DBMailInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            MailOutGoingController.getInstance().gotoMailDetail(this, item, false, mailList, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MailOutGoingController.getInstance().setMailLoadCallback(null);
    }
}
