/*
 * Lists a project's stages in a vertical, drag-sortable list, either to pick a stage or to manage
 * stages, depending on the is_check extra. onCreate reads the extras and sets up DragListView with
 * PhaseCheckAdapter, a divider and a custom drag item. It then loads the stages without their
 * tasks through PhaseListLoadCallback. Tapping the add row opens a text dialog, and its submit
 * goes to StageSubmitListener. Drag, item-touch and edit-item events go to separate listener
 * classes that take this activity.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.adapter.PhaseCheckAdapter;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class PhaseListActivity extends BasicBarActivity {

    TextView tvPhaseAdd;
    RelativeLayout rlPhaseAdd;
    DragListView mDragListView;

    List<ProjectPhaseBean.StagesBean> stages = new ArrayList<>();
    List<ProjectPhaseBean.StagesBean> checkedStages = new ArrayList<>();
    PhaseCheckAdapter adapter;
    long projectId;
    /**
     * True in pick mode; it selects the title and adapter view type 1, otherwise type 2 is used.
     */
    boolean isCheck;
    boolean sortChanged;

    public static String projectIdKey = "PROJECT_ID";
    public static String resultStageKey = "RESULT_STAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_phase_check);
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        // The literal key is_check is read; when the extra is absent the screen opens in manage
        // mode.
        isCheck = getIntent().getBooleanExtra("is_check", false);
        if(isCheck) {
            setTitle("选择阶段");
        } else {
            setTitle("阶段设置");
        }
        addRightItemText("编辑", new PhaseListEditClickListener(this));
        // Defaults to 0 when the intent has no PROJECT_ID extra.
        projectId = getIntent().getLongExtra(projectIdKey, 0);
        mDragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        mDragListView.setDragListListener(new PhaseDragListener(this));
        mDragListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhaseCheckAdapter(stages, false);
        // View type 1 is for picking and 2 is for managing, following isCheck.
        adapter.setStageViewType(isCheck?1:2);
        adapter.setItemTouchListener(new PhaseItemTouchListener(this));
        mDragListView.setAdapter(adapter, true);
        mDragListView.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        // Horizontal dragging is off, so rows only move up and down.
        mDragListView.setCanDragHorizontally(false);
        // The floating drag view is built from the same row layout as the list items.
        mDragListView.setCustomDragItem(new PhaseStageDragItem(this, R.layout.item_phase_check));
        loadStages();
    }

    /**
     * Bound to the add-stage row by the view binding; it takes no view argument because only that
     * row calls it.
     */
    public void onViewClicked() {
        final EditTextDialog dialog = new EditTextDialog(this, "");
        dialog.setOnDialogSubmitListener(new StageSubmitListener(this));
        dialog.show();
        // Entry is capped at 10 characters; the limit and the title are applied after the dialog
        // is shown.
        dialog.setMaxLength(10);
        dialog.setTitle("添加新阶段");
    }

    private void loadStages() {
        TaskProjectStageGetRequestModel model = new TaskProjectStageGetRequestModel();
        model.setProject_id(projectId);
        model.setInclude_task(0);
        // include_task is 0 here, so only stage data is requested.
        TaskWorkspaceManager.getInstance().getProjectDataManager().getProjectStage(model, new PhaseListLoadCallback(this));
    }

    /**
     * Floating view shown while a row is being dragged.
     */
    private class PhaseStageDragItem extends DragItem {

        PhaseStageDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // Copies the pressed row's stage name onto the drag view so the floating copy shows
            // the same label.
            CharSequence text = ((TextView) clickedView.findViewById(R.id.tv_phase_check)).getText();
            ((TextView) dragView.findViewById(R.id.tv_phase_check)).setText(text);
            // setElevation exists only from API 21, so older devices show the drag view without
            // the raised shadow.
            if(Build.VERSION.SDK_INT >= 21) {
                dragView.findViewById(R.id.item_layout).setElevation(25f);
            }
        }
    }

}
