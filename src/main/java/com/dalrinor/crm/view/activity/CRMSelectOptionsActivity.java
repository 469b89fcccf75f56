/*
 * Hosts a selection screen whose fragment and confirm action are chosen by the TYPE extra: city or
 * province, industry, stage, pipeline pick, customer clone or transfer, or generic options. The
 * confirm button reads the current choice from a singleton fragment. It then returns that choice
 * through setResult, hands it to the SelectPipeLineManager listener, or starts a presenter call.
 * Presenter outcomes come back through viewFinish, LogResult and transferCustomerSuccess. The
 * screen registers with EventBus in onCreate and unregisters in onDestroy, so orderAddSuccess can
 * close it after an order is added.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.bean.Options;
import com.dalrinor.crm.bean.CustomerCloneLog;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.model2.request.CustomerTransferRequest;
import com.dalrinor.crm.presenter.CustomerManagerPresenter;
import com.dalrinor.crm.presenter.CustomerManagerPresenterImpl;
import com.dalrinor.crm.presenter.CustomerStagePresenter;
import com.dalrinor.crm.presenter.CustomerStagePresenterImpl;
import com.dalrinor.crm.tools.SelectPipeLineManager;
import com.dalrinor.crm.view.fragment.CityFragment;
import com.dalrinor.crm.view.fragment.CloneCustomerFragment;
import com.dalrinor.crm.view.fragment.IndustryFragment;
import com.dalrinor.crm.view.fragment.OptionsFragment;
import com.dalrinor.crm.view.viewimpl.CustomerCloneLogListener;
import com.dalrinor.crm.view.viewimpl.CustomerTransferListener;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CRMSelectOptionsActivity extends BaseActionBarActivity implements ViewCommonInterface, CustomerCloneLogListener, CustomerTransferListener {
    /**
     * These values are matched against the TYPE extra in onCreate and in the confirm handler.
     * OTHER is also assigned to any type that matches none of the others.
     */
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String INDUSTRY_CATEGORY = "industry_category";
    public static final String STAGE = "stage";
    public static final String CLONE = "clone";
    public static final String Transfer = "transfer";
    public static final String OTHER = "other";
    public static final String PIPELINE = "pipeline";
    private String type = "";
    private Options options = null;
    private Stage stage = null;
    private DBCRMPipeline pipeLine;
    private DBCRMCustomer customer;
    private DBCRMServiceCustomer serviceCustomer;
    private DBCRMServiceLine serviceLine;
    /**
     * Stays -1 when UPDATE_CUSTOMER is absent. That sends the STAGE confirm branch to return the
     * stage as a result instead of changing a customer's stage.
     */
    private int isUpdate;

    /**
     * Filled on confirm and read again by LogResult. There, ids and names are paired by index, so
     * both lists must have the same length.
     */
    private List<Long> mClonePipeLineIds = new ArrayList<>();
    private List<String> mClonePipeLineNames = new ArrayList<>();
    private List<Long> mCustomerIds = new ArrayList<>();

    private CustomerManagerPresenter mCustomerManagerPresenter;
    private boolean mIsCrm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_selection);
        // Decides whether the CUSTOMER extra (customer) or the SERVICE_CUSTOMER extra
        // (serviceCustomer) supplies the id for clone and transfer.
        mIsCrm = CRMConstant.isCRMModule();
        String title = getIntent().getStringExtra("TITLE");
        type = getIntent().getStringExtra("TYPE");
        pipeLine = (DBCRMPipeline) getIntent().getSerializableExtra("PIPELINE");
        serviceLine = (DBCRMServiceLine) getIntent().getSerializableExtra("SERVICELINE");
        customer = (DBCRMCustomer) getIntent().getSerializableExtra("CUSTOMER");
        serviceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("SERVICE_CUSTOMER");
        isUpdate = getIntent().getIntExtra("UPDATE_CUSTOMER", -1);
        initTitleBar(title);
        EventBus.getDefault().register(this);
        // type must be non-null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case PROVINCE:
            case CITY:
                // The same CityFragment instance is added and then given TYPE, so the fragment can
                // tell a province request from a city request.
                Utils.addFragment(this, savedInstanceState, R.id.fl_crm_container_select, CityFragment.getInstance());
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", type);
                CityFragment.getInstance().setArguments(bundle);
                break;
            case INDUSTRY_CATEGORY:
                Utils.addFragment(this, savedInstanceState, R.id.fl_crm_container_select, IndustryFragment.getInstance());
                break;
            case STAGE:
                Utils.addFragment(this, savedInstanceState, R.id.fl_crm_container_select, OptionsFragment.getInstance());
                break;
            case CLONE:
            case Transfer:
            case PIPELINE:
                Utils.addFragment(this, savedInstanceState, R.id.fl_crm_container_select, CloneCustomerFragment.getInstance());
                break;
            // Unknown types are rewritten to OTHER, so confirm later reads them through the OTHER
            // branch from OptionsFragment.
            default:
                type = OTHER;
                log.e("options  ==> ");
                Utils.addFragment(this, savedInstanceState, R.id.fl_crm_container_select, OptionsFragment.getInstance());
                break;
        }
    }

    private void initTitleBar(String title) {
        if (title != null) {
            setActivityTitle(title);
        }
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // For these two titles no confirm button is added, so the click handler below never runs
        // for them.
        if ((title != null && title.equals("主营行业")) || (title != null && title.equals("地区"))) return;
        setRightText("确定",new View.OnClickListener() {

            // Debounce: a click counts only if more than 1000 ms have passed since the last
            // accepted one. With the last accepted click at 5000, a click at 5600 is ignored (600
            // ms) and one at 6100 is accepted (1100 ms). The first click always passes because
            // lastClickTime starts at 0.
            static final int MIN_CLICK_DELAY_TIME = 1000;

            long lastClickTime = 0;

            @Override
            public void onClick(View view) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // PROVINCE, CITY and INDUSTRY_CATEGORY have no branch here, so confirm does
                    // nothing for them.
                    switch (type) {
                        case PIPELINE:
                            // Needs at least one selected pipeline. The ids and names go to the
                            // listener only if one is registered, and the screen closes either
                            // way.
                            mClonePipeLineIds = CloneCustomerFragment.getInstance().getClonePipeLineIds();
                            mClonePipeLineNames = CloneCustomerFragment.getInstance().getClonePipeLineNames();
                            if (mClonePipeLineIds.isEmpty()) {
                                ToastView.toast(CRMSelectOptionsActivity.this, "请至少选择一条产品线", "s");
                                return;
                            }
                            if (SelectPipeLineManager.getInstance().getSelectPipeLineListener() != null)
                                SelectPipeLineManager.getInstance().getSelectPipeLineListener().selectPipeLineResult(mClonePipeLineIds, mClonePipeLineNames);
                            finish();
                            break;
                        case CLONE:
                            // Clearing first keeps exactly one customer id in the list. The
                            // matching customer extra must be present for the chosen module, or
                            // getId is called on null.
                            mCustomerIds.clear();
                            if (mIsCrm) {
                                mCustomerIds.add(customer.getId());
                            } else {
                                mCustomerIds.add(serviceCustomer.getId());
                            }
                            mClonePipeLineIds = CloneCustomerFragment.getInstance().getClonePipeLineIds();
                            mClonePipeLineNames = CloneCustomerFragment.getInstance().getClonePipeLineNames();
                            log.e("mCustomerIds-->" + mCustomerIds);
                            log.e("mClonePipeLineIds-->" + mClonePipeLineIds);
                            if (mClonePipeLineIds.isEmpty()) {
                                ToastView.toast(CRMSelectOptionsActivity.this, "请至少选择一条产品线", "s");
                                return;
                            }
                            // A new presenter is built on each accepted click. The clone result
                            // comes back through LogResult, which reads the pipeline lists stored
                            // just above.
                            mCustomerManagerPresenter = new CustomerManagerPresenterImpl(CRMSelectOptionsActivity.this);
                            if (mIsCrm) {
                                mCustomerManagerPresenter.customerClone(mCustomerIds, mClonePipeLineIds);
                            } else {
                                mCustomerManagerPresenter.serviceCustomerClone(mCustomerIds, mClonePipeLineIds);
                            }
                            break;
                        case Transfer:
                            mCustomerIds.clear();
                            if (mIsCrm) {
                                mCustomerIds.add(customer.getId());
                            } else {
                                mCustomerIds.add(serviceCustomer.getId());
                            }
                            // Only the first selected pipeline becomes the transfer target. When
                            // mIsCrm is false, no request is sent and the screen stays open.
                            mClonePipeLineIds = CloneCustomerFragment.getInstance().getClonePipeLineIds();
                            if (mClonePipeLineIds.isEmpty()) {
                                ToastView.toast(CRMSelectOptionsActivity.this, "请选择一条产品线", "s");
                                return;
                            }
                            mCustomerManagerPresenter = new CustomerManagerPresenterImpl(CRMSelectOptionsActivity.this);
                            CustomerTransferRequest request = new CustomerTransferRequest(mCustomerIds, mClonePipeLineIds.get(0));
                            if (mIsCrm) {
                                mCustomerManagerPresenter.customerTransfer(request);
                            }

                            break;
                        case STAGE:
                            // isUpdate other than -1 means an existing customer's stage is changed
                            // on the spot. A stage whose order is -2 opens the order dialog
                            // instead of calling the presenter.
                            stage = OptionsFragment.getInstance().getStage();
                            if (isUpdate != -1) {
                                if (stage == null) {
                                    ToastView.toast(CRMSelectOptionsActivity.this, "您还未选择！请先选择! ", "s");
                                    return;
                                }
                                if (stage.getOrder() == -2) {
                                    showIsCreateOrderDialog();
                                } else {
                                    // Falls back to 0 when CUSTOMER_ID is missing.
                                    long customerId = getIntent().getLongExtra("CUSTOMER_ID", 0);
                                    CustomerStagePresenter presenter = new CustomerStagePresenterImpl(CRMSelectOptionsActivity.this);
                                    presenter.customerChangeStage(customerId, stage.getId());
                                }
                            } else {
                                // Without an update flag, the chosen stage goes back to the caller
                                // under result code 3, while the OTHER branch uses code 2 for
                                // options.
                                if (stage != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("STAGE", stage);
                                    setResult(3, intent);
                                    finish();
                                    stage = null;
                                } else {
                                    ToastView.toast(CRMSelectOptionsActivity.this, "您还未选择！请先选择! ", "s");
                                }
                            }
                            break;
                        case OTHER:
                            options = OptionsFragment.getInstance().getOptions();
                            if (options != null) {
                                Intent intent = new Intent();
                                intent.putExtra("OPTIONS", options);
                                setResult(2, intent);
                                finish();
                                options = null;
                            } else {
                                ToastView.toast(CRMSelectOptionsActivity.this, "您还未选择！请先选择! ", "s");
                            }
                            break;
                    }

                }
            }
        });
    }

    /**
     * "否" only closes the dialog. "是" opens CRMAddOrdersActivity with TYPE 5, the converted
     * pipeline and the customer, and needs the PIPELINE extra to be non-null. This screen stays
     * open until orderAddSuccess receives true.
     */
    private void showIsCreateOrderDialog() {
        String remind_title = "成交客户需要添加订单，是否更改";
        final NormalDialog dialog = Utils.dialog(this, remind_title);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent orderIntent = new Intent(CRMSelectOptionsActivity.this,CRMAddOrdersActivity.class);
                        orderIntent.putExtra("PIPELINE",pipeLine.toPipeLine());
                        orderIntent.putExtra("CUSTOMER",customer);
                        orderIntent.putExtra("TYPE",5);
                        orderIntent.putExtra("isCRM",mIsCrm);
                        startActivity(orderIntent);
                        dialog.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the Boolean posted under this tag while registered. A false value leaves the screen
     * open.
     */
    @Subscriber(tag = "add.order.approve")
    public void orderAddSuccess(Boolean isSuccess) {
        log.e("tag ==>  " + isSuccess);
        if (isSuccess) {
            log.e("修改为准成交客户");
            finish();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void viewFinish() {
        finish();
    }

    /**
     * Builds the clone report. Every log contributes its describe text. Every selected pipeline
     * whose id matches no log's pipeline_id gets a "复制成功" line, and those lines go before the log
     * lines. Example: selected ids 1, 2, 3 and one log with pipeline_id 2 give success lines for 1
     * and 3, then the log text. A null list marks every selected pipeline as a success.
     */
    @Override
    public void LogResult(List<CustomerCloneLog> cloneLogs) {
        log.w("cloneLogs" + cloneLogs);
        List<String> logList = new ArrayList<>();
        List<String> successLog = new ArrayList<>();
        if (cloneLogs != null) {
            for (int i = 0; i < cloneLogs.size(); i++) {
                logList.add(cloneLogs.get(i).getDescribe());
            }
            for (int i = 0; i < mClonePipeLineIds.size(); i++) {
                boolean flag = false;
                for (int j = 0; j < cloneLogs.size(); j++) {
                    if (mClonePipeLineIds.get(i).longValue() == cloneLogs.get(j).getPipeline_id()) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    successLog.add(mClonePipeLineNames.get(i) + ": 复制成功");
                }
            }
            if (!successLog.isEmpty()) {
                logList.addAll(0, successLog);
            }
            log.w("loglist-->" + logList);
        } else {
            for (int i = 0; i < mClonePipeLineIds.size(); i++) {
                successLog.add(mClonePipeLineNames.get(i) + ": 复制成功");
            }
            logList.addAll(successLog);
        }
        // Needs at least one line. That holds whenever a pipeline was selected, which the CLONE
        // branch requires, or a log was returned.
        String contentStr = logList.get(0);
        for (int j = 1; j < logList.size(); j++) {
            contentStr = contentStr + "\r\n" + logList.get(j);
        }
        // Outside touches and the back key cannot close this dialog, so only its button dismisses
        // it and finishes the screen.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setOnKeyListener(keyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("复制结果").titleTextColor(Color.parseColor("#218dff")).btnNum(1).btnText("确定").btnTextColor(Color.parseColor("#218dff"));
        dialog.content(contentStr);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Returns true for the first back key event (repeat count 0), consuming it. Other keys and
     * repeated back events return false.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    @Override
    public void transferCustomerSuccess() {
        ToastView.toast(CRMSelectOptionsActivity.this, "客户转移成功，请到新产品线查看", "s");
        Utils.postEvent("transfer_customer_success");
        finish();
    }

    /**
     * Shows one string per row. Each call inflates a new item_clone_log view, ignoring the view
     * passed in, and writes the string into tv_pipe_name.
     */
    private class CloneLogsAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> logList = new ArrayList<>();

        public CloneLogsAdapter(Context context, List<String> cloneLogs) {
            mContext = context;
            // Keeps the caller's list rather than a copy, so later changes to that list show up in
            // the adapter.
            logList = cloneLogs;
        }

        @Override
        public int getCount() {
            return logList.size();
        }

        @Override
        public Object getItem(int i) {
            return logList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_clone_log, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_pipe_name);
            textView.setText(logList.get(i));
            return view;
        }
    }
}
