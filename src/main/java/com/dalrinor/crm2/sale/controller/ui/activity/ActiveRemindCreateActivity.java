/*
 * Provides a form screen for creating a follow-up reminder. It builds a TaskRemindCreateFragment
 * and reads optional default data, a customer id and a module number from the launching Intent.
 * When the form definition rows arrive in onFinish, it turns them into field models for the
 * fragment. A reminder is posted through either ActiveManager or ServiceActiveDataManager, and
 * both callbacks get this activity. A completion listener is handed over through a static field:
 * the caller sets it before launching, initIntent copies it, and onDestroy clears the static only
 * if it still holds that same object.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.TaskRemindCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.bean.ActiveRemindDataBean;
import com.dalrinor.crm2.sale.model.request.ActiveRemindRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveRemindRequest;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveRemindCreateActivity extends CRMBaseFormTypeActivity {

    public interface TaskRemindCreateListener {
        void taskRemindAddComplete(ActiveRemindDataBean dataBean);
    }

    /**
     * Shared hand-off slot for the completion listener; it is set outside the Intent because only
     * the extras below travel through it, and onDestroy resets it to null when this screen still
     * owns it.
     */
    public static TaskRemindCreateListener taskRemindCreateListener;

    /**
     * Snapshot of the static listener taken in initIntent, used in onDestroy to tell whether the
     * static slot still belongs to this screen or was replaced by a newer one.
     */
    private TaskRemindCreateListener listener;

    /**
     * start() fills only the customer id and module extras, so default data is present only when a
     * caller builds its own Intent with this key.
     */
    public static String EXTRA_DEFAULT_DATA = "DEFAULT_DATA";
    public static String EXTRA_CUSTOMER_ID = "CUSTOMER_ID";
    public static String EXTRA_CRM_MODULE = "CRM_MODULE";

    protected TaskRemindCreateFragment remindFragment;

    protected Map<String, Object> formValues = new HashMap<>();

    protected ActiveRemindDataBean activeRemindData;

    /**
     * Filled in initIntent: -1 when no customer id extra is present, and 1 when no module extra is
     * present.
     */
    long customerId;
    int crmModule;

    /**
     * Set in onFinish to the row whose field_name is "task_end_time"; it stays null when the form
     * has no such row.
     */
    DBFormField endTimeField;

    /**
     * Created at field initialization with this activity, so the save button added in initTitle
     * always routes to this screen's submit listener.
     */
    View.OnClickListener saveClickListener = new ActiveRemindSubmitListener(this);

    @Override
    protected FormFragment createFormFragment() {
        return new TaskRemindCreateFragment();
    }

    @Override
    protected void initData() {
        // Without default data, formValues stays the empty map and the fragment receives no
        // defaults; this step reads remindFragment, so initFragment must already have run.
        if (activeRemindData != null) {
            formValues = activeRemindData.toFormFieldModelMap();
            remindFragment.setupDefaultValues(formValues);
        }
    }

    @Override
    protected void initFragment() {
        remindFragment = (TaskRemindCreateFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        listener = taskRemindCreateListener;
        // Returns null when the screen was opened through start(), which puts no default data.
        activeRemindData = (ActiveRemindDataBean) getIntent().getSerializableExtra(EXTRA_DEFAULT_DATA);
        customerId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID,-1);
        crmModule = getIntent().getIntExtra(EXTRA_CRM_MODULE,1);
    }

    @Override
    protected long getFormId() {
        return 10;
    }

    @Override
    protected void initTitle() {
        setTitle("下次跟进提醒");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the shared listener if this screen took it over
        if (taskRemindCreateListener != null && listener != null && listener == taskRemindCreateListener) {
            taskRemindCreateListener = null;
        }
    }

    public static void start(Context context, long customerId, int crmModule) {
        Intent intent = new Intent(context, ActiveRemindCreateActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID,customerId);
        intent.putExtra(EXTRA_CRM_MODULE,crmModule);
        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // An empty list leaves the fragment's current field models untouched.
        if (!ListUtils.isEmpty(data)) {
            List<FormFieldModel> models = new ArrayList<>();
            for (DBFormField field : data) {
                if (field.getField_name().equals("task_end_time")) {
                    endTimeField = field;
                }
                // Every row, including the end-time row, is converted in arrival order, so the
                // fragment shows fields in the order the form definition lists them.
                models.add(FormUtils.dbFormFieldToFormFieldModel(field));
            }
            remindFragment.setFieldModels(models);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Example:
     * now=1000, end=5000, remind=6000 passes the first check and fails the second. The comparisons
     * are strict, so a remind time equal to the end time passes.
     */
    boolean validateTime(ActiveRemindDataBean dataBean) {
        if (dataBean.task_end_time < System.currentTimeMillis()) {
            ToastUtils.showToast("截止时间时间应大于当前时间");
            return false;
        }

        if (dataBean.task_end_time < dataBean.task_remind_time) {
            ToastUtils.showToast("提醒时间应小于截止时间");
            return false;
        }

        if (dataBean.task_remind_time < System.currentTimeMillis()) {
            ToastUtils.showToast("提醒时间应大于当前时间");
            return false;
        }
        return true;
    }

    void submitRemind(ActiveRemindRequest remindRequest) {
        // The loading indicator is shown before the asynchronous request, and the callback gets
        // this activity so it can act on the screen when the result arrives.
        showLoading();
        ActiveManager.getInstance().remindActive(remindRequest, new ActiveRemindAddCallback(this));
    }

    void submitServiceRemind(ServiceActiveRemindRequest serviceActiveRemindRequest) {
        showLoading();
        // The service path uses a separate retry callback type and a different manager, but is
        // otherwise the same as submitRemind.
        ServiceActiveDataManager.getInstance().addActiveRemind(serviceActiveRemindRequest, new ActiveRemindAddRetryCallback(this));
    }
}
