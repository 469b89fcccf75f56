/*
 * Loads the user's report types from the server and lists the open ones (is_open equal to 1) in a
 * vertical list. Tapping a row either opens the report editor or explains in a dialog why no
 * report can be written now. initdata fills alltypedata and passes it to the adapter, which
 * filters it again on its own. The same is_open test decides whether the empty view shows its
 * message. Returning from the editor calls initdata again, so the list always reflects the latest
 * server state.
 */
package com.dalrinor.oa.report.controller.activity;

import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 写汇报主界面
 */


public class WorkReportAllTypeAcitivity extends BaseActionBarActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private EmptyView emptyView;
    /**
     * Raw list from the last successful fetch, closed types included; initdata clears it first so
     * that repeated loads do not pile up duplicate entries.
     */
    private List<MyReportAllTypeBean> alltypedata = new ArrayList<>();
    private WorkTypeAdapter mAdapter; //汇报类型列表的adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workreport_alltype);
        // Sets the action bar title and the back button label.
        new ActionMenuManager().setText("汇报类型").setBack().setBackText("返回");
        initivew();
        initdata();
        
    }

    private void initivew() {
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        mRecyclerView = (RecyclerView) findViewById(R.id.work_alltype_rc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WorkTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The EmptyView is given the list view so it can swap between the list and its message or
        // retry state.
        emptyView.addExtraView(mRecyclerView);
        // The retry hook takes the method name as a string; it matches initdata below, so keep the
        // two in step if either is renamed.
        emptyView.setRetryListener(WorkReportAllTypeAcitivity.this, "initdata");

    }

    private void initdata() {
        // Clearing happens before the request, but the adapter keeps its own copy, so the visible
        // rows do not change until setdata runs.
        alltypedata.clear();
        //两种情况：当汇报列表无数据的时候，显示不需要写汇报的原因
        //                    当汇报列表由数据的时候，再判断时间等进行跳转
        new ReportDataManager(this).getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
                // A null response changes nothing: the empty view and list stay as they were.
                if (data != null) {
                    if (data.getData() != null) {
                        alltypedata.addAll(data.getData());
                    }
                    // dataTemp is only used to count open types. For example, three types with
                    // is_open 1, 0 and 0 give a size of 1, so the empty view is hidden.
                    List<MyReportAllTypeBean> dataTemp = new ArrayList<MyReportAllTypeBean>();
                    if (alltypedata != null && alltypedata.size() > 0) {
                        dataTemp.clear();
                        for (int i = 0; i < alltypedata.size(); i++) {
                            if (alltypedata.get(i).getIs_open() == 1) {
                                dataTemp.add(alltypedata.get(i));
                            }
                        }
                    }
                    if (dataTemp.size() > 0) {
                        emptyView.hide();
                    } else {
                        emptyView.showMessage("你被设置为不需要写汇报\n有疑问或需要调整，请联系汇报管理员", R.drawable.no_report);
                    }
                    // Only a non-empty list reaches the adapter. An empty result leaves the
                    // adapter's previous rows in place behind the empty message.
                    if (alltypedata != null && alltypedata.size() > 0) {
                        updata(alltypedata);
                    }

                }
            }

            @Override
            public void onFail(String error) {
                // On failure the error text is shown as a toast, and the empty view switches to
                // its tip state so the user can retry.
                DataManager.toast(error);
                emptyView.updateTips();
            }
        });
    }

    private void updata(List<MyReportAllTypeBean> alltypedata) {
        if (alltypedata != null && alltypedata.size() > 0) {
            mAdapter.setdata(alltypedata);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * With a single button, the dialog only closes. Otherwise the left button opens the reporting
     * rules and the right button only closes; both buttons use the same blue.
     */
    private void showMessage(boolean isSingleButton, String content) {
        if (isSingleButton) {
            final NormalDialog dialog = Utils.dialog(this, content);
            dialog.btnNum(1).btnTextColor(Color.parseColor("#218dff"));
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {
            final NormalDialog dialog1 = Utils.dialog(this, content);
            dialog1.btnText("查看规则", "确定").btnTextColor(Color.parseColor("#218dff"), Color.parseColor("#218dff"));
            dialog1.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The rules page URL is rule_url_report plus a token query parameter. When
                    // other_config is null, the button just closes the dialog.
                    if (ReportUtils.getLoginUser().getOther_config() != null) {
                        Intent intent = new Intent(WorkReportAllTypeAcitivity.this, RuleActivity.class);
                        intent.putExtra("url", ReportUtils.getLoginUser().getOther_config().getRule_url_report() + "?token=" + ReportUtils.getLoginUser().getToken());
                        startActivity(intent);
                    }
                    dialog1.dismiss();

                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog1.dismiss();
                }
            });
            dialog1.show();
        }

    }


    private class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeAdapter.WorkTypeViewHolder> {
        //汇报类型列表的adapter方法
        private List<MyReportAllTypeBean> datalist = new ArrayList<MyReportAllTypeBean>();

        /**
         * Keeps only entries whose is_open is 1. A null or empty input leaves the current rows
         * untouched and triggers no refresh.
         */
        public void setdata(List<MyReportAllTypeBean> list) {
            if (list != null && list.size() > 0) {
                datalist.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIs_open() == 1) {
                        datalist.add(list.get(i));
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_alltype, parent, false);
            WorkTypeViewHolder holder = new WorkTypeViewHolder(view);
            return holder;

        }

        @Override
        public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
            holder.updataview(datalist.get(position));

        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }

        public class WorkTypeViewHolder extends RecyclerView.ViewHolder {
            private TextView nametv;
            private RelativeLayout contentrl;

            public WorkTypeViewHolder(View itemView) {
                super(itemView);
                nametv = (TextView) itemView.findViewById(R.id.tv_work_report_day_name);
                contentrl = (RelativeLayout) itemView.findViewById(R.id.rl_work_report_day);
            }

            /**
             * Types 1, 2 and 3 map to daily, weekly and monthly labels. Any other type keeps
             * whatever text a recycled holder last showed.
             */
            public void updataview(final MyReportAllTypeBean bean) {
                if (bean.getType() == 1) {
                    nametv.setText("写日报");
                } else if (bean.getType() == 2) {
                    nametv.setText("写周报");
                } else if (bean.getType() == 3) {
                    nametv.setText("写月报");
                }

                contentrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All four fields at zero means no report record exists for this type, so
                        // the user gets the single-button list of possible reasons.
                        if (bean.getReport_id() == 0 && bean.getReport_time() == 0 && bean.getNormal_end_time() == 0 && bean.getWriteup_end_time() == 0) {
                            showMessage(true, "您目前不需要写汇报，有可能的原因：\n1.您未到写汇报时间。\n2.管理员没有设置您需要写汇报。\n3.管理员设置您不需要写某一类型汇报。\n4.今天不是工作日，不需要写汇报，工作日由管理员设置。\n5.今天请假整天，系统不生成汇报纪录。\n6.问题请联系管理员。");
                        } else {
                            // A report_id of zero with some non-zero time is read as already
                            // written, and the user is pointed to the rules.
                            if (bean.getReport_id() == 0) {
                                showMessage(false, "您已经写过汇报，不需要再写。\n每天一封日报、每周一封周报、每月一封月报。具体请查阅汇报填写规则。");

                            } else {
                                // Times are compared with the network-adjusted current time. For
                                // example, a report_time of 1000 against a now of 900 means the
                                // writing window has not opened yet.
                                if (bean.getReport_id() != 0 && bean.getReport_time() > NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                    showMessage(false, "还没有到写汇报时间，具体请参看汇报填写时间规则，有问题请与管理员联系。");

                                } else if (bean.getWriteup_end_time() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                    showMessage(false, "已经过了汇报填写和最终补写的时间，具体请参看汇报填写和补写时间规则。");
                                } else {
                                    Intent intent = new Intent(WorkReportAllTypeAcitivity.this, WorkCreateActivity.class);
                                    // The bean travels as an intent extra, so MyReportAllTypeBean
                                    // must be Serializable or Parcelable for this overload to
                                    // apply.
                                    intent.putExtra("reportdata", bean);
                                    // The editor's title is the label set above, for example "写周报"
                                    // for type 2.
                                    intent.putExtra("title_name", nametv.getText().toString());
                                    // Request code 0; the result is handled in onActivityResult,
                                    // which reloads the list.
                                    WorkReportAllTypeAcitivity.this.startActivityForResult(intent, 0);
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Reloads on every result, whatever the request or result code, including a cancelled editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initdata();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
