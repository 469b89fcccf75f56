package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * On a task's detail, the complete button offers to finish it with its sub-tasks; a
 * cancelled choice changes nothing, a finished task shows its finish and is listed finished, and
 * it can be marked unfinished again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskFinishTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void taskIsFinishedWithItsSubTasksAndReopened() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long id = AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me
                + ",\"create_uid\":" + me + ",\"child_tasks\":{\"doing\":[{\"id\":501,\"name\":\"Collect the figures\",\"status\":1,\"principal\":" + me + "}],\"finished\":[]}}")
                .getAsJsonObject()).get("id").getAsLong();
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View head = detail.findViewById(R.id.ll_head_layout);
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Quarterly report") != null));

        TaskScreens.press(detail.findViewById(R.id.task_completed), "task_completed");
        TaskScreens.touch(sheet(), "取消");
        assertEquals(1, status(id));

        TaskScreens.press(detail.findViewById(R.id.task_completed), "task_completed");
        TaskScreens.touch(sheet(), "同时完成所有子任务");
        assertTrue(TaskScreens.await(() -> head.getVisibility() == View.VISIBLE && TaskScreens.text(head, "按时完成") != null));
        assertEquals(2, status(id));
        assertTrue(TaskScreens.await(() -> ((TaskMainListAdapter) rows.getAdapter()).getDatas().get(0).getStatus() == 2));

        TaskScreens.press(detail.findViewById(R.id.task_completed), "task_completed");
        TaskScreens.touch(sheet(), "标记为未完成");
        assertTrue(TaskScreens.await(() -> head.getVisibility() == View.GONE));
        assertEquals(1, status(id));
    }

    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static int status(long id) throws Exception {
        return AppRun.serverGet(TaskHelper.getTaskModuleName() + "/" + id).get("status").getAsInt();
    }
}
