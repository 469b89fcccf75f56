/*
 * Shows a customer's follow-up records in a sales tab and a service tab. The selected tab's
 * records load from HTTP for a public customer and from local storage otherwise. Loads run on
 * resume, on each tab change and on two event bus tags, and the callback applies a result only if
 * it belongs to the tab still selected. isCRM holds the current tab and drives the adapter mode,
 * the praise request and the module passed to the detail screen. Praise is toggled in place on the
 * record before the request is sent, and both praise and comment are refused for public customers.
 */
package com.dalrinor.crm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.crm.adapter.SalesRecordsAdapter;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.manager.CRMRecordDataManager;
import com.dalrinor.crm.view.activity.CRMSalesRecordDetailActivity;
import com.dalrinor.crm.view.viewimpl.OnRecordListListener;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FollowRecordFragment extends BaseFragment implements SalesRecordsAdapter
        .PraiseClickListener, OnRecordListListener {
    private RadioButton rbSales;
    private RadioButton rbService;
    private SalesRecordsAdapter adapter;

    /**
     * Handed to the adapter in initView and refilled in place by setAdapterData.
     */
    private ArrayList<SalesRecord> records = new ArrayList<>();
    /**
     * Replaced by the STAGES argument before initView runs, so the adapter and the detail screens
     * get the argument's list.
     */
    private ArrayList<Stage> stages = new ArrayList<>();

    /**
     * Replaced by the CURRENT_STAGE argument and passed unchanged to the detail screen.
     */
    private Stage currentStage = new Stage();

    /**
     * Starts from the MODULE argument and then follows the selected tab: true for sales, false for
     * service.
     */
    private boolean isCRM;

    //客户id
    private int customerId;

    private int pipeId;

    /**
     * From the Public_Customer argument: chooses HTTP loading and blocks praise and comment.
     */
    private boolean isPub;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        log.e("初始化成功 : ");
        // Registered here and unregistered in onDestroy; the two subscribers reload the current
        // tab.
        EventBus.getDefault().register(this);
        customerId = getArguments().getInt("CUSTOMER_ID");
        pipeId = getArguments().getInt("PIPE_ID");
        stages = getArguments().getParcelableArrayList("STAGES");
        currentStage = getArguments().getParcelable("CURRENT_STAGE");
        log.w(" currentStage ==> " + currentStage);
        isPub = getArguments().getBoolean("Public_Customer");
        isCRM = getArguments().getBoolean("MODULE");
        View view = inflater.inflate(R.layout.fragment_crm_follow_record, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.record_radioGroup);
        rbSales = (RadioButton) view.findViewById(R.id.rbtn_sales);
        rbService = (RadioButton) view.findViewById(R.id.rbtn_service);
        ListView lvRecord = (ListView) view.findViewById(R.id.lv_crm_follow_record);
        adapter = new SalesRecordsAdapter(getActivity(), isCRM, records, stages);
        adapter.setPraiseClickListener(this);

        lvRecord.setAdapter(adapter);
        lvRecord.setOnItemClickListener(itemClickListener);
        // The listener is attached before check(), so a check() that changes the selection fires
        // it, which sets the tab state and starts a load; onResume loads again afterwards.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        radioGroup.check(isCRM ? R.id.rbtn_sales : R.id.rbtn_service);
        if (isCRM) {
            rbSales.setChecked(true);
            showSalesButton();
            adapter.setIsCrm(isCRM);
        } else {
            rbService.setChecked(true);
            showServiceButton();
            adapter.setIsCrm(isCRM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab each time the fragment returns to the foreground.
        getRecords(isCRM);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getRecords(boolean module) {
        // Dismissed by a getRecords callback whose module matches the current tab, or by onFailure.
        showLoadDialog("加载中...");
        // Public customers are read from the server, all others from local storage.
        if (isPub) {
            CRMRecordDataManager.getInstance().getRecordsFromHttp(module, customerId, this);
        } else {
            CRMRecordDataManager.getInstance().getRecordsFromLocal(module, customerId, this);
        }

    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new
            RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // isCRM is updated before the load, so the matching callback is accepted and a
                    // late reply for the old tab is ignored.
                    switch (checkedId) {
                        case R.id.rbtn_sales:
                            log.w(" checkedId ==> 销售 ");
                            showSalesButton();
                            isCRM = true;
                            adapter.setIsCrm(isCRM);
                            break;
                        case R.id.rbtn_service:
                            log.w(" checkedId ==> 客服 ");
                            showServiceButton();
                            isCRM = false;
                            adapter.setIsCrm(isCRM);
                            break;
                    }

                    getRecords(isCRM);
                }
            };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener
            () {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SalesRecord record = (SalesRecord) adapter.getItem(position);
            // Only records whose active module is 0 open the detail screen; taps on other records
            // do nothing.
            if (record.getActive_module() == 0) {
                Intent intent = new Intent(getActivity(), CRMSalesRecordDetailActivity.class);
                log.e("SalesRecord  " + record);
                // The detail screen gets the stages, the current stage, the record and customer
                // ids, the public flag and the tab's module as QueryModule; onClickCommentBtn
                // sends the same extras.
                intent.putParcelableArrayListExtra("STAGES", stages);
                intent.putExtra("CURRENT_STAGE", currentStage);
                intent.putExtra("SALES_RECORD_ID", record.getId());
                intent.putExtra("CUSTOMER_ID", customerId);
                intent.putExtra("Public_Customer", isPub);
                intent.putExtra("QueryModule", isCRM);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onClickPraiseBtn(SalesRecord record) {
        log.w(" 点击点赞 " + record);
        //公海不允许操作点赞
        if (!isPub) {
            // Toggles locally first: is_praise 0 with 3 praises becomes 1 with 4, and toggling
            // again drops it back to 3; the list is redrawn before the request is sent.
            if (record.getIs_praise() == 0) {
                log.w("点赞");
                record.setPraise_count(record.getPraise_count() + 1);
                record.setIs_praise(1);

            } else {
                log.w("取消点赞");
                record.setPraise_count(record.getPraise_count() - 1);
                record.setIs_praise(0);
            }

            adapter.notifyDataSetChanged();
            addPraise(record.getId());
        } else {
            ToastView.toast(getActivity(), "领取客户后，才可以进行此操作", "s");
        }
    }

    @Override
    public void onClickCommentBtn(int activityId) {
        log.w(" 点击评论 " + activityId);
        if (!isPub) {
            Intent intent = new Intent(getActivity(), CRMSalesRecordDetailActivity.class);
            intent.putParcelableArrayListExtra("STAGES", stages);
            intent.putExtra("CURRENT_STAGE", currentStage);
            intent.putExtra("SALES_RECORD_ID", activityId);
            intent.putExtra("CUSTOMER_ID", customerId);
            intent.putExtra("Public_Customer", isPub);
            intent.putExtra("QueryModule", isCRM);
            // Started from the host activity rather than through the fragment.
            getActivity().startActivity(intent);
        } else {
            ToastView.toast(getActivity(), "领取客户后，才可以进行此操作", "s");
        }
    }

    @Override
    public void getRecords(List<SalesRecord> result, boolean isCRMType) {
        // Ignores a result for a tab that is no longer selected and leaves the loading dialog up
        // for the current tab's reply: after a switch from sales to service, a sales list
        // (isCRMType true) changes nothing.
        if (isCRM == isCRMType) {
            dimissLoadDialog();
            setAdapterData(result);
            updateButton(result.size());
        }
    }

    @Override
    public void onFailure(String error) {
        // Dismisses the dialog and reports every failure, whichever tab the request was for.
        dimissLoadDialog();
        ToastView.toast(getActivity(), error, "s");
    }

    //修改单选按钮的名字
    private void updateButton(int size) {
        // Only the current tab's label is updated: 5 service records give 客服(5), and the sales
        // label keeps its last count.
        if (isCRM) {
            rbSales.setText(String.format("销售(%s)", size));
        } else {
            rbService.setText(String.format("客服(%s)", size));
        }
    }

    //销售按钮被选中时显示白色
    private void showSalesButton() {
        rbSales.setTextColor(getResources().getColor(R.color.white));
        rbService.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
    }

    //服务按钮被选中时显示白色
    private void showServiceButton() {
        rbService.setTextColor(getResources().getColor(R.color.white));
        rbSales.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
    }

    /**
     * Refills the list the adapter was built with instead of replacing it, so the adapter sees the
     * new rows.
     */
    private void setAdapterData(List<SalesRecord> list) {
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void addPraise(long id) {
        // Sent for the current tab's module with no listener, so the request's outcome is not
        // reported back here.
        CRMRecordDataManager.getInstance().addRecordPraise(isCRM, id, null);
    }

    /**
     * Both event tags reload only the current tab.
     */
    @Subscriber(tag = "customer.stage.change")
    public void refreshCustomerInfo(ServiceEvents events) {
        getRecords(isCRM);
    }

    @Subscriber(tag = "sales.record.refresh")
    public void refreshFollowInformationByAddCooper(ServiceEvents events) {
        getRecords(isCRM);
    }



}
