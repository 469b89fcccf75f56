/*
 * Form screen that moves a candidate or an interview to a new state; the fields, title and request
 * all depend on the Type in the VIEW_TYPE extra. initIntent reads the extras, initFragment gives
 * ProcessStatusChangeFragment the type and this listener, and initFields builds fixed fields for
 * every type but EMPLOY. The fragment's buttons call onLeftClick and onRightClick, which either
 * leave the screen or collect the form values and send a request through HRDataManager after
 * showLoading. The callbacks dismiss loading and may close the screen.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.hr.controller.fragment.ProcessStatusChangeFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.ChangeData;
import com.dalrinor.hr.model.request.CandidateEliminateRequest;
import com.dalrinor.hr.model.request.CandidateProcessChanceRequest;
import com.dalrinor.hr.model.request.InterviewRequest;
import com.dalrinor.hr.model.request.InterviewTimeEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessStatusChangeActivity extends BaseHRFormTypeActivity implements ProcessStatusChangeFragment.ProcessStatusListener {

    /**
     * Public so ProcessChangeCallback can leave the screen with exitWithAnimation after a
     * successful change.
     */
    public BasicBarScrollHelper barScrollHelper;

    /**
     * Chooses the fields, the title and what the buttons send; a null type gives an empty title,
     * no fields and no button actions.
     */
    protected Type viewType;
    /**
     * Ids default to -1 when their extra is absent, e.g. startForCandidate sets no INTERVIEW_ID,
     * so interviewId stays -1.
     */
    protected long candidateId;
    protected long interviewId;
    protected long departmentId;
    /**
     * Boxed, but filled from getLongExtra with default 0, so after initIntent a value of 0 means
     * no known time.
     */
    protected Long interviewTime;
    protected int interviewStatus;

    protected ProcessStatusChangeFragment fragment;

    /**
     * Field definitions for the form; applyFormFields must run after any change so the fragment
     * matches, and collectFormValues uses them to split off custom fields.
     */
    protected List<DBFormField> formFields = new ArrayList<>();

    /**
     * Sent as send_sms: 1 while the fragment's message toggle is on, 0 when off; starts at 1.
     */
    protected int sendSms = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that getActivityContentViewId, which reads its layout
        // id, never sees a null helper.
        barScrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        barScrollHelper.init();
        barScrollHelper.setTwinkEnabled(false);
    }

    @Override
    protected long getFormId() {
        return 16L;
    }

    @Override
    protected int getActivityContentViewId() {
        return barScrollHelper.getLayoutId();
    }

    @Override
    protected void initIntent() {
        viewType = (Type) getIntent().getSerializableExtra("VIEW_TYPE");
        candidateId = getIntent().getLongExtra("CANDIDATE_ID", -1);
        interviewId = getIntent().getLongExtra("INTERVIEW_ID", -1);
        interviewTime = getIntent().getLongExtra("INTERVIEW_TIME", 0);
        interviewStatus = getIntent().getIntExtra("INTERVIEW_STATUS", 0);
        departmentId = getIntent().getLongExtra("DEPARTMENT_ID", -1);
    }

    @Override
    protected void initTitle() {
        setTitle(getTypeTitle());
    }

    @Override
    protected void initFragment() {
        fragment = (ProcessStatusChangeFragment) getFormFragment();
        fragment.setListener(this);
        fragment.setType(viewType);
    }

    @Override
    protected void initFields() {
        // EMPLOY leaves field setup to the base class instead of building fixed fields here.
        if (viewType == Type.EMPLOY) {
            super.initFields();
        } else if (viewType == Type.INTERVIEW) {
            // INTERVIEW asks only for a required interview_time datetime, with no prefill.
            DBFormField interviewTime = new DBFormField();
            interviewTime.setField_name("interview_time");
            interviewTime.setField_type("datetime");
            interviewTime.setIs_system(1);
            interviewTime.setIs_must(1);
            interviewTime.setTitle("面试时间");
            interviewTime.setInput_tips("请选择面试时间");
            formFields.add(interviewTime);
            applyFormFields();
        } else if (viewType == Type.EDIT_INTERVIEW_TIME) {
            DBFormField interviewTime = new DBFormField();
            interviewTime.setField_name("interview_time");
            interviewTime.setField_type("datetime");
            interviewTime.setIs_system(1);
            interviewTime.setTitle("面试时间");
            interviewTime.setIs_must(1);
            interviewTime.setInput_tips("请选择面试时间");
            formFields.add(interviewTime);
            applyFormFields();

            // Prefills the time only when the starter passed one; 0 leaves the field empty.
            if (null != this.interviewTime && this.interviewTime != 0) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("interview_time", this.interviewTime);
                fragment.setupDefaultValues(values);
            }
        } else if (viewType == Type.INTERVIEW_CONTENT) {
            // The time is asked for only when none was passed in; with a known time the form shows
            // only the evaluation, and submitInterviewContent adds the time itself.
            if (this.interviewTime == 0) {
                DBFormField interviewTime = new DBFormField();
                interviewTime.setField_name("interview_time");
                interviewTime.setField_type("datetime");
                interviewTime.setIs_system(1);
                interviewTime.setIs_must(1);
                interviewTime.setTitle("面试时间");
                interviewTime.setInput_tips("请选择面试时间");
                formFields.add(interviewTime);
            }

            // The evaluation text is always present and required for this type.
            DBFormField content = new DBFormField();
            content.setField_name("content");
            content.setField_type("textarea");
            content.setIs_system(1);
            content.setIs_must(1);
            content.setTitle("面试评价");
            content.setInput_tips("请填写面试评价");
            formFields.add(content);
            applyFormFields();

            if (null != this.interviewTime && this.interviewTime != 0) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("interview_time", this.interviewTime);
                fragment.setupDefaultValues(values);
            }

        } else if (viewType == Type.ELIMINATE) {
            DBFormField eliminatedReason = new DBFormField();
            eliminatedReason.setField_name("eliminated_reason");
            eliminatedReason.setField_type("textarea");
            eliminatedReason.setIs_system(1);
            eliminatedReason.setIs_must(1);
            eliminatedReason.setTitle("淘汰原因");
            eliminatedReason.setInput_tips("请输入淘汰原因");
            formFields.add(eliminatedReason);
            applyFormFields();
        }
    }

    /**
     * Converts each stored definition to a FormFieldModel in order and replaces the fragment's
     * field list with the result.
     */
    protected void applyFormFields() {
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            models.add(model);
        }
        fragment.setFieldModels(models);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ProcessStatusChangeFragment();
    }

    /**
     * Falls through to an empty title for a null type.
     */
    private String getTypeTitle() {
        if (viewType == Type.INTERVIEW) {
            return "转面试";
        }
        if (viewType == Type.EMPLOY) {
            return "转到录用";
        }
        if (viewType == Type.INTERVIEW_CONTENT) {
            return "面试评价";
        }
        if (viewType == Type.EDIT_INTERVIEW_TIME) {
            return "面试时间";
        }
        if (viewType == Type.ELIMINATE) {
            return "淘汰";
        }
        return "";
    }

    /**
     * Sends only the candidate id and type, so the interview extras fall back to -1 and 0;
     * INTERVIEW, EMPLOY and ELIMINATE are the types that read candidateId.
     */
    public static void startForCandidate(Context context, long candidateId, Type type) {
        Intent intent = new Intent(context, ProcessStatusChangeActivity.class);
        intent.putExtra("CANDIDATE_ID", candidateId);
        intent.putExtra("VIEW_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Leaves CANDIDATE_ID at -1 and INTERVIEW_STATUS at 0; EDIT_INTERVIEW_TIME and
     * INTERVIEW_CONTENT are the types that read interviewId.
     */
    public static void startForInterview(Context context, long interviewId, Long interviewTime, Type type) {
        Intent intent = new Intent(context, ProcessStatusChangeActivity.class);
        intent.putExtra("INTERVIEW_ID", interviewId);
        intent.putExtra("INTERVIEW_TIME", interviewTime);
        intent.putExtra("VIEW_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Also passes the status that submitInterviewContent copies into interview_status; without it
     * 0 is sent.
     */
    public static void startForInterviewWithStatus(Context context, long interviewId,
                                                   Long interviewTime, int interviewStatus, Type type) {
        Intent intent = new Intent(context, ProcessStatusChangeActivity.class);
        intent.putExtra("INTERVIEW_ID", interviewId);
        intent.putExtra("INTERVIEW_TIME", interviewTime);
        intent.putExtra("INTERVIEW_STATUS", interviewStatus);
        intent.putExtra("VIEW_TYPE", type);
        context.startActivity(intent);
    }


    /**
     * Carried in the VIEW_TYPE extra; enum constants already serialize by name.
     */
    public static enum Type implements Serializable {
        INTERVIEW,
        EDIT_INTERVIEW_TIME,
        EMPLOY,
        INTERVIEW_CONTENT,
        ELIMINATE,
    }


    /**
     * Reads the field, not the parameter. For INTERVIEW and EMPLOY the left button submits the
     * change with no form data, so change_data stays unset; for the other types it only leaves the
     * screen.
     */
    @Override
    public void onLeftClick(Type viewType) {
        if ((this.viewType == Type.INTERVIEW) || (this.viewType == Type.EMPLOY)) {
            submitProcessChange(null);
        } else if (this.viewType == Type.EDIT_INTERVIEW_TIME) {
            barScrollHelper.exitWithAnimation();
        } else if (this.viewType == Type.INTERVIEW_CONTENT) {
            barScrollHelper.exitWithAnimation();
        } else if (this.viewType == Type.ELIMINATE) {
            barScrollHelper.exitWithAnimation();
        }
    }

    @Override
    public void onMessageClick(boolean on) {
        sendSms = on ? 1 : 0;
    }

    /**
     * When collectFormValues returns null nothing is sent. An empty custom_fields map is replaced
     * by null before the change is submitted.
     */
    @Override
    public void onRightClick(Type type) {
        if ((viewType == Type.INTERVIEW) || (viewType == Type.EMPLOY)) {
            HashMap<String, Object> values = collectFormValues();
            if (values != null) {
                ChangeData changeData = CommonUtils.mapToObject(values, ChangeData.class);
                changeData.setSend_sms(sendSms);
                if (changeData.getCustom_fields().isEmpty()) {
                    changeData.setCustom_fields(null);
                }
                submitProcessChange(changeData);
            }

        } else if (this.viewType == Type.EDIT_INTERVIEW_TIME) {
            submitInterviewTimeEdit();
        } else if (this.viewType == Type.INTERVIEW_CONTENT) {
            submitInterviewContent();
        } else if (this.viewType == Type.ELIMINATE) {
            submitElimination();
        }
    }

    /**
     * Maps the form values onto the request by key, adds the interview id and the SMS flag, then
     * sends it with InterviewTimeChangeCallback.
     */
    private void submitInterviewTimeEdit() {
        HashMap<String, Object> values = collectFormValues();
        if (values == null) {
            return;
        }

        InterviewTimeEditRequest request = CommonUtils.mapToObject(values, InterviewTimeEditRequest.class);
        request.setId(interviewId);
        request.setSend_sms(sendSms);

        showLoading();
        HRDataManager.getInstance().editInterviewTime(request, new InterviewTimeChangeCallback(this));
    }

    private void submitInterviewContent() {
        HashMap<String, Object> values = collectFormValues();
        if (values == null) {
            return;
        }

        InterviewRequest interviewRequest = CommonUtils.mapToObject(values, InterviewRequest.class);
        // A known time from the intent overrides any interview_time mapped from the form; with 0
        // the form's value stays.
        if (null != interviewTime && interviewTime != 0) {
            interviewRequest.setInterview_time(interviewTime);
        }
        // interviewStatus is 0 unless the screen was started through startForInterviewWithStatus.
        interviewRequest.setInterview_status(interviewStatus);
        interviewRequest.setId(interviewId);

        showLoading();
        HRDataManager.getInstance().editInterviewContent(interviewRequest, new InterviewEvaluateCallback(this));
    }

    private void submitElimination() {
        HashMap<String, Object> values = collectFormValues();
        if (values == null) {
            return;
        }

        // Keyed by candidateId, which only startForCandidate supplies.
        CandidateEliminateRequest request = CommonUtils.mapToObject(values, CandidateEliminateRequest.class);
        request.setId(candidateId);

        showLoading();
        HRDataManager.getInstance().eliminateCandidate(request, new ProcessStatusChangeCallback(this));
    }

    /**
     * The status code depends on the type: INTERVIEW sends 3, EMPLOY sends 4, and other types
     * leave it unset. A null changeData, as sent by the left button, is not attached.
     */
    private void submitProcessChange(ChangeData changeData) {
        CandidateProcessChanceRequest request = new CandidateProcessChanceRequest();
        request.setId(candidateId);

        if (this.viewType == Type.INTERVIEW) {
            request.setProcess_status(3);
        } else if (viewType == Type.EMPLOY) {
            request.setProcess_status(4);
        }

        if (changeData != null) {
            request.setChange_data(changeData);
        }

        showLoading();
        HRDataManager.getInstance().candidateProcessChange(request, new ProcessChangeCallback(this));
    }

    /**
     * Returns null when the fragment gives no values. Otherwise CrmSaleUtils.collectCustomFields
     * fills a CustomFields list and the plain value map from the raw values and formFields. The
     * list is then flattened into a key-to-value map under custom_fields, e.g. entries (a,1) and
     * (b,2) become {a=1, b=2}, and a repeated key keeps its last value. custom_fields is always
     * present, though it may be empty.
     */
    private HashMap<String, Object> collectFormValues() {
        HashMap<String, Object> fieldValues = fragment.getValues();
        if (fieldValues != null) {
            HashMap<String, Object> contentValues = new HashMap<>();
            List<CustomFields> customFieldses = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(fieldValues, formFields, customFieldses, contentValues);
            HashMap<String, Object> customFields = new HashMap<>();
            for (CustomFields field : customFieldses) {
                customFields.put(field.getKey(), field.getValue());
            }
            contentValues.put("custom_fields", customFields);
            return contentValues;
        }

        return null;
    }

    /**
     * Ignores an empty list, so any fields already set stay. Otherwise it replaces formFields,
     * reapplies them and prefills positive_time with the current time in milliseconds.
     * positive_department_id is added only when a positive DEPARTMENT_ID was passed, so the -1
     * default is skipped.
     */
    @Override
    public void onFinish(List<DBFormField> formFields) {
        if (ListUtils.isEmpty(formFields)) {
            return;
        }

        this.formFields = formFields;
        applyFormFields();
        HashMap<String, Object> defaultValues = new HashMap<>();
        if (departmentId > 0) {
            defaultValues.put("positive_department_id", departmentId);
        }
        defaultValues.put("positive_time", System.currentTimeMillis());
        fragment.setupDefaultValues(defaultValues);
    }
}
