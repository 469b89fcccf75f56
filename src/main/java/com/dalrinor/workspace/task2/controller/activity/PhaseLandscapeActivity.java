/*
 * Shows one project's stages as a horizontally scrolling list, with a filter panel in a drawer at
 * the end edge. onCreate binds the views and reads the project id from the intent. It then
 * attaches the adapter over the items list, requests the stages with their tasks, and places
 * TaskFilterFragment in the right-hand layout. PhaseLoadCallback receives the stage data. The quit
 * button finishes the activity, and the sort button opens or closes the drawer.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.adapter.ProjectPhaseLandscapesAdapter;
import com.dalrinor.workspace.task2.controller.fragment.TaskFilterFragment;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;

import java.util.ArrayList;
import java.util.List;

public class PhaseLandscapeActivity extends BasicActivity {

    /**
     * Project whose stages are requested; it is 0 when the intent carries no PROJECT_ID extra.
     */
    private long projectId;
    public static String projectIdKey = "PROJECT_ID";

    FloatingActionButton fabQuit;
    FloatingActionButton fabSort;
    RecyclerView rvContent;
    LinearLayout llRightLayout;
    DrawerLayout dlLayout;

    ProjectPhaseLandscapesAdapter adapter;
    List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_landscape);
        // Binding must come before any use of rvContent, dlLayout or the fab fields, which stay
        // null until this call.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        projectId = getIntent().getLongExtra(projectIdKey, 0);
        adapter = new ProjectPhaseLandscapesAdapter(this, items);
        // A horizontal layout manager with no reversal lays the stages out left to right as
        // columns.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvContent.setAdapter(adapter);
        loadStages();
        showFilterFragment();
    }

    private void loadStages() {
        TaskProjectStageGetRequestModel model = new TaskProjectStageGetRequestModel();
        model.setProject_id(projectId);
        // A value of 1 asks for each stage's tasks as well, unlike the phase list screen, which
        // passes 0.
        model.setInclude_task(1);
        TaskWorkspaceManager.getInstance().getProjectDataManager().getProjectStage(model, new PhaseLoadCallback(this));
    }

    /**
     * Shared click entry for both fab buttons, reached through the view binding's listeners. Any
     * other view id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_quit:
                finish();
                break;
            case R.id.fab_sort:
                toggleDrawer();
                break;
        }
    }

    private void showFilterFragment() {
        TaskFilterFragment filterFragment = new TaskFilterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_right_layout, filterFragment);
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved,
        // accepting that it may be lost on restore.
        transaction.commitAllowingStateLoss();
        // The back listener is assigned right after commit. Commit is scheduled rather than run at
        // once, so the field is set before the fragment's own lifecycle starts.
        filterFragment.backClickListener = new PhaseLandscapeClickListener(this);
    }

    /**
     * Flips the end-edge drawer between open and closed on each call.
     */
    final void toggleDrawer() {
        if (dlLayout.isDrawerOpen(Gravity.END)) {
            dlLayout.closeDrawer(Gravity.END);
        } else {
            dlLayout.openDrawer(Gravity.END);
        }
    }
}
