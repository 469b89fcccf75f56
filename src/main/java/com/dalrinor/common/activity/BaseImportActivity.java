/*
 * Base screen that shows a list of import log entries in a vertical RecyclerView. onCreate reads
 * the extra_id extra, then builds the list and its adapter over the shared importLogs list, then
 * calls the subclass's initData. Subclasses fill importLogs and refresh the adapter, which already
 * exists by then.
 */
package com.dalrinor.common.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.common.adapter.List4ImportLogAdapter;
import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImportActivity extends BasicBarActivity {

    /**
     * Backs the adapter directly, so changes to this list show only after the adapter is notified.
     */
    public List<ImportLog> importLogs = new ArrayList<>();
    public List4ImportLogAdapter adapter;
    public RecyclerView recyclerView;
    protected long extraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        initIntent();
        initView();
        initData();
    }

    /**
     * Called last in onCreate, after recyclerView and adapter are set.
     */
    protected abstract void initData();

    @NonNull
    private RecyclerView.Adapter createAdapter() {
        adapter = new List4ImportLogAdapter(this, importLogs);
        return adapter;
    }

    protected void initAdapter() {
        adapter = (List4ImportLogAdapter) createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected void initIntent() {
        // Defaults to 0 when the launching intent has no extra_id.
        extraId = getIntent().getLongExtra("extra_id", 0L);
    }

    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_import_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }
}
