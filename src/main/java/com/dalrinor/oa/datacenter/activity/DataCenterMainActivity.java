/*
 * Shows the data center menu and opens a search screen for whichever of its eight rows is tapped.
 * onCreate inflates the layout, sets the action bar text and registers this activity as the click
 * listener of every row. onClick maps the tapped view's id to an Intent. Most rows go straight to
 * a module's advanced search screen. The two CRM rows instead open ClassifyActivity with a list of
 * sub-entries, a title and the class name of the screen those entries lead to.
 */
package com.dalrinor.oa.datacenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据中心主界面跳转
 */
public class DataCenterMainActivity extends BaseActionBarActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center_main);
        new ActionMenuManager().setText("数据中心").setBackText("返回");
        // Every row registered here needs a matching case in onClick; a row without one falls to
        // default and opens nothing.
        findViewById(R.id.rl_data_report).setOnClickListener(this);
        findViewById(R.id.rl_data_task).setOnClickListener(this);
        findViewById(R.id.rl_data_approve).setOnClickListener(this);
        findViewById(R.id.rl_data_attendance).setOnClickListener(this);
        findViewById(R.id.rl_data_crm).setOnClickListener(this);
        findViewById(R.id.rl_data_crm_service).setOnClickListener(this);
        findViewById(R.id.rl_data_team).setOnClickListener(this);
        findViewById(R.id.rl_data_im).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null for an unknown id, so the check after the switch skips startActivity.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.rl_data_report:
                intent = new Intent(this, ReportAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_task:
                intent = new Intent(this, TaskAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_approve:
                intent = new Intent(this, ApprovalAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_attendance:
                intent = new Intent(this, AttendanceAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_crm:
                // Each entry map holds a display name and a module key; the sales list goes out in
                // the order crm_sale_1, crm_sale_2, crm_sale_3.
                List<Map<String, String>> list = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("name", "客户清单");
                map.put("module", "crm_sale_1");
                Map<String, String> map2 = new HashMap<>();
                map2.put("name", "业绩数据");
                map2.put("module", "crm_sale_2");
                Map<String, String> map3 = new HashMap<>();
                map3.put("name", "销售跟进记录");
                map3.put("module", "crm_sale_3");
                list.add(map);
                list.add(map2);
                list.add(map3);
                intent = new Intent(this, ClassifyActivity.class);
                // ArrayList and HashMap are both Serializable, so the cast selects the
                // Serializable putExtra overload; the receiver must read it back with
                // getSerializableExtra("list").
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("title", "销售数据");
                // The target screen is passed as a fully qualified string, so renaming or moving
                // CRMAdvancedSearchActivity is not caught by the compiler here.
                intent.putExtra("class_name", "com.dalrinor.oa.datacenter.activity.CRMAdvancedSearchActivity");
                break;
            case R.id.rl_data_crm_service:
                List<Map<String, String>> list2 = new ArrayList<>();
                Map<String, String> map4 = new HashMap<>();
                map4.put("name", "客户跟进");
                // This list is built in the order crm_customer_2, then crm_customer_1, not in
                // module-number order.
                map4.put("module", "crm_customer_2");
                Map<String, String> map5 = new HashMap<>();
                map5.put("name", "客服数据");
                map5.put("module", "crm_customer_1");
                list2.add(map4);
                list2.add(map5);
                intent = new Intent(this, ClassifyActivity.class);
                intent.putExtra("list", (Serializable) list2);
                intent.putExtra("title", "客服数据");
                // Both CRM cases name the same target class; only the module values in their lists
                // tell them apart.
                intent.putExtra("class_name", "com.dalrinor.oa.datacenter.activity.CRMAdvancedSearchActivity");
                break;
            case R.id.rl_data_team:
                intent = new Intent(this, TeamAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_im:
                intent = new Intent(this, IMAdvancedSearchActivity.class);
                break;
            default:
                break;
        }
        if (intent!=null){
            startActivity(intent);
        }
    }
}
