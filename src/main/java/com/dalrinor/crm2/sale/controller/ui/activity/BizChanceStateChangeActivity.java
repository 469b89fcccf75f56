/*
 * Shows the ordered sales stages of one business chance and lets a permitted user move it to
 * another stage, mark it lost or restart the process. initView sets up the list with a progress
 * decoration and calls fetchChance. loadStages rebuilds the sorted stage list from the chance's
 * sale process, then refreshStages filters it into displayStages and progressItems, which the
 * adapter and decoration read. A stage change runs through changeStage, then checkLinkedWork, then
 * updateStage. pendingStageIndex lets loadStages retry a move that had to wait for linked work.
 * The activity registers with the data manager in onCreateView and unregisters in onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.crm2.sale.controller.adapter.BizChanceStageAdapter;
import com.dalrinor.crm2.sale.interfaces.notify.ExcutionBulidSuccessListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.view.ProgressItemDecoration;
import com.dalrinor.foundation.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BizChanceStateChangeActivity extends EasyActionBarActivity implements ExcutionBulidSuccessListener {
    MultiItemTypeAdapter adapter;
    RecyclerView recyclerView;
    TextView lost;
    private ProgressItemDecoration progressDecoration;
    Button all_stage;
    private List<ProgressItemDecoration.ProgressStage> progressItems = new ArrayList<>();
    public long bizId;
    BizChanceStageAdapter stageAdapter;
    private List<DBStage> stages = new ArrayList<>();
    private List displayStages = new ArrayList<>();
    private List<DBStageRelation> stageRelations = new ArrayList<>();
    public DBBizChance bizChance;
    int pendingStageIndex;

    /**
     * Returns the index of the last stage, in sorted order, that has any entry in the chance's
     * stage_relation list, or 0 when none match. For example, stages A, B, C with relations for A
     * and B give 1. bizChance must be non-null.
     */
    private int getCurrentStageIndex() {
        int currentIndex = 0;
        for (int i = 0; i < stages.size(); i++) {
            for (DBStageRelation relation : bizChance.getStage_relation()) {
                if (stages.get(i).getId().equals(relation.getStage_id())) {
                    currentIndex = i;
                }
            }
        }
        return currentIndex;
    }

    /**
     * True when either CrmSaleUtils check passes, for the owner uid or for the cooperator ids. It
     * is false while no chance is loaded.
     */
    final boolean isEditable() {
        return bizChance != null
                && (CrmSaleUtils.isSelfOrLeader(bizChance.getOwner_uid()) || CrmSaleUtils.isSelfOrLeaderById(bizChance.getCooperator_ids()));
    }

    /**
     * The button shows if any stage has a positive form id.
     */
    private void updateAllStageVisibility() {
        for (DBStage stage : stages) {
            if (stage.getForm_id() != null && stage.getForm_id() > 0) {
                all_stage.setVisibility(View.VISIBLE);
                return;
            }
        }
        all_stage.setVisibility(View.GONE);
    }

    /**
     * The status values drive the labels below: 1 gets a running number, 2 the win label, 3 the
     * lost label, 4 the invalid label. If the current stage has status 1 or lower, the lost button
     * is shown and status 3 stages are dropped from the list. Otherwise, every other stage with
     * status above 1 is removed. For example, statuses [1,1,2,3] with current index 3: the status
     * 2 stage at index 2 is removed and currentIndex becomes 2, so the list ends as [1,1,3] with
     * index 2.
     */
    private void refreshStages() {
        int currentIndex = getCurrentStageIndex();
        showResetButton(currentIndex);

        boolean isLossable = true;
        // Needs at least one stage, because get throws on an empty list.
        DBStage currentStage = stages.get(currentIndex);
        if (currentStage.getStatus() <= 1) {
            isLossable = true;
            lost.setVisibility(View.VISIBLE);
        } else {
            isLossable = false;
            lost.setVisibility(View.GONE);
            int i = 0;
            while (i < stages.size()) {
                if (stages.get(i).getStatus() > 1 && i != currentIndex) {
                    if (i < currentIndex)
                        //后面的无效/赢单/输单阶段不算
                        currentIndex--;
                    stages.remove(i);
                    // Stepping back keeps the scan on the element that slid into the removed slot.
                    i--;
                }
                i++;
            }
        }

        stageAdapter.setCurrentStageIndex(currentIndex);
        progressDecoration.setCurrentPosition(currentIndex);
        progressItems.clear();
        for (int i = 0; i < stages.size(); i++) {
            DBStage stage = stages.get(i);
            String indexStr = null;
            switch (stage.getStatus()) {
                case 1:
                    indexStr = (i + 1) + "";
                    break;
                case 2:
                    indexStr = "赢单";
                    break;
                case 3:
                    if (!isLossable) {
                        indexStr = "输单";
                    } else {
                        // The stage is taken out of the list and its id is captured for the lost
                        // button. i is stepped back and the loop continues, so no progress item is
                        // added for it. If several stages have status 3, the last one's listener
                        // wins.
                        stages.remove(stage);
                        i--;
                        //添加按钮事件
                        lost.setOnClickListener(v -> {
                            if (isEditable()) {
                                String[] options = new String[]{"客户不想买了", "未满足客户要求", "被竞争对手抢单", "其他原因"};
                                DialogUtils.showBottomSheet(this, "请选择输单原因", options, reason -> {
                                    updateStage(stage.getId(), reason, null);
                                });
                            } else {
                                ToastUtils.showToast("你无权限变更阶段");
                            }
                        });
                        continue;
                    }
                    break;
                case 4:
                    indexStr = "无效";
                    break;

            }
            // Read on every pass, because the list may have shrunk above.
            DBStage currentStage1 = stages.get(currentIndex);

            switch (currentStage1.getStatus()) {
                case 1:
                case 2:
                    // For a current stage that is normal or won, every stage up to and including
                    // it is drawn as reached.
                    progressItems.add(new ProgressItemDecoration.ProgressStage(false, i <= currentIndex, indexStr));
                    break;
                case 3:
                case 4:
                    DBStageRelation relation = findRelation(stage.getId());
                    // For a current stage that is lost or invalid, a stage counts as reached if it
                    // has a relation or lies at or before the stage of the second-to-last
                    // relation.
                    progressItems.add(new ProgressItemDecoration.ProgressStage(false, relation != null || i <= getSecondLastStageIndex(), indexStr));
                    break;

            }
        }
        displayStages.clear();
        // displayStages is the list instance the adapter was built with, so it is refilled in
        // place instead of being replaced.
        displayStages.addAll(stages);
        adapter.notifyDataSetChanged();
    }

    private void showResetButton(int currentIndex) {
        // The restart action appears only when the current stage is terminal and the user may
        // edit. Otherwise the right-side custom items are cleared, which removes any earlier
        // restart button.
        if (stages.get(currentIndex).getStatus() > 1 && isEditable()) {
            addRightItemText("重新开始", v -> DialogUtils.showNormalDialog(this, "确认重新开始销售阶段？", () -> {
                showLoading();
                BizChanceDataManager.getInstance().restartProcessStage(bizId, new BizChanceStateRefreshCallback(this));
            }));
        } else {
            getCustomItemsView().removeAllViews();
        }
    }

    final void loadStages() {
        // Does nothing until a chance is loaded.
        if (bizChance == null) return;
        stages.clear();
        DBSaleProcess saleProcess = BizChanceDataManager.getInstance().loadSaleProcess(bizChance.getFlow_id());
        if (saleProcess != null) {
            stages.addAll(saleProcess.getStages());
        }
        // Sorts by ascending order value.
        Collections.sort(stages, (o1, o2) -> o1.getOrder() > o2.getOrder() ? 1 : -1);

        List<DBStageRelation> relations = bizChance.getStage_relation();
        stageRelations.clear();
        // Keeps a copy of the relations for findRelation and the all_stage click handler.
        stageRelations.addAll(relations);

        refreshStages();
        dismissLoading();
        // A move put off by checkLinkedWork is retried once the reload shows the chance still sits
        // below the target. A pendingStageIndex of -1 or 0 never passes this test, since the
        // current index is at least 0.
        if (pendingStageIndex > getCurrentStageIndex()) {
            changeStage(pendingStageIndex);
        }
        updateAllStageVisibility();
    }

    /**
     * Reads the second-to-last relation, so the chance needs at least two relations. Returns 0
     * when that stage is not in the list.
     */
    public int getSecondLastStageIndex() {
        List<DBStageRelation> relations = bizChance.getStage_relation();
        DBStageRelation relation = relations.get(relations.size() - 2);
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i).getId().equals(relation.getStage_id()))
                return i;
        }
        return 0;
    }

    public DBStage getCurrentStage() {
        return stages.get(getCurrentStageIndex());
    }

    public void loadBizChance() {
        BizChanceDataManager.getInstance().fetchChance(bizId, new BizChanceStateSuccessCallback(this));
    }

    @Override
    public void initData() {
        // Becomes -1 when the extra is absent.
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        // Starts an increment fetch of sale processes with no callback.
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BizChanceStateItemClickListener(this));
        // Builds two parallel lists, with one entry per stage that has a nonzero form id: the
        // stage name, and either its linked relation id or a placeholder of zero or below.
        // Placeholders run 0, -1, -2 and so on. For example, stage A linked to 55, then unlinked B
        // and C, gives ids [55, 0, -1].
        all_stage.setOnClickListener(v -> {
            //跳转到已关联的工作流列表
            ArrayList<String> formNames = new ArrayList<>();
            long invalidFormId = 0;
            ArrayList<Long> formIds = new ArrayList<>();
            for (DBStage stage : stages) {
                if (stage.getForm_id() != null && stage.getForm_id() != 0) {
                    formNames.add(stage.getName());
                    boolean linked = false;
                    for (DBStageRelation relation : stageRelations) {
                        if (relation.getStage_id().equals(stage.getId())) {
                            if (relation.getRelation_id() != null && relation.getRelation_id() != 0) {
                                formIds.add(relation.getRelation_id());
                                linked = true;
                            }
                            break;
                        }
                    }
                    if (!linked) {
                        //表单id不大于0表示表单未填写
                        formIds.add(-1 * invalidFormId);
                        invalidFormId++;
                    }

                }
            }
            BizChanceStateListActivity.start(this, formNames, formIds);
        });
    }

    @Override
    public void initView() {
        setTitle("选择销售阶段");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressDecoration = new ProgressItemDecoration(this, recyclerView, progressItems);
        recyclerView.addItemDecoration(progressDecoration);
        adapter = new MultiItemTypeAdapter(this, displayStages);
        stageAdapter = new BizChanceStageAdapter(this);
        adapter.addItemViewDelegate(stageAdapter);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadBizChance();
    }

    @Override
    public int onCreateView() {
        // register(this) here pairs with unregister in onDestroy.
        BizChanceDataManager.getInstance().register(this);
        return R.layout.activity_biz_chance_state;
    }

    @Override
    protected void onDestroy() {
        BizChanceDataManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onExcutionBuildSuccess() {
        // Reloads the chance so the stage data reflects the newly built execution.
        loadBizChance();
    }


    /**
     * Returns true when the move must stop here, and records the target in pendingStageIndex
     * first. It scans the stages from the current one up to the one before the target. At the
     * first stage with a form: if that is the current stage, the target is the very next stage and
     * no work is linked, it opens execution creation for that stage. A linked current stage lets
     * the scan go on. Any other form stage on the way clears the pending target and shows a toast
     * naming it. For example, from index 0 with an unlinked form, target 1 opens creation, while
     * target 2 shows the toast.
     */
    private boolean checkLinkedWork(int position) {
        pendingStageIndex = position;
        int currentIndex = getCurrentStageIndex();
        if (position > currentIndex) {
            for (int i = currentIndex; i < position; i++) {
                DBStage stage = stages.get(i);
                if (stage.getForm_id() != null && stage.getForm_id() > 0) {
                    if (currentIndex == i && pendingStageIndex == i + 1) {
                        DBStageRelation relation = findRelation(stage.getId());
                        if (relation.getRelation_id() == null || relation.getRelation_id() == 0) {
                            BizChanceExecutionCreateActivity.startWithStage(
                                    this,
                                    (int) stage.getForm_id().longValue(),
                                    "关联工作",
                                    ExecutionCreateActivity.CreateMode.NORMAL_CREATE,
                                    bizChance.getCustomer_id(),
                                    bizChance.getId(),
                                    stage.getId());
                            return true;
                        }
                    } else {
                        pendingStageIndex = -1;
                        ToastUtils.showToast("阶段" + (i + 1) + "【" + stage.getName() + "】需关联工作");
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public static void start(Context context, long bizId) {
        Intent intent = new Intent(context, BizChanceStateChangeActivity.class);
        intent.putExtra("BIZ_ID", bizId);
        context.startActivity(intent);
    }

    /**
     * Returns the first stored relation for the stage, or null.
     */
    public DBStageRelation findRelation(long stageId) {
        for (DBStageRelation relation : stageRelations) {
            if (relation.getStage_id() == stageId)
                return relation;
        }
        return null;
    }

    /**
     * Ignores the current stage, and any move at all once the current stage is terminal. newIndex
     * indexes displayStages, which holds the same order as stages after a refresh. Status 3 has no
     * case here, because losing goes through the lost button.
     */
    void changeStage(int newIndex) {
        int currentIndex = getCurrentStageIndex();
        if (newIndex == currentIndex)
            return;
        if (stages.get(currentIndex).getStatus() > 1)
            return;//点击无效
        DBStage newStage = (DBStage) displayStages.get(newIndex);
        if (!isEditable()) {
            ToastUtils.showToast("你无权限变更阶段");
            return;
        }
        switch (newStage.getStatus()) {
            case 2:  //移动到了赢单阶段
                //判断是否需要填写的赢单阶段表单，如果需要的话，跳到填写界面，填写完成后，执行阶段跳转，并提交,不需要直接进入下一步
                if (checkLinkedWork(newIndex)) {
                    return;
                }

                String[] options = new String[]{"变更预计成交日期为赢单日期", "仅赢单"};
                DialogUtils.showBottomSheet(this, "请选择", options, choice -> {
                    // Only the "only win" option sends no time; the other option sends the current
                    // time as the new expected deal date.
                    if (choice.equals("仅赢单")) {
                        updateStage(newStage.getId(), null, null);
                    } else {
                        updateStage(newStage.getId(), null, System.currentTimeMillis());
                    }
                });
                return;
            case 1:
            case 4://无效阶段
                // The linked work check applies only to normal stages, not to the invalid stage.
                if (newStage.getStatus() == 1) {
                    if (checkLinkedWork(newIndex)) {
                        return;
                    }
                }


                com.flyco.dialog.widget.NormalDialog confirmDialog = new com.flyco.dialog.widget.NormalDialog(this);
                confirmDialog.content("是否转到【" + newStage.getName() + "】阶段？");
                confirmDialog.isTitleShow(false);
                confirmDialog.contentGravity(Gravity.CENTER);

                // The first button just dismisses; the second dismisses and then changes the
                // stage.
                confirmDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{confirmDialog::dismiss, () -> {
                    confirmDialog.dismiss();
                    updateStage(newStage.getId(), null, null);
                }});
                confirmDialog.show();
                break;
        }
    }

    /**
     * reason is used when marking a chance lost and time when winning with a deal date; either may
     * be null.
     */
    public void updateStage(long stageId, String reason, Long time) {
        showLoading();
        BizChanceDataManager.getInstance().changeProcessStage(bizId, stageId, reason, time, new StageChangeCallback(this));
    }
}
