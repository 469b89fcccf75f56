/*
 * Lists sales pipelines as clickable rows inside a LinearLayout and, on a tap, opens customer
 * selection for that pipeline's id and product id. onCreate reads the extras written by
 * doStartActivity, stores the module flag, and builds the title bar and the row container. It then
 * creates the presenter, which hands itself back through setPresenter before start is called. Rows
 * arrive through initPipeLine, which appends, and initPipeLineIncrement, which replaces. onResume
 * asks the presenter for an increment each time the screen becomes visible.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMSalesMainContact;
import com.dalrinor.crm.presenter.CrmSalesMainPresenter;
import com.dalrinor.crm.tools.CRMLinearLayout;
import com.dalrinor.utils.NativePlugin;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMSalePipeLineListActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener, CRMSalesMainContact.View {

    private NativePlugin plugin;
    private boolean isSale;
    private CRMSalesMainContact.Presenter presenter;
    private List<PipeLine> pipLineList = new ArrayList<>();
    private LinearLayout rootLLy;
    private long pipeId;
    private String className;
    int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_pipe_line_list);
        plugin = new NativePlugin(this);
        initIntent();
        initTitleBar();
        initView();
        // the presenter registers itself through setPresenter
        new CrmSalesMainPresenter(this);
        // presenter is non-null here only because the constructor above called setPresenter, and
        // onResume relies on the same assignment.
        presenter.start();
    }

    public static void doStartActivity(Context context, String name, boolean isSale) {
        Intent intent = new Intent(context, CRMSalePipeLineListActivity.class);
        intent.putExtras(getBundle(name, isSale));
        context.startActivity(intent);
    }

    private static Bundle getBundle(String className, boolean isSale) {
        Bundle bundle = new Bundle();
        bundle.putString("className", className);
        bundle.putBoolean("isSale", isSale);
        return bundle;
    }

    /**
     * Expects the two keys written by getBundle, and isSale falls back to false if its key is
     * missing. The flag is pushed into CRMConstant before the presenter is created.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        className = bundle.getString("className");
        isSale = bundle.getBoolean("isSale");
        CRMConstant.setModule(isSale);
    }

    private void initTitleBar() {
        setActivityTitle("销售管理");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        rootLLy = (LinearLayout) findViewById(R.id.lly_sale_pipeline);
    }

    /**
     * Each row keeps its own pipeLine in its listener. A click also stores the id and product id
     * in the fields and narrows the long pipeId to int for the next screen.
     */
    private void initItemView(final PipeLine pipeLine) {
        CRMLinearLayout crmLinearLayout = new CRMLinearLayout(this);
        crmLinearLayout.setTitle(pipeLine.getName());
        crmLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pipeId = pipeLine.getId();
                productId = pipeLine.getProduct_id();
                CRMCustomerSelectActivity.doStartActivity(CRMSalePipeLineListActivity.this, className, (int) pipeId, productId);
            }
        });
        rootLLy.addView(crmLinearLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PipeLine pipeLine = (PipeLine) parent.getAdapter().getItem(position);
        int pipeId = pipeLine.getId();
        int productId = pipeLine.getProduct_id();
        CRMCustomerSelectActivity.doStartActivity(this, className, pipeId, productId);
    }

    @Override
    public void showDialog() {
        if (plugin != null) plugin.showDialog(this, "");
    }

    @Override
    public void hideDialog() {
        if (plugin != null && plugin.isShowing()) plugin.dimissDialog();
    }

    @Override
    public void initPipeLine(List<PipeLine> _pipeLineList) {
        log.w(" 本地库的数据 ==>  " + _pipeLineList);
        pipLineList.addAll(_pipeLineList);
        if (!pipLineList.isEmpty()) {
            for (PipeLine pipeLine : pipLineList) {
                initItemView(pipeLine);
            }
        }
    }

    @Override
    public void initPipeLineIncrement(List<PipeLine> _pipeLineList) {
        log.w("销售产品线增量的数据 ==>  " + _pipeLineList);
        if (!_pipeLineList.isEmpty()) {
            pipLineList.clear();
            rootLLy.removeAllViews();
            pipLineList.addAll(_pipeLineList);
            for (PipeLine pipeLine : pipLineList) {
                initItemView(pipeLine);
            }
        }
    }

    @Override
    public void setPresenter(CRMSalesMainContact.Presenter _presenter) {
        this.presenter = _presenter;
    }

    @Override
    protected void onDestroy() {
        // With plugin null, showDialog and hideDialog do nothing because of their null checks.
        if (plugin != null) plugin = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after the first onCreate, so an increment is requested on first
        // display as well as on every return to this screen.
        super.onResume();
        presenter.initPipeIncrement();
    }
}
