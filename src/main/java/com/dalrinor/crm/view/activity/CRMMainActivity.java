/*
 * Shows the sales-management home screen: a fixed row of entries for follow records, orders and
 * public-sea customers, plus one dynamically built row per sales pipeline. The presenter is
 * created in onCreate and hands itself back through setPresenter, then supplies pipelines twice.
 * The first batch arrives through initPipeLine after start, and refreshed data arrives through
 * initPipeLineIncrement after each onResume. Both callbacks keep pipLineList and the child views
 * of rootLLy in step, because the public-sea entry serializes that same list for the next screen.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMSalesMainContact;
import com.dalrinor.crm.db.model.DBCRMManager;
import com.dalrinor.crm.presenter.CrmSalesMainPresenter;
import com.dalrinor.crm.tools.CRMLinearLayout;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.utils.NativePlugin;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMMainActivity extends BaseActionBarActivity
                             implements View.OnClickListener, CRMSalesMainContact.View {
    /**
     * Holds the pipelines currently shown as rows; it is appended to by initPipeLine, replaced by
     * a non-empty increment, and serialized as JSON when the public-sea entry is opened.
     */
    private List<PipeLine> pipLineList = new ArrayList<>();
    private LinearLayout rootLLy; //跟布局的LinearLayout;
    /**
     * Written only by a row's click handler, so it holds the id of the last pipeline row tapped.
     */
    private long pipeId;
    private NativePlugin plugin;
    private CRMSalesMainContact.Presenter presenter;


    /**
     * Entry point for other screens: it marks the CRM module as active and initializes the CRM
     * database manager before starting this activity, so the screen opens with those ready.
     */
    public static void doIntent(Context context){
        CRMConstant.setModule(true);
        DBCRMManager manager = DBCRMManager.getInstance();
        manager.init();
        Intent intent = new Intent(context,CRMMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_main);
        initTitleBar();
        initView();
        plugin = new NativePlugin(this);
        // The presenter is not stored here; the field is filled through setPresenter, and the next
        // line needs it to be set by then.
        new CrmSalesMainPresenter(this);
       presenter.start();
    }

    private void initTitleBar(){
        setActivityTitle("销售管理");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView(){
        rootLLy = (LinearLayout) findViewById(R.id.lly_crm_main);
        LinearLayout lyRecord = (LinearLayout) findViewById(R.id.crm_follow_record);
        LinearLayout lyOrder = (LinearLayout) findViewById(R.id.crm_order_record);
        LinearLayout lyOpenSea = (LinearLayout) findViewById(R.id.crm_open_sea_cm);
        lyRecord.setOnClickListener(this);
        lyOrder.setOnClickListener(this);
        lyOpenSea.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //跟进记录
            case R.id.crm_follow_record: {
                Intent intentFollowRecord = new Intent(CRMMainActivity.this, CRMFollowRecordActivity.class);
                startActivity(intentFollowRecord);
                break;
            }

            //销售订单
            case R.id.crm_order_record: {
                Intent intentOrderRecord = new Intent(CRMMainActivity.this, CRMOrderRecordActivity.class);
                startActivity(intentOrderRecord);
                break;
            }
            //公海客户
            case R.id.crm_open_sea_cm:
                Intent pubCM = new Intent(CRMMainActivity.this,CRMPipeLineSelectActivity.class);
                // Passes whatever pipelines were last loaded; if none have arrived yet this is the
                // serialization of an empty list.
                pubCM.putExtra("PIPELINES", JsonUtils.serialize(pipLineList));
                startActivity(pubCM);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog before the reference is dropped, so the dialog is not left
        // attached to a destroyed activity.
        if(plugin != null && plugin.isShowing()) plugin.dimissDialog();
        if(plugin != null) plugin = null;
        super.onDestroy();
    }

    /**
     * 页面重新获取焦点时,重新获取一下销售产品线信息
     */
    @Override
    protected void onResume() {
        // This runs on every return to the foreground, including right after onCreate, so an
        // increment request follows the initial start call.
        super.onResume();
        /**
         * 从服务器上获取产品线的更改过的信息;
         */
       presenter.initPipeIncrement();
    }

    //动态添加跟布局下面的view;
    private void initItemView(final PipeLine pipeLine){
        // Builds one clickable row per pipeline. The click sends the pipeline id and product id to
        // the customer-manager screen, wrapped in a Bundle under the extra "DATA".
        CRMLinearLayout crmLinearLayout = new CRMLinearLayout(this);
        crmLinearLayout.setTitle(pipeLine.getName());
        crmLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pipeId = pipeLine.getId();
                int productId = pipeLine.getProduct_id();
                Bundle bundle = new Bundle();
                // The long id is narrowed to int here because the receiving screen reads it from
                // an int extra.
                bundle.putInt("pipeId", (int) pipeId);
                bundle.putInt("productId", productId);
                Intent intent = new Intent(CRMMainActivity.this, CRMCustomerManagerActivity.class);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });
       rootLLy.addView(crmLinearLayout);
    }

    @Override
    public void showDialog() {
        if(plugin != null)  plugin.showDialog(this,"");
    }

    @Override
    public void hideDialog() {
        if(plugin != null && plugin.isShowing())  plugin.dimissDialog();
    }

     //当从本地数据库取得信息之后,添加到列表并生成对应的view
    @Override
    public void initPipeLine(List<PipeLine> pipeLineList) {
        log.w(" 本地库的数据 ==>  " + pipeLineList);
        // Appends to the existing list rather than replacing it, and then builds a row for every
        // entry in the combined list.
        pipLineList.addAll(pipeLineList);
        if(!pipLineList.isEmpty()){
            for (PipeLine pipeLine : pipLineList){
                initItemView(pipeLine);
            }
        }
    }

    /**
     * 新增和更新了
     * @param pipeLineList
     */
    @Override
    public void initPipeLineIncrement(List<PipeLine> pipeLineList) {
        log.w("销售产品线增量的数据 ==>  " + pipeLineList);
        // An empty increment leaves the current list and rows untouched. A non-empty one clears
        // both and rebuilds every row, so the rows always match pipLineList.
        if (!pipeLineList.isEmpty()) {
            pipLineList.clear();
            rootLLy.removeAllViews();
            pipLineList.addAll(pipeLineList);
            for (PipeLine pipeLine : pipLineList){
                initItemView(pipeLine);
            }
        }
    }

    @Override
    public void setPresenter(CRMSalesMainContact.Presenter presenter) {
        this.presenter = presenter;
    }
}
