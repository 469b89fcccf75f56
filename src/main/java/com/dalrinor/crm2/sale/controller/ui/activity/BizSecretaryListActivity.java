/*
 * Lists chance history returned by a query keyed by a fetch key and a type. onCreate reads the
 * intent first, then sets the title, resets the data manager, and binds the adapter to the
 * customers list before the query starts. The query listener is given this activity. Rows get a
 * click listener for every fetch type except 2.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.adapter.List4SecretaryAdapter;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.util.ArrayList;
import java.util.List;

public class BizSecretaryListActivity extends BasicBarActivity {
    List4SecretaryAdapter adapter;
    /**
     * The default empty string is replaced in initIntent, and becomes null if the extra is absent.
     */
    private String fetchKey = "";
    private int fetchType;
    List<CustomerListModel> customers = new ArrayList<CustomerListModel>();
    RecyclerView recyclerView;
    private Context context;

    private void resetDataManager() {
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    private void initData() {
        showLoading();
        BizChanceDataManager.getInstance().queryChanceHistory(fetchKey, fetchType, new SecretaryListListener(this));

    }

    private void initIntent() {
        fetchKey = getIntent().getStringExtra("fetch_key");
        // Becomes -1 when the extra is absent.
        fetchType = getIntent().getIntExtra("fetch_type", -1);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_crm_secretary_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new List4SecretaryAdapter(context, customers);
        recyclerView.setAdapter(adapter);
        // For fetch type 2 no click listener is set, so its rows do not respond to taps through
        // the adapter.
        if (fetchType != 2)
            adapter.setOnItemClickListener(new BizSecretaryItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary_crm_list);
        // Must be set before initView, which uses it for the layout manager and the adapter.
        context = this;
        initIntent();
        setTitle("商机列表");
        placeholder();
        resetDataManager();
        initView();
        initData();
    }

    public static void start(Context context, String fetchKey, int fetchType) {
        Intent intent = new Intent(context, BizSecretaryListActivity.class);
        intent.putExtra("fetch_key", fetchKey);
        intent.putExtra("fetch_type", fetchType);
        context.startActivity(intent);
    }

    private void placeholder() {
    }
}
