/*
 * Shows one tappable row per pipeline and, on a tap, opens customer selection for that pipeline.
 * Callers start it through doStartActivity, which packs the target screen name and the
 * sales/service flag into the intent. onCreate reads them back and sets the module in CRMConstant.
 * On each onResume a new CrmServiceMainPresenter is built and started, and it hands the pipelines
 * back through initServiceLine, which rebuilds the rows inside rootLLy. Progress is shown through
 * NativePlugin when the presenter calls showDialog and hideDialog.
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
import com.dalrinor.crm.tools.CRMLinearLayout;
import com.dalrinor.crmservice.contract.CRMServiceMainViewContact;
import com.dalrinor.crmservice.presenter.CrmServiceMainPresenter;
import com.dalrinor.utils.NativePlugin;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMServicePipeLineListActivity extends BaseActionBarActivity implements
        AdapterView.OnItemClickListener, CRMServiceMainViewContact.View{

    private LinearLayout rootLLy;
    /**
     * Holds the last non-empty list passed to initServiceLine; its order is the on-screen row
     * order.
     */
    private List<PipeLine> pipLineList = new ArrayList<>();


    private NativePlugin plugin;
    private boolean isSale;
    private String className;

    /**
     * pipeId and productId are overwritten by each row click just before customer selection is
     * launched with them.
     */
    int pipeId;
    int productId;
    private CRMServiceMainViewContact.Presenter presenter;


    /**
     * @param context
     * @param className 跳转的Activity名称
     * @param isSale    销售模块跳转为true,服务模块跳转为false
     */
    public static void doStartActivity(Context context, String className, boolean isSale) {
        Intent intent = new Intent(context, CRMServicePipeLineListActivity.class);
        // The keys written here, className and isSale, must match the ones initIntent reads back.
        intent.putExtras(getBundle(className, isSale));
        context.startActivity(intent);
    }

    private static Bundle getBundle(String className, boolean isSale) {
        Bundle bundle = new Bundle();
        bundle.putString("className", className);
        bundle.putBoolean("isSale", isSale);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_service_pipe_line_list);

        plugin = new NativePlugin(this);

        // initIntent fills className, which every row click passes on to customer selection.
        initIntent();
        initTitleBar();
        initView();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        className = bundle.getString("className");
        isSale = bundle.getBoolean("isSale");
        // The module is set during onCreate, so it is already in place when onResume starts the
        // presenter.
        CRMConstant.setModule(isSale);
    }


    private void initTitleBar() {
        setActivityTitle("客服管理");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        rootLLy = (LinearLayout) findViewById(R.id.lly_sale_pipeline);
    }

    private void initItemView(final PipeLine pipeLine) {

        // Each pipeline gets its own CRMLinearLayout titled with its name. The click handler
        // captures this PipeLine, so every row launches with its own id and product id.
        CRMLinearLayout crmLinearLayout = new CRMLinearLayout(this);
        crmLinearLayout.setTitle(pipeLine.getName());
        crmLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pipeId = pipeLine.getId();
                productId = pipeLine.getProduct_id();
                CRMCustomerSelectActivity.doStartActivity(CRMServicePipeLineListActivity.this, className, pipeId, productId);
            }
        });
        rootLLy.addView(crmLinearLayout);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the PipeLine from the adapter at the tapped position and starts customer selection
        // with the same arguments as a row click, using locals rather than the fields.
        PipeLine pipeLine = (PipeLine) parent.getAdapter().getItem(position);
        int pipeId = pipeLine.getId();
        int productId = pipeLine.getProduct_id();
        CRMCustomerSelectActivity.doStartActivity(this, className, pipeId, productId);
    }


    @Override
    public void showDialog() {
        // plugin becomes null in onDestroy, so a call arriving after that does nothing.
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a dialog that is actually showing.
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void initServiceLine(List<PipeLine> _pipeLineList) {
        log.w(" _pipeLineList ==> " + _pipeLineList);
        // An empty list changes nothing: the rows from the previous load stay on screen.
        if (!_pipeLineList.isEmpty()) {

            // Clearing both the list and the views first keeps each repeated load, one per
            // onResume, from stacking duplicate rows.
            pipLineList.clear();
            rootLLy.removeAllViews();

            pipLineList.addAll(_pipeLineList);

            for (PipeLine pipeLine : pipLineList) {
                initItemView(pipeLine);
            }
        }
    }

    @Override
    public void setPresenter(CRMServiceMainViewContact.Presenter _presenter) {
        presenter = _presenter;
    }

    @Override
    protected void onDestroy() {
        if (plugin != null)
            plugin = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the presenter registers itself through setPresenter
        new CrmServiceMainPresenter(this);
        // start runs only after construction has assigned this.presenter. Because a new presenter
        // is made on every resume, the pipelines reload each time the screen comes back to the
        // foreground.
        this.presenter.start();
    }
}
