/*
 * Builds a seven-field exam-creation form, collects the entered values into an ExamCreateBean and
 * submits it through ExamManager. onCreate adds a publish action and fills the form. Publishing
 * runs the fragment's check, copies the values map into the bean, rejects bad start and end times,
 * and asks for confirmation before the request is sent. The fragment field is assigned in
 * createFormFragment, and setupFormFields and confirmPublish both need it assigned before they
 * run.
 */
package com.dalrinor.exam.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.exam.controller.fragment.ExamCreateFragment;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.requestbean.ExamCreateBean;
import com.dalrinor.exam.model.request.ExamCreateRequest;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExamCreateActivity extends FormTypeActivity {


    /**
     * Filled once by setupFormFields, then handed to the fragment.
     */
    List<FormFieldModel> fieldModels = new ArrayList<>();
    /**
     * The three arrays are parallel: index i of each gives one field's title, key and type. They
     * must keep the same order and length, and the keys must match the cases in collectExamBean.
     */
    private String[] titles = new String[]{"名称", "题库", "选题方式", "考试人员", "考试开始时间", "考试结束时间", "开考时间限制"};
    private String[] fieldNames = new String[]{"name", "paper_id", "select_module", "exam_user_range", "start_time", "end_time", "start_time_delay"};
    private String[] fieldTypes = new String[]{"text", "bank", "choose_way", "user_range", "futureDate", "futureDate", "time_delay"};

    private ExamCreateFragment fragment;

    @Override
    public FormFragment createFormFragment() {
        fragment = new ExamCreateFragment();
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发起考试");
        this.setSwipeBackEnable(false);
        addRightItemText("发布", view -> {
            confirmPublish(view);
        });
        setupFormFields();
    }

    /**
     * A true result from verifyCurrentValue stops publishing here. A start earlier than now is
     * refused, and so is a start later than the end. Equal start and end times pass; for example,
     * start 5000 and end 5000 go through.
     */
    private void confirmPublish(View view) {
        hintKbOne();
        if (fragment.verifyCurrentValue()) {
            return;
        }
        ExamCreateBean bean = collectExamBean();
        if (bean == null) {
            return;
        }
        long start = bean.getStart_time();
        long end = bean.getEnd_time();
        if (start < System.currentTimeMillis()) {
            ToastUtils.showToast("考试开始时间应大于当前时间");
            return;
        }
        if (start > end) {
            ToastUtils.showToast("考试开始时间应小于考试结束时间");
            return;
        }
        // The request is built and sent only after the user confirms. showLoading runs before the
        // call, and the callback is given this activity.
        DialogUtils.actionConfirm(this, "考题一经发布则无法修改或删除，\n是否确认发布", null, o -> {
            ExamCreateRequest req = new ExamCreateRequest();
            req.examCreateBean = bean;
            showLoading();
            ExamManager.getInstance().createExam(req, new ExamCreateCallback(ExamCreateActivity.this));
        });
    }

    //这里设置表单字段
    private void setupFormFields() {
        // The loop bound is titles.length, so fieldNames and fieldTypes need at least as many
        // entries. Every field is marked important, and only "name" gets a length cap of 50.
        for (int i = 0; i < titles.length; i++) {
            FormFieldModel m = new FormFieldModel();
            m.mFieldName = fieldNames[i];
            m.mFieldType = fieldTypes[i];
            m.mTitle = titles[i];
            m.mIsImportant = true;
            if (fieldNames[i].equals("name"))
                m.mMaxLength = 50;
            fieldModels.add(m);
        }
        fragment.setFieldModels(fieldModels);
    }

    /**
     * Returns null, after a toast, only when the fragment gives no map. Keys with null values are
     * skipped, so the bean keeps its defaults for them, and unknown keys are ignored. Each cast
     * expects a matching runtime type (String, Long, SelectModule, List, Long, Long, Integer); any
     * other type throws ClassCastException.
     */
    private ExamCreateBean collectExamBean() {
        ExamCreateBean bean = new ExamCreateBean();
        HashMap<String, Object> map = fragment.getValuesMap();
        if (map == null) {
            ToastUtils.showToast("请填写相关信息");
            return null;
        }
        Iterator<String> k = map.keySet().iterator();
        while (k.hasNext()) {
            String key = k.next();
            Object value = map.get(key);
            if (value == null) {
                continue;
            }
            switch (key) {
                case "name":
                    bean.setName((String)value);
                    break;
                case "paper_id":
                    bean.setPaper_id((Long) value);
                    break;
                case "select_module":
                    bean.setSelect_module((ExamCreateBean.SelectModule)value);
                    break;
                case "exam_user_range":
                    bean.setExam_user_range((List) value);
                    break;
                case "start_time":
                    bean.setStart_time((long) value);
                    break;
                case "end_time":
                    bean.setEnd_time((long) value);
                    break;
                case "start_time_delay":
                    // Negative delays are clamped to zero: -10 becomes 0, and 15 stays 15.
                    int minutes = ((int) value);
                    if (minutes < 0)
                        minutes = 0;
                    bean.setStart_time_delay(minutes);
                    break;

            }
        }
        // The exam count is always 1, whatever the form held.
        bean.setExam_num(1);
        return bean;
    }


}
