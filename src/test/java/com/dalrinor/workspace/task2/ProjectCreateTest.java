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
import com.dalrinor.workspace.task2.controller.activity.ProjectAddActivity;
import com.dalrinor.workspace.task2.controller.activity.ProjectTemplateAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonArray;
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
 * 任务 → + → 创建项目: a blank project (refused without its name) and one from the 项目
 * template (form class 40) are created on the project form (form 31) and listed in the 项目 tab's 我负责的
 * (not one I only take part in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProjectCreateTest {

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
    public void blankAndTemplateProjectsAreListed() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));

        ProjectAddActivity blank = newProject(list, "空白项目");
        TaskScreens.touch(blank, "完成");
        assertFalse(blank.isFinishing());
        assertTrue(blank.getFormFragment().getErrorValues().containsKey("name"));
        ((EditText) blank.findViewById(R.id.et_content)).setText("Office move");
        AppRun.idle(1000);
        TaskScreens.touch(blank, "完成");
        assertTrue(TaskScreens.await(blank::isFinishing));

        ProjectAddActivity fromTemplate = newProject(list, "项目");
        assertEquals("新建项目项目", ((android.widget.TextView) fromTemplate.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) fromTemplate.findViewById(R.id.et_content)).setText("New website");
        AppRun.idle(1000);
        TaskScreens.touch(fromTemplate, "完成");
        assertTrue(TaskScreens.await(fromTemplate::isFinishing));
        JsonArray projects = AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project/list", JsonParser.parseString("{\"page_info\":{}}")
                .getAsJsonObject()).getAsJsonArray("data");
        assertEquals(0, projects.get(0).getAsJsonObject().get("template_id").getAsLong());
        assertEquals(31, projects.get(1).getAsJsonObject().get("template_id").getAsLong());

        long me = UserManager.getInstance().getUserId();
        AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project", JsonParser.parseString( // one I only take part in: not under 我负责的
                "{\"name\":\"Canteen\",\"template_id\":0,\"principal\":" + (me + 1) + ",\"actor_uids\":[" + me + "]}").getAsJsonObject());
        TaskScreens.touch(list, "项目");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_project_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 2));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(rows, "Office move") != null && TaskScreens.text(rows, "New website") != null));
        assertNull(TaskScreens.text(rows, "Canteen"));
        // at 360x640 dp a project's row shows its name beside its task count, and the avatar of the person responsible
        // beside their name
        View row = TaskScreens.exactly(rows, "Office move");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        assertTrue(AppRun.reach(row));
        assertTrue(TaskScreens.sideBySide(row.findViewById(R.id.tv_project_name), row.findViewById(R.id.tv_project_task)));
        View who = row.findViewById(R.id.tv_user);
        assertTrue(TaskScreens.await(() -> ((android.widget.TextView) who).getText().length() > 0));
        assertTrue(TaskScreens.sideBySide(row.findViewById(R.id.iv_user), who));
    }

    /** The project form that + → 创建项目 → the template opens, once its fields are shown. */
    private static ProjectAddActivity newProject(TaskMainListActivity list, String template) throws Exception {
        TaskScreens.press(list.findViewById(R.id.task_main_add), "task_main_add");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建项目");
        ProjectTemplateAddActivity templates = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> ((android.widget.GridView) templates.findViewById(R.id.gv_project_template)).getAdapter().getCount() > 1));
        if ("空白项目".equals(template)) {
            // the blank project's tile shows the add mark in the place of a template's icon, above its name
            View name = TaskScreens.exactly(templates.findViewById(R.id.gv_project_template), template);
            View tile = name;
            while (tile.findViewById(R.id.iv_add) == null) {
                tile = (View) tile.getParent();
            }
            View mark = tile.findViewById(R.id.iv_add);
            assertTrue(TaskScreens.reach(mark));
            int[] markAt = new int[2];
            int[] nameAt = new int[2];
            mark.getLocationOnScreen(markAt);
            name.getLocationOnScreen(nameAt);
            assertTrue(markAt[1] + mark.getHeight() <= nameAt[1]);
        }
        TaskScreens.touch(templates, template);
        ProjectAddActivity add = TaskScreens.open(AppRun.nextScreen(templates, 20000));
        assertTrue(TaskScreens.await(() -> add.findViewById(R.id.et_content) != null));
        return add;
    }
}
