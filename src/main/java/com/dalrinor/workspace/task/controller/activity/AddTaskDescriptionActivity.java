/*
 * Edits a task description in a multi-line text screen and hands the text back to the caller. When
 * the intent has no task "id", or it is 0, the text is returned at once. Otherwise it is first
 * saved with an edit request and returned only after the server reports code 0. In both cases the
 * result carries the text under "responseValue" with RESULT_OK.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.activity.other.EditMultiTextActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;

public class AddTaskDescriptionActivity extends EditMultiTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onTextSubmitted(String content) {
        // 0 is the default, so a missing id is treated like a task not yet created, and no request
        // is sent.
        if(getIntent().getLongExtra("id", 0) == 0){
            Intent intent = new Intent(AddTaskDescriptionActivity.this, TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("responseValue", content);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();

        }else{
            // The request carries only the task id and the new description.
            TaskEditRequestModel model = new TaskEditRequestModel(getIntent().getLongExtra("id", 0));
            model.setDescription(content);
            TaskManager.getInstance().getDataManager().editTask(model, new HttpInterface() {
                @Override
                public void onSuccess(Object response) {
                    onEditTaskResponse((HttpResponse<TaskEditResponseModel>) response);
                }

                public void onEditTaskResponse(HttpResponse<TaskEditResponseModel> response) {
                    // A non-zero code shows a message and leaves the screen open, so the text can
                    // be changed and submitted again.
                    if (response.getCode() != 0) {
                        switch (response.getCode()) {
                            case 1102:
                                ToastUtils.show("任务ID缺失");
                                break;
                            case 1103:
                                ToastUtils.show("任务开始时间/截止时间不合法");
                                break;
                            case 1104:
                                ToastUtils.show("没有权限");
                                break;
                            case 1126:
                                ToastUtils.show("任务锁定，不允许修改");
                                break;
                            case 1127:
                                ToastUtils.show("任务不存在");
                                break;
                            case 3002:
                                ToastUtils.show("任务编辑修改失败");
                                break;
                            // Every code not listed above gets the same generic failure message.
                            default:
                                ToastUtils.show("修改失败");
                                break;
                        }
                    } else {
                        // Returns the submitted text rather than a value from the response, so the
                        // caller sees exactly what was typed.
                        Intent intent = new Intent(AddTaskDescriptionActivity.this, TaskDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("responseValue", content);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }

                @Override
                public void onFail(String error) {
                    // Transport failures show the error text and also keep the screen open.
                    ToastUtils.show(error);
                }
            });
        }
    }
}
