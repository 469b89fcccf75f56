/*
 * Shows a project's stages in a list and lets the user add a new stage. onCreate reads the project
 * id from the intent and wires an adapter over the shared stages list before starting the server
 * load. The load callback and the add callback both change that same list and then notify the
 * adapter, so the adapter must exist before any response arrives. A new stage is entered in a text
 * dialog and sent to the server. On success a local row is built from the returned id and the
 * typed name rather than reloading all stages.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.controller.adapter.PhaseCheckAdapter;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;
import com.dalrinor.workspace.task2.model.response.TaskIdResponse;

import java.util.ArrayList;
import java.util.List;

public class PhaseCheckActivity extends BasicBarActivity{
    /**
     * Intent extra key for the project id, read as a long.
     */
    public static String EXTRA_PROJECT_ID = "PROJECT_ID";

    @BindView(R.id.tv_phase_add)
    TextView tvPhaseAdd;
    @BindView(R.id.rl_phase_add)
    RelativeLayout rlPhaseAdd;
    @BindView(R.id.rv_phase)
    RecyclerView rvPhase;

    private PhaseCheckAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; it is only changed in place, so the
     * adapter sees every change once notified.
     */
    private List<ProjectPhaseBean.StagesBean> stages = new ArrayList<>();
    private long projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_check);
        ButterKnife.bind(this);
        setTitle("选择阶段");
        // A missing extra gives 0, which is then sent as the project id in both requests.
        projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, 0);
        // The adapter holds this same list instance, so later addAll/add calls appear after a
        // notify.
        adapter = new PhaseCheckAdapter(stages, true);
        rvPhase.setLayoutManager(new LinearLayoutManager(this));
        rvPhase.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvPhase.setAdapter(adapter);

        loadStages();
    }

    private void loadStages() {
        TaskProjectStageGetRequestModel model = new TaskProjectStageGetRequestModel();
        model.setProject_id(projectId);
        model.setInclude_task(0);
        // Runs asynchronously; rows appear only when the callback fills the list.
        TaskProjectDataManager.getInstance().getProjectStage(model, new HttpInterface<ProjectPhaseBean>() {
            @Override
            public void onSuccess(ProjectPhaseBean response) {
                appendStages(response);
            }

            public void appendStages(ProjectPhaseBean bean) {
                // Appends without clearing; loadStages runs only from onCreate, so the list is
                // still empty at this point.
                stages.addAll(bean.getStages());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMsg) {
                // On failure the list stays as it was and only the message is shown.
                ToastUtils.showToast(failMsg);
            }
        });
    }

    @OnClick(R.id.rl_phase_add)
    public void onViewClicked() {
        //添加阶段
        EditTextDialog dialog = new EditTextDialog(PhaseCheckActivity.this, "添加新阶段");
        // The server request starts only after the user submits a name; closing the dialog sends
        // nothing.
        dialog.setOnDialogSubmitListener(new EditTextDialog.OnDialogSubmitListner() {
            @Override
            public void onSubmit(String value) {
                TaskProjectStageAddRequestModel model = new TaskProjectStageAddRequestModel();
                model.setProject_id(projectId);
                model.setStage_name(value);
                TaskProjectDataManager.getInstance().addProjectStage(model, new HttpInterface<TaskIdResponse>() {
                    @Override
                    public void onSuccess(TaskIdResponse response) {
                        appendStage(response);
                    }

                    public void appendStage(TaskIdResponse data) {
                        ProjectPhaseBean.StagesBean stage = new ProjectPhaseBean.StagesBean();
                        // The server returns only the new id, so the rest of the row comes from
                        // the dialog's value captured in this closure.
                        stage.setId(data.getId().longValue());
                        stage.setStage_name(value);
                        stages.add(stage);
                        // The new stage is always at the end, e.g. with 3 existing stages it lands
                        // at index 3, so only that row is inserted instead of redrawing the list.
                        adapter.notifyItemInserted(stages.size() - 1);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        ToastUtils.showToast(failMsg);
                    }
                });
            }
        });
        dialog.show();
    }
}
