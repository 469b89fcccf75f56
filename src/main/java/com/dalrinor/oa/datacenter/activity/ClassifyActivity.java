/*
 * Shows a titled list screen. The action bar text comes from the "title" extra, and the list view
 * is backed by AboutAdapter2, which is built from the "list" extra's maps and a Class resolved by
 * name at runtime.
 */
package com.dalrinor.oa.datacenter.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.workspace.hub.adapter.AboutAdapter2;

import java.util.List;
import java.util.Map;

/**
 * Lists the entries from the "list" extra. The "class_name" extra must be a fully qualified class
 * name, which is handed to AboutAdapter2.
 */
public class ClassifyActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crmclassify);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager
                .setText(getIntent().getStringExtra("title"))
                .setBackText("返回");
        // The cast is unchecked, so the "list" extra must hold maps of String to String.
        List<Map<String, String>> list = (List<Map<String, String>>) getIntent().getSerializableExtra("list");
        ListView lv_data = (ListView) findViewById(R.id.lv_data);
        try {
            // Class.forName runs before the adapter is created, so an unknown name skips
            // setAdapter, prints the stack trace and leaves the list empty.
            lv_data.setAdapter(new AboutAdapter2(ClassifyActivity.this, list, Class.forName(getIntent().getStringExtra("class_name"))));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
