/*
 * Shows one project's detail form and its bar menu. The project id is read from the intent before
 * the base onCreate runs, and the detail is then requested with a callback that holds this
 * activity. updateFormFragment builds a ProjectDetailFragment on first use and only refreshes its
 * values after that. The form stays transparent until the fragment reports it has loaded, and
 * showContentAnimated then fades it in. project, isManager, canTransfer and isReadOnly are read
 * here but never assigned in this class.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.relation.RelationListFragment;
import com.dalrinor.form.interfaces.FormAddressDisAutoListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.workspace.task2.controller.fragment.ProjectDetailFragment;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectDetailActivity extends BaseTaskDetailActivity implements View.OnClickListener, FormAddressDisAutoListener {
    public static String EXTRA_PROJECT_ID = "PROJECT_ID";
    long projectId;
    ProjectDetailFragment detailFragment;
    TaskProjectBean project;
    boolean isManager, canTransfer, isReadOnly;

    /**
     * Null means no right item has been installed yet, so the first updateRightItem call always
     * installs one.
     */
    private Boolean rightItemSaveMode;

    private HashMap<String, Object> formValues;


    private void initIntent(){
        projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, -1);
    }

    private void initView(){
        setTitle("项目详情");
        updateRightItem(false);
    }

    /**
     * Always puts the bar back to the settings icon, then stops if the activity is finishing or no
     * project is loaded yet.
     */
    final void updateFormFragment() {
        updateRightItem(false);
        if (isFinishing()) return;
        if (project == null) return;
        if (detailFragment == null) {
            // Keeps the map from the first load only; later refreshes pass a fresh map straight to
            // setDefaultValues.
            formValues = project.valueToMap();
            detailFragment = new ProjectDetailFragment();
            detailFragment.setProjectId(projectId);
            // isManager is passed to setReadOnly and isReadOnly to setMemberSelectEnabled; keep
            // this pairing unless you change both fragment setters.
            detailFragment.setReadOnly(isManager);
            detailFragment.setMemberSelectEnabled(isReadOnly);
            detailFragment.setupDefaultValues((formValues));
            // Status text is the creator's member name, a space, the formatted create time, then
            // "创建".
            String projectStatus = UserDataManager.getInstance().getMemberName(project.getCreate_uid()) + " " + TimeUtils2.formatTime(project.getCreate_time()) + "创建";
            detailFragment.setProjectName(projectStatus);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ll_form_layout, detailFragment);
            // Allows the commit even after the activity's state has been saved, at the cost of
            // losing the change if it is restored.
            transaction.commitAllowingStateLoss();
            final View formView = findViewById(R.id.ll_form_layout);
            // Hidden until the form-loaded callback, which receives this view and can fade it in.
            formView.setAlpha(0);
            detailFragment.setFormLoadedListener(new ProjectDetailViewCallback(this,formView));
            detailFragment.valuesChangedListener = new ProjectDetailResultListener(this);
        } else {
            detailFragment.setMemberSelectEnabled(isReadOnly);
            detailFragment.setDefaultValues(project.valueToMap());
        }
    }


    final void refreshRelationList(){
        // The relation list is expected at pager page 1; its header shows only when isManager is
        // false.
        Fragment fragment = pagerAdapter.getPage(1);
        if (fragment instanceof RelationListFragment) {
            RelationListFragment listFragment = (RelationListFragment) fragment;
            listFragment.setShowHeader(!isManager);
        }
    }

    final void loadShareInfo() {
        // Requests share info for this project, with the result delivered to a listener holding
        // this activity.
        ShareInfoGetRequest shareInfoGetRequest = new ShareInfoGetRequest(this.projectId, 5);
        HRDataManager.getInstance().getShareInfo(shareInfoGetRequest, new ProjectShareListener(this));
    }



    @Override
    protected void activityDidFinish() {
        if (detailFragment != null) {
            detailFragment.goBack();
        }
    }

    protected void initData() {
        TaskProjectDataManager.getInstance().getProjectDetail(projectId, new ProjectDetailLoadCallback(this));
    }

    /**
     * Opens a single-choice user picker titled "选择转交人员", preselecting a contact item made from the
     * project id string.
     */
    protected void setupTabs() {
        UserOptions option = new UserOptions();
        option.setTitle("选择转交人员");
        option.setCheckDept(false);
        option.setCheckUser(true);
        option.setSingle(true);
        UserItem userItem = UserItem.createContact(String.valueOf(projectId));

        List<UserItem> userItascs = new ArrayList<>();
        userItascs.add(userItem);
        option.setSelecteds(userItascs);
        UserManager.getInstance().intentToChecked(this, option, new ProjectTransferCheckedListener(this));
    }

    protected void showDeleteDialog() {
        // The listener gets this same array, so it can tell which of the two delete options was
        // picked.
        final String[] stringItems = {"仅删除此项目", "删除项目和项目下所有任务"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("删除项目").show();
        dialog.titleHeight(110);
        dialog.title("删除项目 \n " +
                "\n 注意：此操作将彻底删除项目数据，无法恢复，请确认您和其他同事不再需要项目中的数据再进行删除。").show();
        dialog.titleTextSize_SP(16);
        dialog.setOnOperItemClickL(new ProjectOperationClickListener(this,stringItems,dialog));
    }

    @Override
    public void onClick(View v) {
        String[] strings = null;
        // Managers get transfer and delete, transfer-only users get one item, and anyone else gets
        // no menu at all.
        if (isManager) {
            strings = new String[]{"转交项目", "删除项目"};
        } else if (canTransfer) {
            strings = new String[]{"转交项目"};
        }
        if (strings == null) return;
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strings, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new ProjectMenuItemClickListener(this,strings,dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so projectId is already set when base setup runs and calls
        // getRelationId.
        initIntent();
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    public long getRelationId() {
        return projectId;
    }

    @Override
    public int getRelationType() {
        return 22;
    }

    @Override
    public int getSourceType() {
        return 140;
    }

    /**
     * From null with false it installs the settings icon, false again returns early, and true then
     * swaps in the "保存" text item.
     */
    final void updateRightItem(Boolean save) {
        if (rightItemSaveMode != null && rightItemSaveMode == save) {
            return;
        }
        rightItemSaveMode = save;
        if (rightItemSaveMode) {
            addRightItemText("保存", new ProjectDetailCheckClickListener(this));
        } else {
            addRightItemImageResource(R.drawable.set_up, this);
        }
    }

    /**
     * Hides the progress view, then fades the given view from alpha 0 to 1 over 500 ms.
     */
    protected void showContentAnimated(View contentView) {
        formProgress.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", 0.0F, 1.0F);
        animator.setDuration(500);
        animator.start();
    }
}
