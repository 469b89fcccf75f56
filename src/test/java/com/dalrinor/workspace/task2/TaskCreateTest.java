package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A task typed into the create-task screen shows in the task list screen. */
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
    public void createdTaskShowsInTheTaskList() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        // the company's task form (form 32) as the server keeps it: a required name, a priority
        AppRun.serverPost(servers.getServerUrl() + "/forms/32/field", field(3201, "name", "text", null));
        AppRun.serverPost(servers.getServerUrl() + "/forms/32/field", field(3202, "priority", "priority", "500"));

        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        FormEditText name = null;
        for (int i = 0; i < 200 && name == null; i++) {
            AppRun.idle(50);
            name = find(add.getWindow().getDecorView(), FormEditText.class);
        }
        assertNotNull(name);
        name.setText("Quarterly report");
        add.getCustomItemsView().getChildAt(0).performClick();
        for (int i = 0; i < 200 && !add.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue(add.isFinishing());

        TaskMainListActivity list = Robolectric.buildActivity(TaskMainListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            AppRun.idle(50);
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Quarterly report", ((TaskMainListAdapter) rows.getAdapter()).getDatas().get(0).getName());
    }

    /** A field of the task form (form 32); the name field is required. */
    static JsonObject field(long id, String name, String type, String defaultValue) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("form_id", 32);
        field.addProperty("field_name", name);
        field.addProperty("field_type", type);
        field.addProperty("title", name);
        field.addProperty("is_must", name.equals("name") ? 1 : 0);
        field.addProperty("is_display", 1);
        field.addProperty("order", id);
        field.addProperty("default_value", defaultValue);
        return field;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
