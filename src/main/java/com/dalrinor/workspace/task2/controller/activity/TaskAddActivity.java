/*
 * Opens a task form for creating a task or a subtask, fills it with defaults from the intent, and
 * sends it as a TaskAddRequestModel through Task2DataManager. A parent id above zero makes the
 * form a read-only subtask form with drafts turned off. A project id or a name in the intent
 * becomes a default value. With the needScrollKey extra set, a BasicBarScrollHelper supplies the
 * layout and is pointed at the form's list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrinor.form.controller.activity.FormActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.task2.controller.fragment.TaskFormAddFragment;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskAddRequestModel;

import java.util.HashMap;
import java.util.Map;

public class TaskAddActivity extends FormActivity{
    /**
     * 0 when no parent id was passed, which marks a top-level task.
     */
    private Long parentId;
    private Long projectId;
    private String taskName;
    private long projectFormId;


    public static String parentKey = "IntentParentKey";
    public static String nameKey = "IntentNameKey";
    public static String projectIdKey = "PROJECT_ID";
    public static String projectFormIdKey = "PROJECT_FORM_ID";

    private BasicBarScrollHelper scrollHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent fields and scrollHelper are set before super.onCreate. createFormFragment and
        // getActivityContentViewId read them and may be called during the base class's creation.
        initIntent();
        scrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            scrollHelper.init();
        }
        setBarShadowVisible(false);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            // Runs on every resume and points the helper at the form fragment's list.
            scrollHelper.setTargetView(getFormFragment().mRecyclerView);
        }
    }

    private void initTitle() {
        if (parentId == 0) {
            setTitle("创建任务");
        } else {
            setTitle("创建子任务");
        }
        addRightItemText("完成", new TaskAddNoRepeatClickListener(this));
    }
    private void initIntent() {
        parentId = getIntent().getLongExtra(parentKey, 0);
        projectId = getIntent().getLongExtra(projectIdKey, 0);
        projectFormId = getIntent().getLongExtra(projectFormIdKey, 0);
        taskName = getIntent().getStringExtra(nameKey);
    }

    @Override
    protected FormFragment createFormFragment() {
        TaskFormAddFragment tfgf = new TaskFormAddFragment();
        // Drafts are enabled only for top-level tasks, and the project id is the draft owner.
        // Parent 0, project 7 and name Plan give the defaults project_id 7 and name Plan, with
        // drafts on. Parent 5 also adds parent_id 5 and read-only mode, with drafts off.
        tfgf.setDraftEnabled(parentId == 0);//允许存草稿
        tfgf.setDraftOwnerId(projectId);
        tfgf.setProjectFormId(projectFormId);
        Map<String, Object> defValues = new HashMap<>();
        if (parentId > 0) {
            tfgf.setReadOnlyMode(true);
            defValues.put("parent_id", parentId);
        }
        if (projectId > 0) {
            defValues.put("project_id", projectId);
        }
        if(!TextUtils.isEmpty(taskName)){
            defValues.put("name",taskName);
        }
        tfgf.setDefaultValues(defValues);
        return tfgf;
    }
    final void submitForm(){
        if(!getFormFragment().verifyCurrentValue()){
            Map<String, Object> formData = getFormFragment().fetchCurrentValues();
            submitTask(formData);
        }
    }
    @Override
    protected int getActivityContentViewId() {
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            return scrollHelper.getLayoutId();
        } else {
            return super.getActivityContentViewId();
        }
    }
    /**
     * Adds no parent, project or name extras, so the form creates a top-level task. With
     * needScroll true, the context must be an Activity, because it is cast to turn off the
     * transition animation.
     */
    public static void start(Context context, boolean needScroll) {
        Intent intent = new Intent(context, TaskAddActivity.class);
        intent.putExtra("needScrollKey", needScroll);
        context.startActivity(intent);
        if (needScroll) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private void submitTask(Map<String, Object> params){
        Class<TaskAddRequestModel> modelClass = TaskAddRequestModel.class;
        HashMap<String, Object> custome = new HashMap<>();
        HashMap<String, Object> temParams = new HashMap<>();
        // The form values are split into two maps. The custom map is nested under custom_fields
        // only when it has entries, and the other map is then converted into the request model.
        ModelUtils.splitFieldsByClass(params, modelClass, custome, temParams);
        if (!custome.isEmpty()) {
            temParams.put("custom_fields", custome);
        }
        TaskAddRequestModel task = (TaskAddRequestModel) ModelUtils.mapToObject(temParams, TaskAddRequestModel.class);
        Task2DataManager.getInstance().addTask(task, new TaskAddSubmitCallback(this));

    }
}
