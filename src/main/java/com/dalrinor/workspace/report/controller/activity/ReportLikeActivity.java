/*
 * Shows the like details carried in the launching Intent as a list. onCreate sets the layout,
 * reads the "flag" and "readList" extras, sets a fixed title and then binds the list through
 * ReadDetailAdapter2.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.report.controller.adapter.ReadDetailAdapter2;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.ArrayList;

public class ReportLikeActivity extends BasicBarActivity {

    private ReadDetailAdapter2 adapter;
    private ListView listView;
    private int flag = 1;
    private ArrayList<CommentLikeBean> readList = new ArrayList<>();

    private String title;

    private void readIntentExtras() {
        flag = getIntent().getIntExtra("flag", 1);
        // The "readList" extra must be present: without it this field becomes null, and initData
        // calls isEmpty on it.
        readList = (ArrayList<CommentLikeBean>) getIntent().getSerializableExtra("readList");
        title = "点赞详情";
    }

    private void initData() {
        // An empty list leaves both the list view and the adapter unset.
        if(!readList.isEmpty()) {
            listView = (ListView) findViewById(R.id.lv_check_info);
            adapter = new ReadDetailAdapter2(this, readList, flag);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_read_detail);
        readIntentExtras();
        setTitle(title);
        initData();
    }
}
