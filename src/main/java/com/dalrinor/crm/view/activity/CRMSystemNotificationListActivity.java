/*
 * Shows the customers named in one system notification and lets the user open any customer they
 * still have permission to see. The launching intent supplies the display fields and the request
 * keys. onCreate builds the presenter, fills mReqBean from the extras, asks the presenter for
 * customers, and binds the header and list. When customers arrive in initCustomer, the list is
 * refilled and the count line is set according to msgSourceType. Local pipeline and follow-way
 * data are then refreshed, so the pipeline name in the count line can be corrected once that load
 * ends.
 */
package com.dalrinor.crm.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.adapter.CRMSystemNotificationAdapter;
import com.dalrinor.crm.bean.SecNotifyCustomerBean;
import com.dalrinor.crm.bean.secNotifyCusReqBean;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.SecNotifyCusManagePresenter;
import com.dalrinor.crm.presenter.SecNotifyCusManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统通知列表
 */

public class CRMSystemNotificationListActivity extends BaseActionBarActivity implements SecNotifyCusManager.View {

    private static final String TAG = "CRMSystemNotificationListActivity";

    private NativePlugin plugin;
    private int moduleType;
    private int msgSourceType;
    private String title;
    private long insertTime;
    /**
     * Used both as the key for the local pipeline-name lookup and as the pipeline filter in the
     * customer request.
     */
    private long pipeline_id;
    /**
     * Starts empty and stays empty if no local pipeline matches, in which case the count text
     * shows an empty pair of brackets.
     */
    private String pipeLineName = "";
    private SecNotifyCusManager.Presenter mPresenter;


    private View vHead;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvCMCount;
    private ListView lvContentList;

    private CRMSystemNotificationAdapter mAdapter;
    /**
     * The request sent to the presenter; it is filled once in initIntent and resent unchanged by
     * every initData.
     */
    private secNotifyCusReqBean mReqBean = new secNotifyCusReqBean();
    private HashMap<String, String> mapPrams = new HashMap<>();
    /**
     * The same list object is handed to the adapter in initView, and initCustomer refills it in
     * place rather than replacing it.
     */
    private List<SecNotifyCustomerBean> customerList = new ArrayList<>();
    private CRMCustomerDataManager mCRMCustomerDataManager = CRMCustomerDataManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_system_notification_detail);

        plugin =  new NativePlugin(this);

        // Built before initData, which calls through mPresenter, the field that only setPresenter
        // assigns.
        new SecNotifyCusManagePresenter(this);
        initAction();
        // initIntent must come before initData, so that mReqBean already carries the pipeline id,
        // key and type when the request is sent.
        initIntent();
        initData();
        initView();


    }

    private void initAction() {
        //初始化menuManager
        new ActionMenuManager().setText("通知详情").setBack().setBackText("返回");
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();

        moduleType = bundle.getInt("moduleType");
        title = bundle.getString("title");
        insertTime = bundle.getLong("insertTime");

        msgSourceType = bundle.getInt("msg_source_type");
        pipeline_id = bundle.getLong("pipeline_id");
        // Reads the name from the local database right away; it may be absent here and is looked
        // up again after loadPipeIncrement finishes.
        getPipeLineName(pipeline_id);
        mReqBean.setPipeline_id(pipeline_id);
        mReqBean.setKey(bundle.getString("key"));
        mReqBean.setType(bundle.getLong("type"));
    }

    private void initData() {
        log.e("requestBean -->" + mReqBean);
        // Called from onCreate and again from every onResume, so on first launch the same request
        // is sent from both, and each reply goes through initCustomer.
        mPresenter.getSecNotifyCustomer(mReqBean);
    }

    private void initView() {
        vHead = findViewById(R.id.circle_image_head_commen);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDate = (TextView) findViewById(R.id.tv_title_date);
        tvCMCount = (TextView) findViewById(R.id.tv_customer_count);
        lvContentList = (ListView) findViewById(R.id.lv_content_list);

        // The header icon is chosen from moduleType through PushModuleEnum, and the date is
        // formatted from insertTime.
        CircleHeader.display(vHead, PushModuleEnum.getDrawable(moduleType));
        tvTitle.setText(title);
        tvDate.setText(Utils.getGroupTimeTitle2(insertTime));

        mAdapter = new CRMSystemNotificationAdapter(this, msgSourceType, customerList);
        lvContentList.setAdapter(mAdapter);
        lvContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SecNotifyCustomerBean customerBean = (SecNotifyCustomerBean) parent.getAdapter().getItem(position);
                // Only has_permission equal to 1 opens the customer page; any other value shows a
                // toast saying the customer is no longer the user's.
                if (customerBean.getHas_permission() == 1) {
                    Intent intent = new Intent(CRMSystemNotificationListActivity.this, CRMCustomerInformationActivity.class);
                    // The extras are the Secretary flag, the customer id and the customer's own
                    // pipeline id, taken from the bean rather than from this screen's pipeline_id.
                    intent.putExtra("Secretary",true);
                    intent.putExtra("id", customerBean.getId());
                    intent.putExtra("pipelineId", customerBean.getPipeline_id());
                    startActivity(intent);
                } else {
                    ToastView.toast(CRMSystemNotificationListActivity.this, "该客户已经不是你的客户，不能查看！");
                }
            }
        });

    }

    /**
     * 根据管道id从本地数据库读取管道名称
     *
     * @param pipeLineId
     */
    private void getPipeLineName(long pipeLineId) {

        // The module flag picks the table: sales pipelines in the CRM module, service lines
        // otherwise. A missing row leaves pipeLineName unchanged.
        if (CRMConstant.isCRMModule()) {
            //机会
            DBCRMPipeline pipeline = DBCRMPipeLineModel.getInstance().loadPipeByKey(pipeLineId);
            if (pipeline != null)
                pipeLineName = pipeline.getName();

        } else {
            //客服
            DBCRMServiceLine pipeline = DBCRMServiceLineModel.getInstance().loadPipeByKey(pipeLineId);
            if (pipeline != null)
                pipeLineName = pipeline.getName();
        }
    }

    /**
     * 加载管道数据后刷新管道名称
     */
    private void loadPipeIncrement() {
        // The dialog shown here is hidden in both callbacks, so it closes whether the load
        // succeeds or fails.
        showDialog();
        if (CRMConstant.isCRMModule()) {
            //机会
            mCRMCustomerDataManager.loadSalesLine(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    // Success and failure both re-read the name and redraw the count, because even
                    // after a failed load the local table may already hold the pipeline.
                    getPipeLineName(pipeline_id);
                    refreshCountText();
                    hideDialog();
                }

                @Override
                public void onFailure(String error) {
                    getPipeLineName(pipeline_id);
                    refreshCountText();
                    hideDialog();
                }
            });
        } else {
            //客服
            mCRMCustomerDataManager.loadServiceLineAsync(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    getPipeLineName(pipeline_id);
                    refreshCountText();
                    hideDialog();
                }

                @Override
                public void onFailure(String error) {
                    getPipeLineName(pipeline_id);
                    refreshCountText();
                    hideDialog();
                }
            });
        }
    }

    /**
     * String.format without a Locale trips the DefaultLocale lint check; it is suppressed for the
     * %d counts.
     */
    @SuppressLint("DefaultLocale")
    private void refreshCountText() {
        // Only 9005 and 9021 have count text. For other source types the line was already hidden
        // in initCustomer and is left alone. Example: 3 customers with pipeLineName still empty
        // gives 以下3个客户()，明天将会被收回公海 for 9005.
        if (msgSourceType == 9005) {
            tvCMCount.setText(String.format("以下%d个客户(%s)，明天将会被收回公海", customerList.size(), pipeLineName));
        } else if (msgSourceType == 9021) {
            tvCMCount.setText(String.format("以下%d个客户(%s)，已经被收回公海", customerList.size(), pipeLineName));
        }
    }

    private void loadFollowWayIncrement() {
        // Starts the follow-way refresh with no callback; nothing on this screen waits for it.
        mCRMCustomerDataManager.loadFollowWayIncrement();
    }

    @Override
    public void showDialog() {
        if(plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a dialog that is showing, so extra hide calls have no effect.
        if(plugin != null && plugin.isShowing()){
            plugin.dimissDialog();
        }
    }

    @Override
    public void showToast(String toastText) {
        ToastView.toast(this,toastText);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initCustomer(List<SecNotifyCustomerBean> SecNotifyCus) {

        log.e("customer -->" + SecNotifyCus);

        // The loads started here finish later. The count text below uses whatever pipeLineName
        // holds at this moment and is refreshed when the pipeline load finishes.
        loadPipeIncrement();
        loadFollowWayIncrement();

        // The list is refilled before the switch so that the counts below use the new size.
        customerList.clear();
        customerList.addAll(SecNotifyCus);

        // 9002 and any unlisted source type hide the count line; 9005 and 9021 use the same
        // wording as refreshCountText.
        switch (msgSourceType) {
            case 9002:
                tvCMCount.setVisibility(View.GONE);
                break;
            case 9005:
                tvCMCount.setText(String.format("以下%d个客户(%s)，明天将会被收回公海", customerList.size(), pipeLineName));
                break;
            case 9021://被收回公海
                tvCMCount.setText(String.format("以下%d个客户(%s)，已经被收回公海", customerList.size(), pipeLineName));
                break;
            default:
                tvCMCount.setVisibility(View.GONE);
                break;
        }

        // Tells the adapter its backing list changed so the ListView redraws the new customers.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(SecNotifyCusManager.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the request again on every return to this screen, for example after the customer
        // page opened from the list is closed.
        initData();
    }
}
