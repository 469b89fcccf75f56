/*
 * Shared task form logic built on CommonFormTypeFragment. Field classes are registered for
 * priority, project, stage, parent and a hidden tag. On view creation it fills in a missing
 * template id from the current values, requests field definitions through FormDataManager and
 * registers with that manager until onDestroyView. TaskFormInitCallback passes the fetched
 * definitions to applyFormFields, which rebuilds fieldModels, the list that the adapter methods
 * read. Field change notifications reload the fields when the project changes and recompute remind
 * users when remind, principal or actor_uids change.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormHiddenField;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.task2.view.field.FormPriorityField;
import com.dalrinor.workspace.task2.view.field.FormProjectField;
import com.dalrinor.workspace.task2.view.field.FormTaskParentField;
import com.dalrinor.workspace.task2.view.field.FormTaskStageField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务表单界面
 */
public class TaskFormFragment extends CommonFormTypeFragment implements FormFieldDataChangeNotifyListener, FormFieldIncrementListener {

    /**
     * These keys are static and not final, so a change here affects every instance.
     */
    protected static String projectIdKey = "project_id";
    protected static String stageIdKey = "stage_id";
    protected static String priorityKey = "priority";
    protected static String taskTagKey = "task_tag";
    protected static String parentIdKey = "parent_id";


    // 模板id
    long projectFormId;
    /**
     * Read by TaskFormInitCallback, which holds this fragment.
     */
    List<DBFormField> baseFields;
    List<DBFormField> extraFields;

    public TaskFormFragment() {}

    /**
     * 设置关联的模板id
     * @param projectFormId 模板id
     */
    public void setProjectFormId(long projectFormId) {
        this.projectFormId = projectFormId;
    }

    /**
     * Positions index fieldModels directly; numberItemCount returns its size, so the two always
     * agree.
     */
    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return fieldModels.get(position);
    }

    @Override
    public int numberItemCount() {
        return fieldModels.size();
    }

    protected List<FormFieldModel> fieldModels = new ArrayList<>();


    private boolean readOnlyMode = false;

    /**
     * 设置字段只读模式
     * @param readOnlyMode 只读模式
     */
    public void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    protected boolean isReadOnlyMode() {
        return this.readOnlyMode;
    }

    /**
     * 准备好字段模型
     * @param field 字段
     */
    protected void prepareFieldModel(FormFieldModel field) { }

    @Override
    protected void addFieldClass() {
        // Subclasses call this first and then register their own classes for the same keys, which
        // replace these registrations.
        super.addFieldClass();
        addFieldClassForIdentifier(FormPriorityField.class, priorityKey);
        addFieldClassForIdentifier(FormProjectField.class, projectIdKey);
        addFieldClassForIdentifier(FormTaskStageField.class, stageIdKey);
        addFieldClassForIdentifier(FormHiddenField.class, taskTagKey);
        addFieldClassForIdentifier(FormTaskParentField.class, parentIdKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 0 means no template was set. In that case the value is taken from project_form_id; a
        // value whose text is not a long makes parseLong throw.
        if (projectFormId == 0) {
            Map<String, Object> map = this.fetchOriginCurrentValues();
            if (map.get("project_form_id") != null) {
                projectFormId = Long.parseLong(map.get("project_form_id").toString());
            }
        }
        reloadFields();
        registerDataManager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterDataManager();
    }

    private void registerDataManager() {
        FormDataManager.getInstance().register(this);
    }

    private void unregisterDataManager() {
        FormDataManager.getInstance().unregister(this);
    }

    /**
     * The callback receives the form id that was requested, so a reply can be matched even if the
     * read-only mode changes in the meantime.
     */
    public void reloadFields() {
        int formId = getFormId();
        // 按表单id拉取字段
        FormDataManager.getInstance().getFieldByFormId(formId, new TaskFormInitCallback(this, formId));
    }

    /**
     * Base fields come before custom fields, and a null list counts as empty. The cache is cleared
     * before the reload so no stale field views are reused.
     */
    protected void applyFormFields(List<DBFormField> baseFields, List<DBFormField> customFields) {
        this.fieldModels.clear();

        List<DBFormField> list = new ArrayList<>();
        if (baseFields != null) {
            list.addAll(baseFields);
        }
        if (customFields != null) {
            list.addAll(customFields);
        }
        for (DBFormField field : list) {
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
            prepareFieldModel(fieldModel);
            this.fieldModels.add(fieldModel);
        }

        // 清除缓存
        clearCache();
        reloadFormView();
    }

    /**
     * Reads principal and actor_uids from the current form values, unlike ensureRemindInfo, which
     * reads a detail map. Principal 5 with actors [7, 5] gives a list containing 5 and 7.
     */
    public List<Long> collectRemindUids() {
        List<Long> totalUids = new ArrayList<>();
        //当负责人没有为空时
        if(valueForIdentifier("principal") != null){
            totalUids.add(FormUtils.typeObjectToLong(valueForIdentifier("principal")));
        }
        //参与人，抄送人中取值，当不为空时
        if(valueForIdentifier("actor_uids") != null){
            totalUids.addAll((List<Long>) valueForIdentifier("actor_uids"));
        }
        //去除相同uid
        CommonUtils.removeDuplicates(totalUids);
        return totalUids;
    }



    protected int getFormId() {
        // 获取表单类型，只读模式用详情表单
        int formId = 32;
        if (isReadOnlyMode()) {
            formId = 33;
        }
        return formId;
    }

    @Override
    public void onFieldDataChange(Object o, String identifier) {
        if (identifier.equals(projectIdKey)) {
            // The new value is cast to Long and stored as the template id before the fields are
            // requested again.
            this.projectFormId = (Long) o;
            reloadFields();
        } else if (identifier.equals("remind") || identifier.equals("principal") || identifier.equals("actor_uids")) {
            // Recomputes the total uids and drops remind_uids that are no longer among them, e.g.
            // total [5, 7] and remind [5, 9] leave [5]. If the total is empty all remind_uids are
            // removed.
            FormRemind formRemind = (FormRemind) valueForIdentifier("remind");
            List<Long> list = collectRemindUids();
            formRemind = formRemind == null ? new FormRemind() : formRemind;
            formRemind.setTotalUids(list);
            List<Long> remind_uids = formRemind.getRemind_uids();
            if(!ListUtils.isEmpty(remind_uids)){
                // The removal loop below needs at least one total uid to compare against, so an
                // empty total is handled here by clearing everything.
                if (list.isEmpty()) {
                    remind_uids.clear();
                }
                // Each remind uid is compared with every total uid and removed only after the last
                // one fails to match. i-- keeps the index on the element that moved into the
                // removed slot.
                for (int i = 0; i < remind_uids.size(); i++) {
                    long remind_uid = remind_uids.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        if (remind_uid == list.get(j)) {
                            break;
                        }
                        if (j == list.size() - 1) {
                            remind_uids.remove(i);
                            i--;
                        }
                    }
                }
            }
            // The updated remind is saved back, which also runs any subclass save hooks, and then
            // the form is redrawn.
            saveValueForIdentifier(formRemind, "remind");
            reloadFormView();
        }
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        // A null id or an id for another form is ignored; only an increment for the form currently
        // shown triggers a refetch.
        if (formId != null && getFormId() == formId) {
            reloadFields();
        }
    }
}
