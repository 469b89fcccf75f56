package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * On a task's detail, a sub-task added under it (its form names the parent task under 父任务;
 * refused without its name) is
 * created with the task as its parent and shown on the detail among its sub-tasks (0/1); the task's
 * name edited in its form and saved is the server's and the list's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskSubTaskEditTest {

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
    public void subTaskIsAddedAndTheTaskRenamed() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long id = AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me
                + ",\"create_uid\":" + me + "}").getAsJsonObject()).get("id").getAsLong();
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Quarterly report") != null));

        // the sub-tasks' add row
        RecyclerView subTasks = (RecyclerView) detail.findViewById(R.id.ll_sub_layout).findViewById(R.id.recycler_view);
        TaskScreens.touch(subTasks, "添加子任务");
        TaskAddActivity add = TaskScreens.open(AppRun.nextScreen(detail, 20000));
        assertTrue(TaskScreens.await(() -> add.findViewById(R.id.et_content) != null));
        // 父任务 names the parent task, not its id
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(add.getWindow().getDecorView(), "Quarterly report") != null));
        assertNull(TaskScreens.exactly(add.getWindow().getDecorView(), String.valueOf(id)));
        TaskScreens.touch(add, "完成");
        assertFalse(add.isFinishing());
        assertTrue(add.getFormFragment().getErrorValues().containsKey("name"));
        ((EditText) add.findViewById(R.id.et_content)).setText("Collect the figures");
        AppRun.idle(1000);
        TaskScreens.touch(add, "完成");
        assertTrue(TaskScreens.await(add::isFinishing));
        JsonObject sub = null;
        for (JsonElement task : AppRun.serverPost(TaskHelper.getTaskModuleName() + "/list", JsonParser.parseString("{\"page_info\":{}}")
                .getAsJsonObject()).getAsJsonArray("data")) {
            if ("Collect the figures".equals(task.getAsJsonObject().get("name").getAsString())) {
                sub = task.getAsJsonObject();
            }
        }
        assertEquals(id, sub.get("parent_id").getAsLong());
        // the detail counts it among the sub-tasks in progress and lists it
        assertTrue(TaskScreens.await(() -> TaskScreens.text(subTasks, "0/1") != null && TaskScreens.text(subTasks, "Collect the figures") != null));

        // rename in the form, then save
        EditText name = (EditText) detail.findViewById(R.id.ll_form_layout).findViewById(R.id.et_content);
        name.setText("Quarterly report, final");
        assertTrue(TaskScreens.await(() -> detail.getMenu().findItem(R.id.task_save).isVisible()));
        TaskScreens.press(detail.findViewById(R.id.task_save), "task_save");
        assertTrue(TaskScreens.await(() -> "Quarterly report, final".equals(name(id))));
        assertTrue(TaskScreens.await(() -> "Quarterly report, final".equals(((TaskMainListAdapter) rows.getAdapter()).getDatas().get(0).getName())));
    }

    private static String name(long id) {
        try {
            return AppRun.serverGet(TaskHelper.getTaskModuleName() + "/" + id).get("name").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
