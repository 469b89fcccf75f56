/*
 * Editor for a task description. It opens with the intent's "content" text. On confirm, it either
 * returns the text at once or saves it to the server first. The intent's long "id" chooses the
 * path: 0 means the text is handed straight back, and any other id sends a TaskEditRequestModel
 * through editTask. Both paths end with RESULT_OK and a "content" extra that holds the typed text.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.view.toast.ToastView;

public class AddTaskDescriptionActivity extends BaseActionBarActivity {
    private EditText et_task_edit_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_description);
        ActionMenuManager actionMenuManager=new ActionMenuManager();
        et_task_edit_description=(EditText)findViewById(R.id.et_task_edit_description);
        // If the "content" extra is missing, the result is null, and TextView shows that as an
        // empty field.
        et_task_edit_description.setText(getIntent().getStringExtra("content"));
        actionMenuManager.setText("任务描述").setBackText("返回").setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLongExtra falls back to 0, so a missing id takes the same path as an explicit
                // 0.
                if(getIntent().getLongExtra("id", 0)==0){
                    // This intent is not used to launch anything; setResult only passes its extras
                    // back to the activity that started this one.
                    Intent intent=new Intent(AddTaskDescriptionActivity.this, TaskDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("content",et_task_edit_description.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // Only the description is set on this request before it is sent.
                    TaskEditRequestModel taskEditRequestModel =new TaskEditRequestModel(getIntent().getLongExtra("id",0));
                    taskEditRequestModel.setDescription(et_task_edit_description.getText().toString());
                    TaskManager.getInstance().dataManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<TaskEditResponseModel> data) {

                            // A reply can reach onSuccess and still carry a non-zero code. Only
                            // code 0 counts as saved, and any other code shows a toast and keeps
                            // the screen open.
                            if(data.getCode()!=0){
                                switch (data.getCode()){
                                    case 1104:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"没有权限","");
                                        break;
                                    case 1102:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"任务ID缺失","");
                                        break;
                                    case 1103:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"任务开始时间/截止时间不合法","");
                                        break;
                                    case 1126:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"任务锁定，不允许修改","");
                                        break;
                                    case 1127:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"任务不存在","");
                                        break;
                                    case 3002:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"任务编辑修改失败","");
                                        break;
                                    // Any code not listed above gets a generic failure message.
                                    default:
                                        ToastView.toast(AddTaskDescriptionActivity.this,"修改失败","");
                                        break;

                                }
                            }else{
                                // The returned text is read from the field again at reply time,
                                // not taken from the value that was sent.
                                Intent intent=new Intent(AddTaskDescriptionActivity.this, TaskDetailActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("content",et_task_edit_description.getText().toString());
                                intent.putExtras(bundle);
                                setResult(RESULT_OK,intent);
                                finish();
                            }


                        }

                        @Override
                        public void onFail(String error) {
                            // A transport failure shows the error text and leaves the editor open
                            // with the typed text intact.
                            ToastView.toast(AddTaskDescriptionActivity.this,error,"");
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
