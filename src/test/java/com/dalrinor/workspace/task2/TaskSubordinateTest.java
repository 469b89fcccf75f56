package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The task list's 下属负责的 tab lists the tasks that the subordinate picked there leads (mine: my own), and counts them in the statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskSubordinateTest {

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
    public void subordinateTasks() throws Exception {
        String url = servers.getServerUrl();
        long bea = AppRun.serverUser(url, "13800000002", "secret2", "Bea Member", "bea").get("id").getAsLong();
        long me = AppRun.serverLogin(url, "13800000001", "secret1").get("id").getAsLong();
        JsonObject lead = new JsonObject();
        lead.addProperty("company_id", 1);
        lead.addProperty("uid", bea);
        lead.addProperty("leader_uid", me);
        lead.addProperty("type", 1);
        lead.addProperty("is_delete", 0);
        AppRun.serverPost(url + "/Department/UserLeader", lead);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        JsonObject task = new JsonObject();
        task.addProperty("name", "Bea's budget");
        task.addProperty("principal", bea);
        task.addProperty("create_uid", bea);
        task.addProperty("status", 2); // finished
        AppRun.serverPost(TaskHelper.getTaskModuleName(), task);
        JsonObject mine = new JsonObject();
        mine.addProperty("name", "My plan");
        mine.addProperty("principal", me);
        JsonArray actors = new JsonArray();
        actors.add(bea);
        mine.add("actor_uids", actors); // Bea takes part in it
        AppRun.serverPost(TaskHelper.getTaskModuleName(), mine);

        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(List.of("My plan"))));
        TaskScreens.press(list.findViewById(R.id.toolbar_title_view), "toolbar_title_view");
        assertTrue(TaskScreens.await(() -> TaskScreens.popup() != null));
        TaskScreens.touch(TaskScreens.popup(), "下属负责的");
        assertNull(TaskScreens.popup());
        TaskScreens.press(list.findViewById(R.id.project_sub_branch), "project_sub_branch");
        TaskScreens.pickColleague(list, R.id.list_user, "Bea Member");
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(List.of("Bea's budget"))));
        TaskScreens.layOut(rows);
        assertTrue(TaskScreens.text(rows, "Bea's budget") != null);
        // the statistics are Bea's as leader too: none in progress, all she leads finished (not mine, not hers as participant)
        assertTrue(TaskScreens.await(() -> "100.0%".equals(((TextView) list.findViewById(R.id.tv_completed_rate)).getText().toString())));
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_doing)).getText().toString());
    }

}
