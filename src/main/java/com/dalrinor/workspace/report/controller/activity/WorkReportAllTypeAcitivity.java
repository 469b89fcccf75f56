/*
 * Lists the report types the user can write and lets them pick one. loadTypes shows loading and
 * asks the data manager for all types through ReportAllTypeCallback. showTypes hands a non-empty
 * result to WorkTypeAdapter, which keeps only types that are open and not closed and labels each
 * row as daily, weekly or monthly. Tapping a row goes to ReportCreateClickListener.
 * showConfirmDialog builds a message dialog with one or two buttons, and the list reloads whenever
 * a started activity returns.
 */
package com.dalrinor.workspace.report.controller.activity;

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

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.ArrayList;
import java.util.List;

public class WorkReportAllTypeAcitivity extends BasicBarActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    EmptyView emptyView;


    private WorkTypeAdapter adapter;
    /**
     * Cleared at the start of every load.
     */
    List<MyReportAllTypeBean> reportTypes = new ArrayList<>();

    private void loadTypes() {
        showLoading();
        reportTypes.clear();
        ReportManager.getInstance().getDataManager().getReportAllTypeList(new ReportAllTypeCallback(WorkReportAllTypeAcitivity.this));
    }

    private void initViews() {
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        recyclerView = (RecyclerView) findViewById(R.id.work_alltype_rc);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WorkTypeAdapter();
        recyclerView.setAdapter(adapter);
        emptyView.addExtraView(recyclerView);
        emptyView.setRetryListener(this, "initdata");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every result, whatever the request or result code, before passing the result
        // to the superclass.
        loadTypes();
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workreport_alltype);
        setTitle("汇报类型");

        initViews();
        // initViews must run first, because the adapter that showTypes fills is created there.
        loadTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void showTypes(List<MyReportAllTypeBean> allTypeBeanList) {
        // A null or empty result is ignored, so rows already shown stay on screen.
        if (allTypeBeanList != null && allTypeBeanList.size() > 0) {
            adapter.setTypes(allTypeBeanList);
        }
    }

    final void showConfirmDialog(boolean noRule, String message) {
        final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, message);
        // With no rule there is a single button that only dismisses. Otherwise there are two
        // buttons: index 0 opens the rule and index 1 dismisses. The color and listener arrays
        // match buttons by index, so their lengths must equal the button count.
        if (noRule) {
            dialog.btnNum(1);
            dialog.btnTextColor(new int[]{Color.parseColor("#00A0FF")});
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new DismissDialogListener(this, dialog)});

        } else {
            dialog.btnText(new String[]{"查看规则", "确定"});
            dialog.btnTextColor(new int[]{Color.parseColor("#00A0FF"), Color.parseColor("#00A0FF")});
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new OpenRuleDialogListener(this, dialog), new WorkReportDismissListener(this, dialog)});
        }
        dialog.show();
    }

    class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeAdapter.WorkTypeViewHolder> {
        final WorkReportAllTypeAcitivity activity = WorkReportAllTypeAcitivity.this;

        private List<MyReportAllTypeBean> items = new ArrayList<>();

        public WorkTypeAdapter() {
        }

        /**
         * Rebuilds items from the given list, keeping only entries with is_open 1 and is_close 0.
         * For example, types with (open, close) of (1,0), (0,0) and (1,1) leave one row. A null or
         * empty list changes nothing and skips the refresh.
         */
        public void setTypes(List<MyReportAllTypeBean> types) {
            if (types != null && types.size() > 0) {
                items.clear();
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).getIs_open() == 1 && types.get(i).getIs_close() == 0) {
                        items.add(types.get(i));
                    }
                }
                notifyDataSetChanged();
            }
        }

        public class WorkTypeViewHolder extends RecyclerView.ViewHolder {
            final WorkTypeAdapter adapter = WorkTypeAdapter.this;
            TextView dayName;
            private RelativeLayout container;

            public WorkTypeViewHolder(View itemView) {
                super(itemView);
                dayName = (TextView) itemView.findViewById(R.id.tv_work_report_day_name);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_work_report_day);
            }

            public void bind(MyReportAllTypeBean bean) {
                // Types 1, 2 and 3 get the daily, weekly and monthly labels; any other type leaves
                // the label text as it was.
                if (bean.getType() == 1) {
                    dayName.setText("写日报");
                } else if (bean.getType() == 2) {
                    dayName.setText("写周报");
                } else if (bean.getType() == 3) {
                    dayName.setText("写月报");
                }
                // A new click listener is bound on every bind, so a recycled holder opens the bean
                // it now shows.
                container.setOnClickListener(new ReportCreateClickListener(this, bean));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the RecyclerView can attach the row
            // itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_alltype, parent, false);
            return new WorkTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

}
