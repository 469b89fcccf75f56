/*
 * Renders the bottom block of the notification editor as one item type of a multi-type recycler
 * adapter: a content field, a time label that opens a picker, and a cancel label. The constructor
 * sets hasContent when TaskNotifyHelper yields non-empty text for the model, and in that case
 * passes the model's time to the activity. convert binds and fills the view fields, which stay
 * null until it runs. Picked times come back through onTimeSelect.
 */
package com.dalrinor.workspace.task.controller.type;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.DateUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.task.helper.TaskNotifyHelper;
import com.dalrinor.workspace.task.controller.activity.CreateTaskNotifyActivity;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.vo.MultiNotifyBottomModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Date;

public class MultiNotifyBottomType implements ItemViewDelegate<Object>, TimePickerView.OnTimeSelectListener {

    private CreateTaskNotifyModel model;
    private CreateTaskNotifyActivity activity;
    /**
     * Set once in the constructor and never changed, so both filling in stored values and showing
     * the cancel label depend on the model state at creation.
     */
    private boolean hasContent = false;

    public MultiNotifyBottomType(CreateTaskNotifyActivity activity, CreateTaskNotifyModel model) {
        this.activity = activity;
        this.model = model;
        hasContent = !TextUtils.isEmpty(TaskNotifyHelper.getNotifyText(model));
        if (hasContent) {
            // Requires model.getTime() to hold a decimal millisecond count whenever notify text
            // exists; Long.parseLong throws NumberFormatException on null or non-numeric text.
            activity.setNotifyTime(new Date(Long.parseLong(model.getTime())));
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_multi_notify_bottom;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof MultiNotifyBottomModel;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Binds the annotated fields to the views of whichever holder is converted last.
        ButterKnife.bind(this, holder.getConvertView());
        if (hasContent) {
            et_task_create_notify_content.setText(model.getContent());
            Date date = new Date(Long.parseLong(model.getTime()));
            tv_task_create_notify_time.setText(DateUtils2.formatDateTime(date.getTime()));
        }
        tv_task_create_notify_cancel.setVisibility(hasContent? View.VISIBLE: View.GONE);
    }

    @BindView(R.id.et_task_create_notify_content)
    EditText et_task_create_notify_content;
    @BindView(R.id.tv_task_create_notify_time)
    TextView tv_task_create_notify_time;
    @BindView(R.id.tv_task_create_notify_cancel)
    TextView tv_task_create_notify_cancel;

    // a picked time earlier than now is rejected
    @Override
    public void onTimeSelect(Date date) {
        // A null date is ignored, and on rejection the label and the activity's time stay as they
        // were.
        if(date != null) {
            if (date.getTime() < DateUtils.normalizeTime(new Date().getTime())) {
                ToastUtils.showToast("不能小于当前时间");
            } else {
                tv_task_create_notify_time.setText(DateUtils2.formatDateTime(date.getTime()));
                activity.setNotifyTime(date);
            }
        }
    }

    @OnClick
    public void rl_task_notify_time(){
        KeyboardUtils.hideSoftInput(activity,et_task_create_notify_content);
        // The picker starts from the model's stored time, or with no initial time when there is
        // none, not from a time chosen earlier through onTimeSelect, which only reaches the label
        // and the activity.
        if (model.getTime() == null){
            DateUtils2.showTimePicker(activity, null, TimePickerView.Type.ALL,this);
        }else {
            DateUtils2.showTimePicker(activity, Long.valueOf(Long.parseLong(model.getTime())), TimePickerView.Type.ALL,this);
        }
    }

    @OnClick
    public void et_task_create_notify_cancel(){
        activity.showTipDialog();
    }

    public void hideKeyboard(){
        if (et_task_create_notify_content != null)
            KeyboardUtils.hideSoftInput(activity,et_task_create_notify_content);
    }

    public String getContent(){
        // Falls back to the model's content until convert has bound the field.
        return et_task_create_notify_content == null? model.getContent():et_task_create_notify_content.getText().toString();
    }
}
