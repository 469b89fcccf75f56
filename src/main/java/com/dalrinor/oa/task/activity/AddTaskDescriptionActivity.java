/*
 * Edits a task's description. The text field is prefilled from the "content" extra, and the
 * confirm button takes one of two paths depending on the "id" extra. With no id, the text goes
 * straight back to the caller as the "content" result. With an id, it is first saved through
 * TaskManager.editTask and returned only when the server reports success. Both paths return the
 * same result shape, so the caller reads "content" either way.
 */
package com.dalrinor.oa.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.TaskEditRequestModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.view.toast.ToastView;

public class AddTaskDescriptionActivity extends BaseActionBarActivity{

    private EditText et_task_edit_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_description);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        et_task_edit_description=(EditText)findViewById(R.id.et_task_edit_description);
        // A missing "content" extra gives null, which leaves the field empty.
        et_task_edit_description.setText(getIntent().getStringExtra("content"));

        actionMenuManager.setText("任务描述").setBackText("返回").setRightText("确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing id or an id of 0 means there is no saved task to update, so nothing is
                // sent to the server.
                if (getIntent().getLongExtra("id",0)==0) {
                    // The target class is only carried in the returned Intent; setResult hands the
                    // Intent back to the caller and starts nothing.
                    Intent intent=new Intent(AddTaskDescriptionActivity.this,TaskDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("content", et_task_edit_description.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    // The request carries only the task id and the new description.
                    TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(getIntent().getLongExtra("id", 0));
                    taskEditRequestModel.setDescription(et_task_edit_description.getText().toString());
                    TaskManager taskManager = new TaskManager(AddTaskDescriptionActivity.this);
                    taskManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                            // A reply can arrive through onSuccess and still carry a non-zero
                            // code. Only code 0 counts as saved.
                            if (data.getCode() != 0) {
                                // Each known code shows its own message and any other non-zero
                                // code shows a generic one. In every error case the screen stays
                                // open with the text intact.
                                switch (data.getCode()) {
                                    case 1102:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "任务ID缺失", "");
                                        break;
                                    case 1103:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "任务开始时间/截止时间不合法", "");
                                        break;
                                    case 1104:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "没有权限", "");
                                        break;
                                    case 1126:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "任务锁定，不允许修改", "");
                                        break;
                                    case 1127:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "任务不存在", "");
                                        break;
                                    case 3002:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "任务编辑修改失败", "");
                                        break;
                                    default:
                                        ToastView.toast(AddTaskDescriptionActivity.this, "修改失败", "");
                                        break;
                                }
                            } else {
                                // Builds the same result as the local path, so the caller handles
                                // both alike.
                                Intent intent=new Intent(AddTaskDescriptionActivity.this,TaskDetailActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("content", et_task_edit_description.getText().toString());
                                intent.putExtras(bundle);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // A request that fails outright shows the error text and keeps the
                            // screen open.
                            ToastView.toast(AddTaskDescriptionActivity.this, error, "");
                        }

                    });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
