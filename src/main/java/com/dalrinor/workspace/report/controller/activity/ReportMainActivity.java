/*
 * Entry screen of the report area. It wires four rows and a rules action to click listeners and
 * keeps two badges current. It registers with ReportManager in onCreate and unregisters in
 * onDestroy. Each pending or unread badge-change callback requests that badge again through
 * ReportCountListener or UnreadCountListener. refreshReportCount asks ReportManager for a report
 * increment when the views are set up and again on every activity result. When a "className" extra
 * is passed, the create row is hidden.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.BadgeView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.impl.OnPenddingReportBadgeChangeListener;
import com.dalrinor.workspace.report.impl.OnUnReadReportBadgeChangeListener;

public class ReportMainActivity extends BasicBarActivity implements OnPenddingReportBadgeChangeListener,OnUnReadReportBadgeChangeListener{

    TextView otherPointView;
    BadgeView myReportBadge;
    String className;

    private void refreshReportCount(){
        ReportManager.getInstance().getReportIncrement();
    }

    /**
     * Passing a null className keeps the create row visible and clickable.
     */
    public static void doStartActivity(Context context, String className){
        Intent intent = new Intent(context,ReportMainActivity.class);
        intent.putExtra("className",className);
        context.startActivity(intent);
    }

    private void requestPendingBadge(){
        ReportManager.getInstance().getPenddingReportBadge(new ReportCountListener(this));
    }

    private void requestUnreadBadge(){
        ReportManager.getInstance().getUnReadReportBadge(new UnreadCountListener(this));
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
    }

    private void initView(){
        myReportBadge = (BadgeView) findViewById(R.id.point_myreport);
        otherPointView = (TextView) findViewById(R.id.point_other);
        // When a className is given, the create row is removed from the layout instead of getting
        // a click listener.
        if (className!=null) {
            findViewById(R.id.rl_report_create).setVisibility(View.GONE);
        }else {
            findViewById(R.id.rl_report_create).setOnClickListener(new PendingReportClickListener(this));
        }
        findViewById(R.id.rl_report_my).setOnClickListener(new MyReportClickListener(this));
        findViewById(R.id.rl_report_send_me).setOnClickListener(new OtherReportSendMeClickListener(this));
        findViewById(R.id.rl_report_xiashu).setOnClickListener(new SubordinatesReportClickListener(this));
        refreshReportCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for any request and result code, before the base class handles the result.
        refreshReportCount();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
        initIntent();
        // Pairs with the unregister call in onDestroy.
        ReportManager.getInstance().register(this);
        if (getDefaultTitle()==null) {
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageTitle(Long.valueOf(getResources().getInteger(R.integer.sStage_id_report))));
        }
        setTitle("工作汇报");
        addRightItemText("规则", new ReportRuleClickListener(this));
        initView();
        requestUnreadBadge();
        requestPendingBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReportManager.getInstance().unregister(this);
    }

    @Override
    public void onPenddingReportBadgeChange(Integer value) {
        requestPendingBadge();
    }

    @Override
    public void onUnReadReportBadgeChange(Integer value) {
        requestUnreadBadge();
    }
}
