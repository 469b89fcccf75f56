/*
 * Screen listing the secretary message totals, with a custom back button that shows the total
 * badge count. onCreate registers with the secretary and badge managers, builds the list around
 * the messages list, and requests the notify list. A secretary or to-do refresh repeats that
 * request, and badge updates rewrite the back label. onDestroy unregisters from both managers.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.SecretaryBoxAdapter;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;
import com.dalrinor.im2.model.interfaces.IMSession;
import com.dalrinor.im2.model.socket.IMSecretaryManager;
import com.dalrinor.im2.utils.badge.IMBadgeManager;
import com.dalrinor.im2.utils.badge.IMBadge;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SecretaryBoxActivity extends BasicBarActivity implements IMBadge.OnBadgeChangeListener, IMSession.OnSecretaryOrTodoRefreshListener {

    TextView countView;
    SecretaryBoxAdapter adapter;
    List<DBMessageTotal> messages = new ArrayList();

    private void initBackButton() {
        View backView = View.inflate(this, R.layout.view_bar_custom_back, null);
        this.countView = (TextView) backView.findViewById(R.id.toolbar_msg_count);
        backView.setOnClickListener(new SecretaryBoxCloseListener(this));
        this.setupBackCustomView(backView);
        // Asks for the total badge right away, through a callback tied to this activity, so the
        // label does not wait for the next badge change.
        IMBadgeManager.getInstance().requestTotalBadge(new SecretaryBoxCallback(this));
    }

    private void initData() {
        IMSecretaryManager.getInstance().getNotifyList(new SecretaryMessageListener(this));
    }

    private void initView() {
        this.setTitle("小秘书");
        this.initBackButton();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.rv_secertary_box);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        this.adapter = new SecretaryBoxAdapter(this, this.messages);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_secretary_box);
        // Registration happens before initView and initData, so notifications can reach this
        // activity as soon as the first load starts.
        IMSecretaryManager.getInstance().register(this);
        IMBadgeManager.getInstance().register(this);
        this.initView();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMSecretaryManager.getInstance().unregister(this);
        IMBadgeManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSecretaryOrTodoRefresh(NotifyAgency agency) {
        this.initData();
    }

    @SuppressLint({"SetTextI18n"})
    final void updateBadgeText(TextView textView, Integer count) {
        if (count != null && count > 0) {
            if (count > 99) {
                textView.setText("返回(99+)");
            } else {
                textView.setText("返回(" + count + ")");
            }
        } else {
            textView.setText("返回");
        }

    }

    @Override
    public void updateTotalBadge(Integer count, Integer otherCount) {
        // Only the total count is shown; otherCount is ignored.
        this.updateBadgeText(this.countView, count);
    }
}
