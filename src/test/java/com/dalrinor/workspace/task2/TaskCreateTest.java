package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.google.gson.JsonObject;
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
 * Job 2: 任务 → + → 创建任务 on the company's task form (form 32): without its required name the
 * task is refused and nothing is sent; with a name it is created and shows in the task list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskCreateTest {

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
    public void taskWithoutNameIsRefusedAndNamedTaskShowsInTheList() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        list.findViewById(R.id.task_main_add).performClick();
        TaskScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建任务");
        TaskAddActivity add = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(add.getWindow().getDecorView(), "任务名称") != null));

        TaskScreens.tap(add, "完成");
        assertFalse(add.isFinishing());
        assertTrue(add.getFormFragment().getErrorValues().containsKey("name"));
        assertEquals(0, page(TaskHelper.getTaskModuleName() + "/list").get("total_count").getAsInt());

        EditText name = find(add);
        name.setText("Quarterly report");
        AppRun.idle(1000); // the typing: 完成 takes no second tap within a second
        TaskScreens.tap(add, "完成");
        assertTrue(TaskScreens.await(add::isFinishing));
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("Quarterly report", ((TaskMainListAdapter) rows.getAdapter()).getDatas().get(0).getName());
    }

    private static FormEditText find(TaskAddActivity add) {
        FormEditText name = (FormEditText) add.findViewById(R.id.et_content);
        assertNotNull(name);
        return name;
    }

    private static JsonObject page(String url) throws Exception {
        return AppRun.serverPost(url, JsonParser.parseString("{\"page_info\":{\"page\":1,\"limit\":20}}").getAsJsonObject());
    }
}
