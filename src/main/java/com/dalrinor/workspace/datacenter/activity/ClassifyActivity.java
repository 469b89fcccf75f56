/*
 * Shows a list passed in the intent in a ListView. The "title" extra goes to a title bar, and the
 * "class_name" extra is loaded as a Class that AboutAdapter2 receives along with the list.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.workspace.hub.adapter.AboutAdapter2;

import java.util.List;

/**
 * 用 ListView 展示数据
 */
public class ClassifyActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crmclassify);
        TitleBar titleBar = new TitleBar();
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setMessageCount("返回");
        // The "list" extra is a raw serialized List, so its element type is whatever the caller
        // put in.
        List list = (List) getIntent().getSerializableExtra("list");
        ListView listView = (ListView) findViewById(R.id.lv_data);
        try {
            // The class name is resolved by reflection. If no such class exists, the exception is
            // only printed and the ListView gets no adapter, so it stays empty.
            AboutAdapter2 aboutAdapter = new AboutAdapter2(this, list, Class.forName(getIntent().getStringExtra("class_name")));
            listView.setAdapter(aboutAdapter);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
