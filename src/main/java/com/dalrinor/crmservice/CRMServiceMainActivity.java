/*
 * Builds a customer-service screen with fixed entries for follow records, order records and a
 * pipeline selector, plus one clickable row per pipeline that the service presenter delivers
 * through initServiceLine. Every onResume creates a fresh NativePlugin and both presenters, then
 * starts them. The presenter fields are assigned only in setPresenter, so each presenter must be
 * built before its start() call. Received pipelines are kept in pipLineList, which both the
 * generated rows and the pipeline-selector entry read. The sales presenter's view callbacks ignore
 * whatever they receive.
 */
package com.dalrinor.crmservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.contract.CRMSalesMainContact;
import com.dalrinor.crm.presenter.CrmSalesMainPresenter;
import com.dalrinor.crm.tools.CRMLinearLayout;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.view.activity.CRMCustomerManagerActivity;
import com.dalrinor.crm.view.activity.CRMFollowRecordActivity;
import com.dalrinor.crm.view.activity.CRMOrderRecordActivity;
import com.dalrinor.crm.view.activity.CRMPipeLineSelectActivity;
import com.dalrinor.crmservice.contract.CRMServiceMainViewContact;
import com.dalrinor.crmservice.presenter.CrmServiceMainPresenter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.workspace.datacenter.activity.CRMAdvancedSearchActivity;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMServiceMainActivity extends BaseActionBarActivity implements View.OnClickListener, CRMServiceMainViewContact.View {

    private CRMServiceMainViewContact.Presenter _presenter;
    private NativePlugin plugin;
    private CRMSalesMainContact.Presenter salesPresenter;
    /**
     * Starts empty so the selector entry can serialize it before any pipelines arrive;
     * initServiceLine replaces its contents wholesale.
     */
    private List<PipeLine> pipLineList = new ArrayList<>();

    /**
     * Container that holds the generated pipeline rows; it is cleared before each non-empty
     * refresh.
     */
    private LinearLayout rootLLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_service_main);

        initTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenters and the dialog plugin are rebuilt and restarted
        // each time the screen comes back to the front.
        initPresenter();
    }

    private void initTitleBar(){
        setActivityTitle("客服管理");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView(){
        rootLLy = (LinearLayout) findViewById(R.id.lly_service_main);
        LinearLayout lyRecord = (LinearLayout) findViewById(R.id.crm_follow_record);
        LinearLayout lyOrder = (LinearLayout) findViewById(R.id.crm_order_record);
        LinearLayout lyOpenSea = (LinearLayout) findViewById(R.id.crm_open_sea_cm);
        lyRecord.setOnClickListener(this);
        lyOrder.setOnClickListener(this);
        lyOpenSea.setOnClickListener(this);
    }

    private void initPresenter(){
        plugin = new NativePlugin(this);
        // the presenter registers itself through setPresenter
        new CrmServiceMainPresenter(this);
        // Relies on _presenter having been assigned during the construction above; starting before
        // that would dereference null.
        _presenter.start();

        new CrmSalesMainPresenter(new CRMSalesMainContact.View() {
            @Override
            public void setPresenter(CRMSalesMainContact.Presenter _presenter) {
                salesPresenter = _presenter;
            }

            @Override
            public void showDialog() {

            }

            @Override
            public void hideDialog() {

            }

            @Override
            public void initPipeLine(List<PipeLine> pipeLineList) {

            }

            @Override
            public void initPipeLineIncrement(List<PipeLine> pipeLineList) {

            }
        });
        // salesPresenter is set only inside the anonymous view's setPresenter, so these calls
        // depend on the constructor above having invoked it.
        salesPresenter.start();
        salesPresenter.initPipeIncrement();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.crm_open_sea_cm:
                Intent pubCM = new Intent(CRMServiceMainActivity.this, CRMPipeLineSelectActivity.class);
                // Passes the pipelines as a JSON string under "PIPELINES"; if none have arrived
                // yet, an empty list is serialized.
                pubCM.putExtra("PIPELINES", JsonUtils.serialize(pipLineList));
                startActivity(pubCM);
                break;
            case R.id.crm_follow_record:
                Intent intentFollowRecord = new Intent(CRMServiceMainActivity.this, CRMFollowRecordActivity.class);
                startActivity(intentFollowRecord);
                break;
            case R.id.crm_order_record:
                Intent intentOrderRecord = new Intent(CRMServiceMainActivity.this, CRMOrderRecordActivity.class);
                startActivity(intentOrderRecord);
                break;
            case R.id.crm_data_count:
                Intent intent = new Intent(CRMServiceMainActivity.this, CRMAdvancedSearchActivity.class);
                intent.putExtra("module", "crm");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showDialog() {
        // plugin is created only in initPresenter during onResume, so a request made before the
        // first resume is skipped rather than throwing.
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a dialog that is currently open, so a hide without a matching show does
        // nothing.
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void initServiceLine(List<PipeLine> _pipeLineList) {
        log.w(" _pipeLineList ==> " + _pipeLineList);
        // An empty delivery leaves the previous rows and list untouched; a null list would throw a
        // NullPointerException here.
        if (!_pipeLineList.isEmpty()) {
            // Clearing both the list and the container first keeps a repeated delivery from
            // duplicating rows; receiving the same three pipelines twice still leaves three rows.
            pipLineList.clear();
            rootLLy.removeAllViews();
            pipLineList.addAll(_pipeLineList);

            // 动态创建服务管理列表
            for (PipeLine pipeLine: pipLineList) {
                initItemView(pipeLine);
            }
        }
    }

    @Override
    public void setPresenter(CRMServiceMainViewContact.Presenter presenter) {
        this._presenter = presenter;
    }

    private void initItemView(final PipeLine pipeLine){
        // Each row captures its own pipeLine, so tapping a pipeline with id 5 and product_id 2
        // sends a Bundle {pipeId=5, productId=2} under "DATA" to the customer manager.
        final CRMLinearLayout crmLinearLayout = new CRMLinearLayout(this);
        crmLinearLayout.setTitle(pipeLine.getName());
        crmLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("pipeId", pipeLine.getId());
                bundle.putInt("productId", pipeLine.getProduct_id());
                Intent intent = new Intent(CRMServiceMainActivity.this, CRMCustomerManagerActivity.class);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });
        // Rows are appended in list order, so the screen shows them in the order the presenter
        // delivered them.
        rootLLy.addView(crmLinearLayout);
    }

}
