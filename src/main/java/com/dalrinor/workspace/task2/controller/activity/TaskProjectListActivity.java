/*
 * Hosts two tabs in one container: a project list fragment for tab 0 and a template fragment for
 * tab 1, switched by the two footer buttons. currentTab holds the selection, and each switch
 * updates the footer's selected state and then shows the matching fragment after hiding the
 * others. Fragments are created on first selection and then reused, so each keeps its state across
 * tab changes. An add button opens a choice dialog for creating a task or a project. The activity
 * registers with TaskProjectDataManager in onCreate and unregisters in onDestroy, so the two calls
 * stay paired.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.fragment.PositionSelectTemplateFragment;
import com.dalrinor.workspace.task2.controller.fragment.ProjectMainListFragment;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

import java.util.ArrayList;
import java.util.List;

public class TaskProjectListActivity extends BasicBarActivity{
    /**
     * Selected tab: 0 is the project list and 1 is the template fragment.
     */
    private int currentTab = 0;
    /**
     * Null until tab 0 is first shown, then reused.
     */
    private ProjectMainListFragment projectListFragment;
    /**
     * Null until tab 1 is first shown, then reused.
     */
    private PositionSelectTemplateFragment templateFragment;


    @BindView(R.id.iv_project_add)
    ImageView ivProjectAdd;
    @BindView(R.id.ry_project_list_foot_left)
    RelativeLayout ryProjectListFootLeft;
    @BindView(R.id.ry_project_list_foot_right)
    RelativeLayout ryProjectListFootRight;
    @BindView(R.id.ll_project_list_foot)
    RelativeLayout llProjectListFoot;
    @BindView(R.id.iv_foot_left)
    ImageView ivFootLeft;
    @BindView(R.id.tv_foot_left)
    TextView tvFootLeft;
    @BindView(R.id.iv_foot_right)
    ImageView ivFootRight;
    @BindView(R.id.tv_foot_right)
    TextView tvFootRight;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_project_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        TaskProjectDataManager.getInstance().register(this);
        // Both calls use the initial currentTab of 0, so the screen opens on the project list.
        refreshFootState();
        showCurrentFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskProjectDataManager.getInstance().unregister(this);
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    /**
     * 刷新下方切换状态
     */
    private void refreshFootState() {
        setFootSelected(currentTab);
    }

    private void showCurrentFragment() {
        showFragment(currentTab);
    }

    private void setFootSelected(int index) {
        // Only 0 selects the left footer; any other value selects the right one.
        if (index == 0) {
            tvFootLeft.setSelected(true);
            ivFootLeft.setSelected(true);
            tvFootRight.setSelected(false);
            ivFootRight.setSelected(false);
        } else {
            tvFootLeft.setSelected(false);
            ivFootLeft.setSelected(false);
            tvFootRight.setSelected(true);
            ivFootRight.setSelected(true);
        }
    }

    public void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every created fragment first leaves only the chosen one visible.
        hideAllFragments(transaction);
        switch (index) {
            case 1:
                // The first visit adds the fragment to the container; later visits show the
                // existing instance.
                if (templateFragment == null) {
                    templateFragment = new PositionSelectTemplateFragment();
                    transaction.add(R.id.fl_container, templateFragment);
                } else {
                    transaction.show(templateFragment);
                }
                // Tab 1 clears the title's click listener and sets its own title; tab 0 changes
                // neither, so a tab 0 selection keeps the title from before.
                getCustomTitleView().setOnClickListener(null);
                setTitle("任务列表");
                break;
            case 0:
                if (projectListFragment == null) {
                    projectListFragment = new ProjectMainListFragment();
                    transaction.add(R.id.fl_container, projectListFragment);
                } else {
                    transaction.show(projectListFragment);
                }
                break;
        }
        // Commits even after state has been saved instead of throwing; the change can then be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void hideAllFragments(FragmentTransaction transaction) {
        if (templateFragment != null) {
            transaction.hide(templateFragment);
        }
        if (projectListFragment != null) {
            transaction.hide(projectListFragment);
        }
    }


    @OnClick({R.id.iv_project_add, R.id.ry_project_list_foot_left, R.id.ry_project_list_foot_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_project_add:
                // Dialog items: position 0 creates a task, 1 creates a project, and 2 is the
                // cancel entry.
                List<ListDialogModel> list = new ArrayList<>();
                list.add(new ListDialogModel(0, "创建任务", R.color.black));
                list.add(new ListDialogModel(1, "创建项目", R.color.black));
                list.add(new ListDialogModel(2, "取消", R.color.black, 15, false, true));
                CRMListDialog dialog = new CRMListDialog(this);
                dialog.setItems(list);
                dialog.setItemClickListener(new CRMListDialog.DialogOnItemCLickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 only shows a toast and position 2 matches no case, so cancel
                        // just dismisses.
                        switch (position){
                            case 0:
                                ToastUtils.showToast("添加任务按钮");
                                break;
                            case 1:
                                startActivity(new Intent(TaskProjectListActivity.this, ProjectTemplateAddActivity.class));
                                break;
                        }

                        // The dialog closes on every item, including the ones that start nothing.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ry_project_list_foot_left:
                // currentTab is set before the UI update so the footer and fragment follow the
                // stored tab. Tapping the current tab again hides and re-shows the same fragment.
                currentTab = 0;
                setFootSelected(currentTab);
                showFragment(currentTab);
                break;
            case R.id.ry_project_list_foot_right:
                currentTab = 1;
                setFootSelected(currentTab);
                showFragment(currentTab);
                break;
        }
    }
}
