/*
 * Base screen that lists the forms of one fixed form class in a RecyclerView, leaving item
 * handling and the title to subclasses. onCreate inflates the layout, binds views, reads the
 * intent and sets the title. It then builds the adapter over the forms list and starts the load,
 * whose callback refills that list.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.drp.controller.adapter.DRPTransferPrintTemplateAdapter;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.OffsetItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TransferPrintTemplateListBaseActivity extends BasicBarActivity implements MultiItemTypeAdapter.OnItemClickListener {
    RecyclerView rvDrpTransferPrintTemplate;

    protected DRPTransferPrintTemplateAdapter adapter;
    protected List<DBForm> forms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drp_transfer_print_template);
        // Binding must follow setContentView so the RecyclerView can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // initIntent runs before refreshTitle so a subclass can use intent extras when building
        // its title.
        initIntent();
        refreshTitle();
        // The adapter is created before initData starts the load, so the callback finds it ready.
        initView();
        initData();
    }

    protected void initIntent() {}

    protected void refreshTitle() {
        setTitle(getTitleText());
    }

    private void initView() {
        adapter = new DRPTransferPrintTemplateAdapter(this, forms);

        rvDrpTransferPrintTemplate.setLayoutManager(new LinearLayoutManager(this));
        rvDrpTransferPrintTemplate.addItemDecoration(new OffsetItemDecoration().setLeftOffset(CommonUtils.dipToPx(15)));
        rvDrpTransferPrintTemplate.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        FormManager.getInstance().getFormDataManager().getFormByFormClassId(49, new TransferListCallback(this));
    }

    abstract String getTitleText();

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {}

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
