/*
 * Shows the mail providers listed in the assets file config/mailbox.json, and tapping one opens
 * MailLoginActivity with that entry's type number. While alive, the activity is registered with
 * MailLoginManager as a MailLoginView, and it finishes itself when its onSuccess callback runs.
 */
package com.dalrinor.mail2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.adapter.MailBoxListAdapter;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MailBoxListActivity extends BaseActionBarActivity implements MailLoginView, AdapterView.OnItemClickListener {

    private List<MailBoxListAdapter.BoxList> itemListData;//数据源
    private ListView mailBoxListView;
    private MailBoxListAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_box_list);
        initAction();
        initView();
        // initView must run before initData, because initData fills the list and refreshes the
        // adapter that initView creates.
        initData();
    }

    private void initAction() {
        actionMenuManager.setText("添加账号").setBackText("返回");
    }

    private void initView() {
        //item列表的初始化
        itemListData = new ArrayList<>();
        itemAdapter = new MailBoxListAdapter(itemListData,this);
        mailBoxListView = (ListView) findViewById(R.id.lv_box_list);
        mailBoxListView.setAdapter(itemAdapter);
        mailBoxListView.setOnItemClickListener(this);
        // This registration is undone by remove in onDestroy.
        MailLoginManager.getInstance().add(this);

    }

    private void initData() {
        String json = Utils.readAssetsFile("config/mailbox.json");
        Gson gson = new Gson();
        // Gson needs the TypeToken to know the element type, because the generic List type is
        // erased at runtime.
        List<MailBoxListAdapter.BoxList> list = gson.fromJson(json,new TypeToken<List<MailBoxListAdapter.BoxList>>(){}.getType());
        itemListData.addAll(list);
        itemAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFail(String errorMsg) {}

    @Override
    protected void onDestroy() {
        MailLoginManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MailBoxListAdapter.BoxList obj = (MailBoxListAdapter.BoxList) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, MailLoginActivity.class);
        // MailLoginActivity reads this number and maps it to a MailTypeEnum.
        intent.putExtra("type", obj.type);
        startActivity(intent);
    }
}
