/*
 * Shows one task's detail screen and keeps it in sync with the server. onCreate reads the task id
 * from the intent, requests the detail, and registers for task change notifications, which it
 * unregisters in onDestroy. Loaded data lands in taskBean and the permission flags through
 * callback classes; those callbacks then drive refreshFormFragment, updateHeader, refreshSubTasks
 * and the menu state. Toolbar items open action sheets for completing, starring, transferring or
 * deleting, with the choices filtered by the permission flags. Status changes toggle between 1
 * (unfinished) and 2 (finished), and edits go through the form fragment's submitEdit.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.ogaclejapan.smarttablayout.utils.PagerItem;
import com.dalrinor.R;
import com.dalrinor.common.relation.RelationListFragment;
import com.dalrinor.form.interfaces.FormAddressDisAutoListener;
import com.dalrinor.form.interfaces.FormProjectNameGetListener;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.fragment.TaskFormDetailFragment;
import com.dalrinor.workspace.task2.controller.fragment.TaskSubFragment;
import com.dalrinor.workspace.task2.interfaces.TaskGetParentName;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.bean.TaskBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskDetailActivity extends BaseTaskDetailActivity implements Toolbar.OnMenuItemClickListener, TaskNotify.TaskChangeListener, TaskGetParentName, FormAddressDisAutoListener, FormProjectNameGetListener {

    /**
     * Defaulted in initIntent when empty, and replaced by the subtask title once the loaded task
     * turns out to have a parent.
     */
    private String title;

    /**
     * System parameters
     */
    public static String taskIdExtraKey = "taskIntentId";

    /**
     * Task relevant properties
     */
    Long taskId;                        //Id
    /**
     * Null until the first detail load completes. Many methods return early or fall back to
     * defaults while it is null.
     */
    TaskBean taskBean;                  //任务数据
    boolean isEditPermitted;    //是否可以编辑任务
    boolean isTransferPermitted;    //是否可以转交任务
    boolean isDeletePermitted; //是否可以删除任务

    boolean isReadOnly;         //是否为只读任务（成员无编辑权限）
    private boolean hasParentTask;      //是否为子任务
    boolean isCompletePermitted; //是否可以完成分发给我的任务
    boolean hasSubTaskPermission; //是否具有子任务权限

    /**
     * Layout relevant properties
     */
    private TaskSubFragment subTaskFragment;
    private TaskFormDetailFragment formFragment;
    /**
     * Null until setEditMode first runs, which lets the first call always apply the menu state.
     */
    private Boolean editMode;

    /**
     * add register
     */

    private void addRegister() {
        Task2DataManager.getInstance().register(this);
    }

    /**
     * Data init
     */
    private void initData() {
        loadTaskDetail();
    }

    /**
     * Intent init
     */
    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra yields 0. The detail request is still sent with that id.
        taskId = intent.getLongExtra(TaskDetailActivity.taskIdExtraKey, 0);
        if (TextUtils.isEmpty(title)) {
            title = "任务详情";
        }
    }


    /**
     * Functions
     */

    final void chooseTransferMember() {
        UserOptions options = new UserOptions();
        options.setTitle("选择转交人员");
        options.setCheckDept(false);
        options.setCheckUser(true);
        options.setSingle(true);

        // The preselection list holds a single UserItem built from the task id's string form. The
        // picker allows exactly one user and no departments.
        UserItem userItem = UserItem.createContact(String.valueOf(taskId));
        List<UserItem> selected = new ArrayList<>();
        selected.add(userItem);
        options.setSelecteds(selected);

        UserManager.getInstance().intentToChecked(this,
                options,
                new TaskTransferUserListener(this)
        );
    }

    final void showDeleteDialog() {
        // The listener receives this same array, so the two labels here are what it has to match
        // against.
        String[] stringItems = new String[] {"仅删除此任务","删除任务和任务下所有子任务"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("删除任务").show();
        dialog.titleHeight((float) 110);
        dialog.titleTextSize_SP(16.f);
        dialog.title("删除任务 \n \n 注意：此操作将彻底删除任务数据，无法恢复，请确认您和其他同事不再需要任务中的数据再进行删除。");
        dialog.show();

        //Bind listener
        dialog.setOnOperItemClickL(new DeleteTaskChoiceListener(this, stringItems, dialog));
    }

    final void loadTaskDetail() {
        // The loading indicator appears only on the first load. Reloads triggered by change
        // notifications keep the current content visible.
        if (taskBean == null) {
            showLoading();
        }
        TaskWorkspaceManager.getInstance().getDataManager().getTaskDetail(
                taskId,
                new TaskDetailLoadCallback(this)
        );
    }


    /**
     * Layout init
     */
    private void initToolbar() {
        setTitle(title);
        barInflateMenu(R.menu.menu_task_detail);
        barSetOnMenuItemClickListener(this);
    }

    /**
     * Show sub tasks fragment
     */
    private void showSubTaskFragment() {
        // Created only once. Later calls keep the existing fragment, and refreshSubTasks updates
        // it in place.
        if (subTaskFragment == null) {
            TaskSubFragment fragment = new TaskSubFragment();
            fragment.setParentId(taskId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.ll_sub_layout, fragment);
            ft.commitAllowingStateLoss();
            subTaskFragment = fragment;
        }
    }

    private void setSubTaskTitle() {
        title = "子任务详情";
        setTitle(title);
    }

    final void refreshFormFragment() {
        if (this.isFinishing() || taskBean == null) {
            return;
        }

        // The first call builds and attaches the form fragment. Later calls reuse it, reloading
        // its fields and reapplying freshly built data.
        if (formFragment == null) {
            // Editing is allowed if any one of the four permission flags is set. For example, a
            // user who may only complete the task still gets an editable form.
            boolean canEdit = isTransferPermitted||isDeletePermitted||isEditPermitted||isCompletePermitted;
            String founderString = UserDataManager.getInstance().getMemberName(taskBean.getCreate_uid())+" "+TimeUtils2.formatTime(taskBean.getCreate_time())+"创建";
            // A parent id of null or 0 both mean top-level, so only a non-zero parent id switches
            // the title to the subtask one.
            hasParentTask = (taskBean.getParent_id()!=null) && (taskBean.getParent_id() != 0);
            if (hasParentTask) {
                this.setSubTaskTitle();                     //这里为子任务设置标题
            }
            TaskFormDetailFragment fragment = TaskFormDetailFragment.newInstance(taskId, canEdit, isReadOnly, buildFormData(taskBean));
            fragment.setProjectFormId(taskBean.getProject_form_id());
            fragment.setTitle2(founderString);
            fragment.setHasParentTask(hasParentTask);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.ll_form_layout, fragment);
            ft.commitAllowingStateLoss();
            formFragment = fragment;

            View ll_form_layout = this.findViewById(R.id.ll_form_layout);
            // The form container starts fully transparent. showViewWithAnimation later fades a
            // view from alpha 0 to 1 over 500 ms.
            ll_form_layout.setAlpha(0);
            formFragment.loadFinishListener = new ViewRefreshListener(this, ll_form_layout);
            formFragment.changeListener = new TaskDetailBooleanListener(this);
        }
        else {
            // On reload the read-only flag is passed as the only-add-members flag, since read-only
            // members may still add members.
            formFragment.setOnlyAddMembers(isReadOnly);                 //判断是否为只读子任务
            formFragment.setProjectFormId(taskBean.getProject_form_id());
            formFragment.reloadFields();
            formFragment.applyValues(buildFormData(taskBean));
        }

    }

    final void updateHeader() {
        // Leaving edit mode here also refreshes the complete icon from the current status.
        setEditMode(false);
        LinearLayout ll_head_layout = (LinearLayout) this.findViewById(R.id.ll_head_layout);
        if (taskBean != null) {
            // Status 1 hides the header. Status 2 shows it. Any other status leaves its visibility
            // unchanged.
            if (taskBean.getStatus()==1) {
                ll_head_layout.setVisibility(View.GONE);
            }
            else if (taskBean.getStatus()==2) {
                ll_head_layout.setVisibility(View.VISIBLE);
                //文案
                Long ddl = FormUtils.typeObjectToLong(taskBean.getEnd_time());
                Long time = taskBean.getFinish_time();
                String timeDetail = TimeUtils2.formatTime(time);
                //UI
                TextView tv_title = (TextView)ll_head_layout.findViewById(R.id.tv_head_title);
                TextView tv_content = (TextView)ll_head_layout.findViewById(R.id.tv_head_content);
                //赋值
                tv_content.setText(timeDetail);
                // Overdue only when a deadline exists and the finish time is strictly later. For
                // example, a deadline of 1000 and a finish of 1200 gives the red overdue header,
                // while a finish of 1000 counts as on time.
                if (ddl!=null && time>ddl) {        //如果截止日期存在，并且完成时间大于截止日期
                    tv_title.setText("逾期完成");
                    ll_head_layout.setBackgroundColor(getResources().getColor(R.color.task_detail_head_red_back));
                }
                else {
                    tv_title.setText("按时完成");
                    ll_head_layout.setBackgroundColor(getResources().getColor(R.color.task_detail_head_back));
                }
            }
        }
    }


    /**
     * remove register
     */

    private void removeRegister() {
        Task2DataManager.getInstance().unregister(this);
    }

    /**
     * Data processing
     */
    final void refreshRelationList() {
        // Page 1 of the pager is expected to be the relation list. If it is another fragment,
        // nothing happens.
        Fragment frag = pagerAdapter.getPage(1);
        if (frag instanceof RelationListFragment) {
            ((RelationListFragment)frag).setShowHeader(!isTransferPermitted);
        }
    }

    final void refreshSubTasks() {
        if (this.isFinishing() || taskBean == null) {
            return;
        }

        // Requires showSubTaskFragment to have run already; otherwise subTaskFragment is still
        // null.
        subTaskFragment.setParentId(taskId);
        subTaskFragment.setFormProjectId(taskBean.getProject_form_id());         //Pass projectFormId
        subTaskFragment.setGoingTasks(taskBean.getChild_tasks().getDoing());
        subTaskFragment.setFinishedTasks(taskBean.getChild_tasks().getFinished());
        // The add button shows when the user is read-only or holds transfer, edit or complete
        // permission.
        subTaskFragment.setCanAdd(isTransferPermitted||isReadOnly||isEditPermitted||isCompletePermitted);        //判断是否可以显示添加按钮
    }

    final void shareTask() {
        ShareInfoGetRequest sharer = new ShareInfoGetRequest(taskId, 4);
        HRDataManager.getInstance().getShareInfo(sharer, new ShareInfoCallback(this));
    }


    /**
     * action functions
     */

    private void showCompleteMenu() {

        String[] stringItems;
        // The labels depend on status: status 1 offers completion, and any other status offers
        // marking unfinished. In both cases the second label also covers subtasks.
        if (taskBean.getStatus()==1) {
            stringItems = new String[] {"完成任务","同时完成所有子任务"};
        }
        else {
            stringItems = new String[] {"标记为未完成","同时标记所有子任务为未完成"};
        }

        //数量判断，如果无子任务，则直接执行，如果有子任务，则弹出提示
        if (taskBean.getChild_tasks().getDoing().size()+taskBean.getChild_tasks().getFinished().size()>0) {
            final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
            dialog.isTitleShow(false).show();
            //Bind listener
            dialog.setOnOperItemClickL(new TaskDetailOperationListener(this, stringItems, dialog));
        }
        else {
            handleMenuAction(stringItems[0]);
        }

    }

    private void saveTask() {
        formFragment.submitEdit(new TaskDetailResetListener(this));
    }

    private void showMoreMenu() {
        String startDesc;
        // The star label follows is_follow: 0 offers starring, and any other value offers
        // unstarring.
        if (taskBean.getIs_follow()==0) {
            startDesc = "标星任务";
        }
        else {
            startDesc = "取消标星";
        }
        String[] stringItems;
        // Without any of the four permissions, transfer is offered only to users who may add
        // subtasks, giving two items, or one item otherwise. With any permission, all three items
        // are offered.
        if (!isTransferPermitted&&!isDeletePermitted&&!isEditPermitted&&!isCompletePermitted) {
            //只有转交和删除需要权限
            if (hasSubTaskPermission) {
                //有添加子任务权限的人可以转交
                stringItems = new String[] {startDesc, "转交任务"};
            }
            else {
                //无法添加子任务，也无法转交
                stringItems = new String[] {startDesc};
            }
        }
        else {
            stringItems = new String[] {startDesc, "转交任务", "删除任务"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        //Bind listener
        dialog.setOnOperItemClickL(new TaskOperationItemListener(this, stringItems, dialog));
    }

    /**
     * Override and protocol functions
     */

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }

    /**
     * Back navigation goes through the form fragment once it exists, so it can handle pending
     * edits. Otherwise the activity just finishes.
     */
    @Override
    protected void activityDidFinish() {
        if (formFragment != null) {
            formFragment.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    public int getSourceType() {
        return 110;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so taskId and title are already set for any setup the base
        // class does.
        initIntent();
        super.onCreate(savedInstanceState);
        initData();
        addRegister();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeRegister();
    }

    @Override
    public String getParentName(Long parent_id) {
        // Returns a name only when the requested id matches this task's parent id. Any other id
        // gets null.
        if (taskBean != null && taskBean.getParent_id().longValue() == parent_id.longValue()) {
            return taskBean.getParent_name();
        }
        return null;
    }

    @Override
    public String getProjectName() {
        if (taskBean != null)
            return taskBean.getProject_name();
        else
            return "";
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.task_completed) {
            this.showCompleteMenu();
        }
        else if (item.getItemId() == R.id.task_more) {
            this.showMoreMenu();
        }
        else if (item.getItemId() == R.id.task_save) {
            saveTask();
        }
        // Always reports the click as unhandled.
        return false;
    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long taskId) {
        // Edits and additions always trigger a reload. A deletion triggers one only when it
        // concerns a different task, such as a subtask, so deleting this task itself does not
        // reload it.
        if (type == TaskNotify.Type.EDIT || type == TaskNotify.Type.ADD) {
            this.loadTaskDetail();
        }
        else if (type == TaskNotify.Type.DELETE && !taskId.equals(this.taskId)) {
            this.loadTaskDetail();
        }
    }

    @Override
    public long getRelationId() {
        return taskId;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initToolbar();
        showSubTaskFragment();
    }

    final void toggleFollow(boolean isFollow) {
        Task2DataManager.getInstance().followTask(taskId, new TaskStarCallback(this, isFollow));
    }

    private void changeTaskStatus(boolean includeSub) {
        // Toggles the status: 1 becomes 2, and every other value becomes 1. The subtask flag is
        // sent as 1 or 0.
        int status = taskBean.getStatus()==1 ? 2 : 1;
        TaskWorkspaceManager.getInstance().getDataManager().putTaskStatus(
                taskId,
                status,
                includeSub?1:0,
                new TaskDetailSimpleCallback(this)
        );

    }

    /**
     * Maps a sheet label to an index and then to an action. The two single-task labels (0, 1)
     * change only this task, and the two subtask labels (2, 3) include subtasks. An unknown label
     * maps to -1 and does nothing. The direction of the change comes from the current status, not
     * from the label.
     */
    void handleMenuAction(String content) {
        int index;
        switch (content) {
            case "标记为未完成":
                index = 0;
                break;
            case "完成任务":
                index = 1;
                break;
            case "同时标记所有子任务为未完成":
                index = 2;
                break;
            case "同时完成所有子任务":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
            case 1:
                changeTaskStatus(false);
                break;
            case 2:
            case 3:
                changeTaskStatus(true);
                break;

        }
    }

    void setEditMode(Boolean isEdit) {
        // Returns early only when already in edit mode and asked for edit again. Requests for
        // non-edit mode always reapply the menu.
        if (editMode != null && editMode == isEdit && editMode) {
            return;
        }

        editMode = isEdit;

        // If the menu is not inflated yet, the new mode is stored but the items are left as they
        // are.
        Menu menu = getMenu();
        if (menu == null) {
            return;
        }

        if (editMode) {
            menu.findItem(R.id.task_save).setVisible(true);
            menu.findItem(R.id.task_completed).setVisible(false);
            menu.findItem(R.id.task_more).setVisible(false);
        } else{
            menu.findItem(R.id.task_save).setVisible(false);
            menu.findItem(R.id.task_completed).setVisible(true);
            menu.findItem(R.id.task_more).setVisible(true);

            if (taskBean != null) {
                // Item 0 of the toolbar menu is treated as the complete item, and its icon
                // reflects status 1 or 2.
                MenuItem completeMI =  getMenu().getItem(0);
                if (taskBean.getStatus()==1) {
                    //未完成
                    completeMI.setIcon(R.mipmap.t_completed);
                }
                else if (taskBean.getStatus()==2) {
                    //已完成
                    completeMI.setIcon(R.mipmap.t_completed_hight);
                }
            }
        }
    }

    private Map<String, Object> buildFormData(TaskBean bean) {
        // Flattens the bean into a map and replaces the custom_fields entry with its contents. A
        // custom field whose key matches a bean property overwrites that property.
        Map<String, Object> map = ModelUtils.objectToMap(bean);
        map.remove("custom_fields");
        map.putAll(bean.getCustom_fields());
        return map;
    }

    protected void showViewWithAnimation(View view) {
        formProgress.setVisibility(View.GONE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alpha.setDuration(500);
        alpha.start();
    }

    final void updateTabTitle(Integer index, int count) {
        // The index selects both the stored pager item and the tab. The page title is rebuilt from
        // the item's base title plus the count and then copied to the tab's TextView.
        PagerItem pagerItem = pagerItems.get(index);
        pagerAdapter.setPageTitle(index, pagerItem.getTitle().toString(),count);
        TextView tab_tv = (TextView)viewPagerTab.getTabAt(index);
        tab_tv.setText(pagerAdapter.getPageTitle(index));
    }

    @Override
    public int getRelationType() {
        return 3;
    }
}
