package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.ProjectDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.ProjectPhaseActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A project's details opened from its phase screen, renamed and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProjectEditTest {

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
    public void projectIsRenamed() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long id = AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project", JsonParser.parseString("{\"name\":\"Office move\",\"template_id\":0,\"principal\":"
                + me + ",\"create_uid\":" + me + ",\"actor_uids\":[]}").getAsJsonObject()).get("id").getAsLong();
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        TaskScreens.touch(list, "项目");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_project_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Office move");
        ProjectPhaseActivity phases = TaskScreens.open(AppRun.nextScreen(list, 20000));
        TaskScreens.press(phases.findViewById(R.id.action_info), "action_info");
        ProjectDetailActivity detail = TaskScreens.open(AppRun.nextScreen(phases, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Office move") != null));
        EditText name = (EditText) detail.findViewById(R.id.ll_form_layout).findViewById(R.id.et_content);
        name.setText("Office move, phase 2");
        AppRun.idle(500);
        TaskScreens.touch(detail, "保存");
        assertTrue(TaskScreens.await(() -> "Office move, phase 2".equals(name(id))));
    }

    private static String name(long id) {
        try {
            return AppRun.serverGet(TaskHelper.getTaskModuleName() + "/project/" + id).get("name").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
