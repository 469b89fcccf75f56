/*
 * Shows an existing task as a form that can be edited or partly edited, built on the add form but
 * with drafts turned off. newInstance completes the remind data, then stores the defaults, the
 * task id and the edit flags. applyFormFields puts a titled separator at the top, applies the
 * read-only rules and sizes the root view. formViewDrawDidFinish then keeps the height in step and
 * fires loadFinishListener once all items are loaded and the height has been applied. Each saved
 * value reports the changed state through changeListener. goBack offers to submit unsaved changes,
 * and submitEdit sends only the changed keys through Task2DataManager.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormMultiMemberSelectField;
import com.dalrinor.form.view.field.FormMultiMemberSelectOnlyAddFiled;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.form.view.field.FormHiddenField;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task2.view.field.FormTaskTagField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFormDetailFragment extends TaskFormAddFragment {

    private Long taskId;
    private boolean canEdit;
    private boolean onlyAddMembers; // 只可添加成员
    /**
     * Set at the start of adjustContentHeight, even when no view exists yet, and required by
     * formViewDrawDidFinish before it notifies loadFinishListener.
     */
    private boolean heightApplied = false;
    private boolean hasParentTask; // 是否为子任务

    /**
     * Used as the separator heading, so setTitle2 must be called before the fields are applied.
     */
    private String title = "";

    public TaskFormDetailFragment() {
    }

    /**
     * reloadContentHeight treats a result of 0 as "not measured yet" and leaves the height alone
     * in that case.
     */
    private int previewHeight() {
        int maxCount = formContentHeight();
        return maxCount;
    }

    @Override
    public boolean alertIfEditingForBack() {
        return false;
    }

    /**
     * Copies the current original values into a new map and stores that copy as the defaults.
     */
    final void resetDefaultValues() {
        Map<String, Object> map = new HashMap<>(fetchOriginCurrentValues());
        setDefaultValues(map);
    }

    /**
     * Builds the separator row, named taskHead, that applyFormFields inserts at index 0, with the
     * current title and title_align 3.
     */
    private DBFormField createHeadSeparatorField() {
        DBFormField dbFormField = new DBFormField();
        dbFormField.setField_name("taskHead");
        dbFormField.setField_type("separator");
        dbFormField.setTitle(title);
        dbFormField.setTitle_align(3);
        return dbFormField;
    }

    /**
     * Sets a first height of item count × 300 dp. For example, 10 fields give 3000 dp converted to
     * pixels. reloadContentHeight later replaces this with the measured form height once that
     * height is nonzero.
     */
    private void adjustContentHeight() {
        // 调整内容区域大小
        heightApplied = true;
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            // A view that has not been attached to a parent has no layout params yet, so new ones
            // are created.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = SizeUtils.dp2px(getContext(), numberItemCount() * 300);
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    protected void addFieldClass() {
        // The base registrations run first, so the calls below replace them for the same keys.
        // setHasParentTask must therefore be called before this runs, or the parent field is
        // hidden.
        super.addFieldClass();

        if (onlyAddMembers) {
            addFieldClassForIdentifier(FormMultiMemberSelectOnlyAddFiled.class, "employees");
        }

        addFieldClassForIdentifier(FormTaskTagField.class, taskTagKey);

        // 只有子任务显示父任务字段
        if (!hasParentTask) {
            addFieldClassForIdentifier(FormHiddenField.class, parentIdKey);
        }
    }

    /**
     * Called with null once all items are loaded and the height has been applied.
     */
    public DMListener<Integer> loadFinishListener;

    @Override
    protected void formViewDrawDidFinish() {
        if (getView() == null) {
            return;
        }
        reloadContentHeight();

        // 字段加载完了并且高度修改完毕
        if (mAllItemLoadedFinish && heightApplied) {
            // The recycler status listener is removed before loadFinishListener is notified.
            removeRecycleViewStatusListener();
            // 通知加载完毕
            if (loadFinishListener != null) {
                loadFinishListener.onFinish(null);
            }

        }
    }

    @Override
    public void reloadContentHeight() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        int previewHeight = previewHeight();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Nothing is done when the height is already correct or the form has not been measured yet
        // (0).
        if (previewHeight == layoutParams.height || previewHeight == 0) {
            return;
        }
        layoutParams.height = previewHeight;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void goBack() {
        if (getActivity() == null) {
            return;
        }

        // 没有修改直接返回咯
        if (!valuesHasChanged()) {
            getActivity().finish();
            return;
        }

        // 确定并关闭窗口
        final com.flyco.dialog.widget.NormalDialog confirmDialog = CommonUtils.showMessageDialog(getActivity(), "没有保存是否提交？");
        confirmDialog.btnText(new String[]{"取消", "提交"});
        confirmDialog.isTitleShow(false);
        confirmDialog.contentGravity(Gravity.CENTER);
        // Listeners are matched to buttons by index: "取消" uses the exit listener and "提交" uses the
        // confirm listener.
        confirmDialog.setOnBtnClickL(new OnBtnClickL[]{
                // 退出弹出框
                new TaskFormExitDialogListener(this, confirmDialog),
                // 提交弹出框
                new TaskFormDialogConfirmListener(this, confirmDialog)
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the parent's onCreateView, so from here on saveDraftKey returns null and
        // detail views never write a draft.
        setDraftEnabled(false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void saveValueForIdentifier(Object value, String identifier) {
        super.saveValueForIdentifier(value, identifier);
        // 切换模板时清除错误
        if ("project_form_id".equals(identifier)) {
            removeAllErrorValues();
        }
        // 判断值是否改变
        Boolean hasChanged =  valuesHasChanged();
        if (changeListener != null) {
            changeListener.onFinish(hasChanged);
        }
    }

    /**
     * defaultValues must be non-null and writable, because ensureRemindInfo may put a "remind"
     * entry into it before it becomes the defaults.
     */
    public static TaskFormDetailFragment newInstance(Long taskId, boolean canEdit, boolean onlyAddMembers, Map<String, Object> defaultValues) {
        TaskFormDetailFragment fragment = new TaskFormDetailFragment();
        // 确保提醒数据没有问题
        ensureRemindInfo(defaultValues);
        fragment.setDefaultValues(defaultValues);
        fragment.taskId = taskId;
        fragment.canEdit = canEdit;
        fragment.onlyAddMembers = onlyAddMembers;
        return fragment;
    }

    /**
     * 确保提醒信息完整
     * @param mapPure 详情
     */
    private static void ensureRemindInfo(Map<String, Object> mapPure) {
        FormRemind formRemind = mapPure.get("remind") != null ? (FormRemind) mapPure.get("remind") : new FormRemind();
        if (formRemind.getId() == null) {
            // 如果有了，就不重新组装
            List<Long> totalUids = new ArrayList<>();
            //当负责人没有为空时
            if(mapPure.get("principal") != null){
                totalUids.add(FormUtils.typeObjectToLong(mapPure.get("principal")));
            }
            //参与人，抄送人中取值，当不为空时
            if(mapPure.get("actor_uids") != null){
                totalUids.addAll((List<Long>) mapPure.get("actor_uids"));
            }
            //去除相同uid
            CommonUtils.removeDuplicates(totalUids);
            formRemind.setTotalUids(totalUids);
            mapPure.put("remind", formRemind);
        }
    }

    public DMListener<Boolean> changeListener;

    /**
     * Unlike addFieldClass, this also switches back to the full member selector when the flag is
     * false. It then clears the cache and reloads so the change appears at once.
     */
    public void setOnlyAddMembers(boolean onlyAddMembers) {
        this.onlyAddMembers = onlyAddMembers;
        // 切换成员字段的显示方式
        if (this.onlyAddMembers) {
            addFieldClassForIdentifier(FormMultiMemberSelectOnlyAddFiled.class, "employees");
        } else {
            addFieldClassForIdentifier(FormMultiMemberSelectField.class, "employees");
        }
        clearCache();
        reloadFormView();
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    /**
     * Set before the fragment is shown: the parent task field is shown only for a subtask.
     */
    public void setHasParentTask(boolean hasParentTask) {
        this.hasParentTask = hasParentTask;
    }

    @Override
    protected void applyFormFields(List<DBFormField> baseFields, List<DBFormField> customFields) {
        List<DBFormField> list = new ArrayList<>();
        if (baseFields != null) {
            list.addAll(baseFields);
        }
        if (customFields != null) {
            list.addAll(customFields);
        }
        if (list.size() > 0) {
            // 加入头部
            DBFormField head = createHeadSeparatorField();
            int headOffset = 0;
            list.add(0, head);
            if (this.fieldModels.size() > 0) {
                headOffset = 1;
            }
            // 加载数据
            this.fieldModels.clear();
            for (DBFormField field : list) {
                FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
                prepareFieldModel(fieldModel);
                // 负责人不可修改
                if (fieldModel.mFieldName.equals("principal")) {
                    fieldModel.mIsReadOnly = true;
                }
                // 不可编辑都只读
                if (!canEdit && !onlyAddMembers) {
                    fieldModel.mIsReadOnly = true;
                }
                this.fieldModels.add(fieldModel);
            }

            // 重新刷新数据
            reloadFormView();

            // 调整高度
            adjustContentHeight();

            // 之前已有字段时，要重新调整高度
            if (headOffset != 0) {
                mRecyclerView.post(() -> reloadContentHeight());
            }

        }


    }

    /**
     * 提交编辑的任务
     * @param successCallback 成功回调函数
     */
    public void submitEdit(DMListener<Boolean> successCallback) {
        Map<String, Object> values = this.getValues();
        if (values == null || values.size() <= 0) {
            return;
        }

        HashMap<String, Object> customFields = new HashMap<>();
        HashMap<String, Object> editMapPure = new HashMap<>();
        // 只传需要修改的字段
        Map<String, Object> editMap = new HashMap<>();
        for (String originKey : fetchHasChangeKey()) {
            Object value = values.get(originKey);

            if (value == null && (originKey.equals("start_time") || originKey.equals("end_time"))) {
                editMap.put(originKey, "");
                continue;
            }
            editMap.put(originKey, value);
        }

        // 转编辑模型
        ModelUtils.splitFieldsByClass(editMap, TaskAddRequestModel.class, customFields, editMapPure);
        if (!customFields.isEmpty()) {
            editMapPure.put("custom_fields", customFields);
        }

        TaskEditRequestModel taskEditRequestModel = (TaskEditRequestModel) ModelUtils.mapToObject(editMapPure, TaskEditRequestModel.class);
        taskEditRequestModel.setId(taskId);
        showLoading();
        Task2DataManager.getInstance().editTask(taskEditRequestModel, new TaskFormDeleteCallback(this, successCallback));
    }

    /**
     * Replaces the defaults and redraws the form, without fetching the fields again.
     */
    public void applyValues(Map<String, Object> values) {
        setDefaultValues(values);
        reloadFormView();
    }
}
