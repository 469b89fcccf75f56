package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The create-task screen refuses a task without its required name: it stays open and sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskCreateRefusedTest {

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
    public void taskWithoutNameIsRefused() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        AppRun.serverPost(servers.getServerUrl() + "/forms/32/field", TaskCreateTest.field(3201, "name", "text", null));

        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        for (int i = 0; i < 200 && TaskCreateTest.find(add.getWindow().getDecorView(), FormEditText.class) == null; i++) {
            AppRun.idle(50);
        }
        add.getCustomItemsView().getChildAt(0).performClick();
        AppRun.idle(1000);

        assertFalse(add.isFinishing());
        assertTrue(add.getFormFragment().getErrorValues().containsKey("name"));
        JsonObject page = AppRun.serverPost(servers.getServerUrl() + "/tasks/list",
                JsonParser.parseString("{\"page_info\":{\"page\":1,\"limit\":20}}").getAsJsonObject());
        assertEquals(0, page.get("total_count").getAsInt());
    }
}
