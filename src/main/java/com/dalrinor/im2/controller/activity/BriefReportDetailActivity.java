/*
 * Shows one brief report as an expandable list whose groups all start open. The report arrives as
 * a serializable extra in the launching Intent. onCreate sets the layout and then calls initView,
 * which reads that extra, sets the title, configures the list and attaches a BriefReportAdapter
 * built from the same data.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.BriefReportAdapter;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.view.pullListView.PullableExpandableListView;

public class BriefReportDetailActivity extends BasicBarActivity {

    private BriefReportData briefReportData;

    PullableExpandableListView expandableListView;

    private BriefReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brief_report_detail);
        initView();
    }

    private void initView() {
        // The launching Intent must carry a "briefReportData" extra; without it the cast yields
        // null and getTitle on the next line throws.
        briefReportData = (BriefReportData) getIntent().getSerializableExtra("briefReportData");
        setTitle(briefReportData.getTitle());
        //listview
        expandableListView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        // Both pull directions are switched off and the group arrow is removed, so the list only
        // shows content and never refreshes.
        expandableListView.setPullDownEnabled(false);
        expandableListView.setPullUpEnabled(false);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new BriefReportGroupClickListener(this));

        adapter = new BriefReportAdapter(this,briefReportData);
        expandableListView.setAdapter(adapter);

        // Opens groups 0 to size-1 of getText(); with three text entries, groups 0, 1 and 2 are
        // expanded when the screen first shows.
        for (int i = 0; i < briefReportData.getText().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }
}
