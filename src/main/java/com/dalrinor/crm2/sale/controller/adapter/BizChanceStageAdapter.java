/*
 * Binds each DBStage row of a business-opportunity stage list with the stage name, a win-rate
 * line, a completed or in-progress marker and an optional related-work link. Progress comes from
 * two sources: a stage relation found through the activity with a nonzero end time marks the stage
 * finished and shows how long it lasted. Otherwise the row's position is compared with
 * currentStageIndex, or with the activity's second-last stage index, depending on the current
 * stage's status. The related-work link either loads an execution through StageRelatedWorkCallback
 * or offers an entry to create one, gated by editable.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceExecutionCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceStateChangeActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionCreateActivity;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;
import com.dalrinor.foundation.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BizChanceStageAdapter implements ItemViewDelegate {
    /**
     * Host activity; it supplies the stage relations, the current stage, stage indexes and the
     * bizChance whose ids are passed when creation is launched.
     */
    BizChanceStateChangeActivity activity;
    /**
     * When false, tapping the change-condition link shows a toast instead of opening the creation
     * screen; true until setEditable is called.
     */
    private boolean editable = true;
    /**
     * Position of the stage in progress; stays 0 until setCurrentStageIndex is called, so it must
     * be set before rows bind for the markers and the change entry to match.
     */
    private int currentStageIndex;

    public BizChanceStageAdapter(BizChanceStateChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        DBStage model = (DBStage) bean;
        //查找当前阶段的关联信息
        DBStageRelation relation = activity.findRelation(model.getId());
        LinearLayout content = (LinearLayout) holder.getView(R.id.content);
        TextView relatedWork = (TextView) holder.getView(R.id.related_work);
        View statusRoad = holder.getView(R.id.complete);
        View statusCurrent = holder.getView(R.id.doing);
        //默认情况下，完成和正在进行状态都不显示
        statusRoad.setVisibility(View.GONE);
        statusCurrent.setVisibility(View.GONE);
        holder.setText(R.id.stage_name, model.getName());
        //设置阶段关联
        bindRelatedWork(position, model, relation, relatedWork);
        // A relation with a nonzero end time means the stage is finished; its duration is shown in
        // the largest whole unit and the status switch below is skipped.
        if (relation != null && relation.getEnd_time() != 0L) {
            //本阶段停留时长
            long stand = relation.getEnd_time() - relation.getStart_time();
            // Example: 90,000,000 ms gives 1 day; 7,200,000 ms gives 0 days, then 2 hours; 30,000
            // ms gives 0 minutes and falls to the 0-days text. Integer division truncates, so 47
            // hours shows as 1 day.
            long toDays = stand / (1000 * 60 * 60 * 24);
            statusRoad.setVisibility(View.VISIBLE); //已完成状态
            statusCurrent.setVisibility(View.GONE);
            if (toDays > 0) {
                holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留" + toDays + "天");
                return;
            }
            long toHours = stand / (1000 * 60 * 60);
            if (toHours > 0) {
                holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留" + toHours + "小时");
                return;
            }
            long minute = stand / (60 * 1000);
            if (minute > 0) {
                holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留" + minute + "分钟");
                return;
            } else {
                // Spans under one minute, including zero or negative ones, read as 0 days.
                holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留0天");
                return;
            }
        }
        // Reached only without a finished relation. Statuses 1 and 2 compare the row with
        // currentStageIndex: earlier rows are marked completed, the current one in progress, later
        // ones show only the rate. Statuses 3 and 4 mark rows up to the activity's second-last
        // stage index as completed. Any other status shows neither marker and sets no stand_time
        // text.
        switch (activity.getCurrentStage().getStatus().intValue()) {
            case 1:
                if (position < currentStageIndex) {
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留0天");
                    statusRoad.setVisibility(View.VISIBLE); //已完成状态
                    statusCurrent.setVisibility(View.GONE);
                } else if (position == currentStageIndex) {
                    statusRoad.setVisibility(View.GONE);
                    statusCurrent.setVisibility(View.VISIBLE); //正在进行状态
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "%");
                } else {
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "%");
                }
                break;
            case 2:
                if (position < currentStageIndex) {
                    statusRoad.setVisibility(View.VISIBLE); //已完成状态
                    statusCurrent.setVisibility(View.GONE);
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留0天");
                } else if (position == currentStageIndex) {
                    statusRoad.setVisibility(View.GONE);
                    statusCurrent.setVisibility(View.VISIBLE); //正在进行状态
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "%");
                } else {
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "%");
                }
                break;
            case 3:
            case 4:
                // Inclusive bound: with a second-last index of 3, rows 0 to 3 show completed and
                // later rows show only the rate.
                if (position <= activity.getSecondLastStageIndex()) {
                    statusRoad.setVisibility(View.VISIBLE); //已完成状态
                    statusCurrent.setVisibility(View.GONE);
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "% 本阶段共停留0天");
                } else {
                    holder.setText(R.id.stand_time, "赢率 " + model.getPercent() + "%");
                }
                break;
        }

    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        // Claims every DBStage item, so this delegate renders all stage rows of the multi-type
        // list.
        return bean instanceof DBStage;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.bizchance_state_item;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCurrentStageIndex(int index) {
        this.currentStageIndex = index;
    }

    @SuppressLint("SetTextI18n")
    private void bindRelatedWork(int position, DBStage model, DBStageRelation relation, TextView relatedWork) {
        // Stages without a positive form id get no link. With a relation whose relation id is
        // positive, the execution is fetched and its form name shown; with an unlinked relation,
        // the change entry appears only on the current row or when status is 2; with no relation,
        // only when status is 2.
        if (model.getForm_id() > 0) {
            if (relation != null) {
                long relatedId = relation.getRelation_id();
                if (relatedId > 0) {
                    relatedWork.setVisibility(View.VISIBLE);
                    // Cleared and tagged before the fetch so a reused view shows no old name; the
                    // tag lets the callback drop results meant for an earlier row.
                    relatedWork.setText("");
                    relatedWork.setTag(relatedId);
                    BizChanceDataManager.getInstance().getExecution(relatedId, new StageRelatedWorkCallback(this, relatedWork, relatedId, model));
                } else {
                    //当前阶段，或状态为2时，显示变更条件入口
                    if (currentStageIndex == position || activity.getCurrentStage().getStatus() == 2) {
                        bindChangeAction(model.getForm_id(), relation.getStage_id(), relatedWork);
                    } else {
                        relatedWork.setVisibility(View.GONE);
                    }

                }
            } else {
                //没有关联信息时，仅状态为2才显示变更条件入口
                if (activity.getCurrentStage().getStatus() == 2) {
                    // With no relation the stage's own id is passed as the stage id, where the
                    // branch above passes the relation's stage id.
                    bindChangeAction(model.getForm_id(), model.getId(), relatedWork);
                } else {
                    relatedWork.setVisibility(View.GONE);
                }
            }
        } else {
            relatedWork.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the change-condition text and installs a click that opens execution creation for the
     * stage's form, with the customer and opportunity ids from the activity's bizChance; the form
     * id is narrowed to int.
     */
    private void bindChangeAction(long id, long stage_id, TextView relatedWork) {
        relatedWork.setVisibility(View.VISIBLE);
        relatedWork.setText("需要变更条件");
        relatedWork.setOnClickListener(v -> {
            // editable is read at click time, so setEditable also affects links already bound.
            if (editable) {
                BizChanceExecutionCreateActivity.startWithStage(activity, (int) id, "关联工作", ExecutionCreateActivity.CreateMode.NORMAL_CREATE, activity.bizChance.getCustomer_id(), activity.bizChance.getId(), stage_id);
            } else {
                ToastUtils.showToast("你无权限变更阶段");
            }
        });
    }

}
