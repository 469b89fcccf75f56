/*
 * Shows a customer list for the key, type and module passed in the launch intent, and fetches the
 * data from the customer history. onCreate sets the layout and reads the extras into fields. It
 * then starts a batch of incremental refreshes on several data managers, builds the RecyclerView,
 * and asks CustomerDataManager for the history while a loading view is shown. start() writes the
 * same three extra keys that initIntent reads, so a caller should launch the screen through it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.adapter.List4SecretaryAdapter;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.util.ArrayList;
import java.util.List;

public class CRM2SecretaryCustomerListActivity extends BasicBarActivity {
    List4SecretaryAdapter adapter;
    int fetchModule;
    Context context;
    RecyclerView recyclerView;
    private String fetchKey = "";
    private int fetchType;

    /**
     * Built when the field is declared, so it is already non-null when initView hands it to the
     * adapter.
     */
    List<CustomerListModel> customerList = new ArrayList<>();

    private void initData() {
        this.showLoading();
        // fetchKey and fetchType must be read by initIntent before this runs. The result goes to a
        // callback object bound to this activity, and the loading view is shown before the request
        // starts.
        CustomerDataManager.getInstance().getCustomerHistory(fetchKey, fetchType, new SecretaryCustomerListCallback(this));
    }

    private void initIntent() {
        // getStringExtra returns null when the extra is missing, so the "" default is replaced by
        // null in that case.
        fetchKey = getIntent().getStringExtra("fetch_key");
        // Both integer extras fall back to -1 when the launcher did not supply them.
        fetchType = getIntent().getIntExtra("fetch_type", -1);
        fetchModule = getIntent().getIntExtra("fetch_module", -1);
        LogUtil2.e(" module ==> " + fetchModule);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_crm_secretary_list);
        // context was set to this activity in onCreate, so the layout manager and the adapter both
        // get the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new List4SecretaryAdapter(context, customerList);
        recyclerView.setAdapter(adapter);

        // Item clicks go to a listener object that holds this activity.
        adapter.setOnItemClickListener(new CustomerItemClickListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary_crm_list);
        // This must come before initView, which passes context to the layout manager and the
        // adapter.
        context = this;
        initIntent();
        setTitle("客户列表");

        // Fires the increment requests before the view is built and before the history fetch.
        prefetchIncrements();
        initView();
        initData();
    }

    /**
     * Puts the arguments under "fetch_key", "fetch_type" and "fetch_module", the exact keys
     * initIntent reads back.
     */
    public static void start(Context context, String fetch_key, int fetch_type, int fetch_module) {
        Intent intent = new Intent(context, CRM2SecretaryCustomerListActivity.class);
        intent.putExtra("fetch_key", fetch_key);
        intent.putExtra("fetch_type", fetch_type);
        intent.putExtra("fetch_module", fetch_module);
        context.startActivity(intent);
    }

    /**
     * Each call starts an incremental load on a manager singleton, and none of their return values
     * are used here. The open-sea rule and list increments are requested from both OpenSeaManager
     * and ServiceSeaDataManager.
     */
    private void prefetchIncrements() {
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        // Form increments are requested through two routes: the FormManager's data manager here,
        // and FormDataManager.getInstance() on the next call.
        FormDataManager formDataManager = FormManager.getInstance().getFormDataManager();
        formDataManager.getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement(null);
    }
}
