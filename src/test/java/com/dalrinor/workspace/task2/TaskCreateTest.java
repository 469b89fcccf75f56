package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.form.controller.activity.FormRemindAddActivity;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnozo.view.WheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 任务 → + → 创建任务 on the company's task form (form 32): without its required name the
 * task is refused and nothing is sent; with a name, a person responsible and a participant (each picked
 * on the people picker its field opens), a deadline and a project picked (the project picker, opened again, marks
 * the picked one) it is created with them, and shows under 我参与的 for the participant. A reminder set
 * on its 提醒 screen reaches the form also when that screen was recreated (rotated) first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        long bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Lead", "bea").get("id").getAsLong();
        long me = AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "Ann Maker", "ann").get("id").getAsLong();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        TaskScreens.press(list.findViewById(R.id.task_main_add), "task_main_add");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建任务");
        TaskAddActivity add = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(add.getWindow().getDecorView(), "任务名称") != null));

        TaskScreens.touch(add, "完成");
        assertFalse(add.isFinishing());
        assertTrue(add.getFormFragment().getErrorValues().containsKey("name"));
        assertEquals(0, page(TaskHelper.getTaskModuleName() + "/list").get("total_count").getAsInt());

        EditText name = find(add);
        name.setText("Quarterly report");
        // Bea leads it, I take part, due a year on: each picked on the screen its field opens
        tapAdd(add, "负责人");
        TaskScreens.pickColleague(add, R.id.rv_list, "Bea Lead");
        tapAdd(add, "参与人");
        TaskScreens.pickColleague(add, R.id.rv_list, "Ann Maker");
        View due = row(add, "截止时间");
        assertTrue(AppRun.reach(due));
        due.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = (WheelView) StockRun.find(picker, WheelView.class);
        year.setCurrentItem(year.getCurrentItem() + 1);
        TaskScreens.touch(picker, "确定");
        // 所属项目: a project picked on the picker its field opens; opened again, the picker marks that one (not another)
        project("Office move", me);
        project("Canteen", me);
        TaskScreens.press(row(add, "所属项目"), "所属项目");
        Activity projects = TaskScreens.open(AppRun.nextScreen(add, 20000));
        TaskScreens.touch(projectRow(projects, "Office move"), "Office move");
        assertTrue(TaskScreens.await(projects::isFinishing));
        TaskScreens.press(row(add, "所属项目"), "所属项目");
        Activity again = TaskScreens.open(AppRun.nextScreen(add, 20000));
        View mark = projectRow(again, "Office move").findViewById(R.id.tv_selected);
        assertTrue(mark instanceof ImageView && ((ImageView) mark).getDrawable() != null && AppRun.reach(mark));
        assertFalse(projectRow(again, "Canteen").findViewById(R.id.tv_selected).isShown());
        TaskScreens.touch(projectRow(again, "Office move"), "Office move");
        assertTrue(TaskScreens.await(again::isFinishing));
        AppRun.idle(1000); // the typing: 完成 takes no second tap within a second
        TaskScreens.touch(add, "完成");
        assertTrue(TaskScreens.await(add::isFinishing));
        JsonObject task = page(TaskHelper.getTaskModuleName() + "/list").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(bea, task.get("principal").getAsLong());
        assertEquals("[" + me + "]", task.get("actor_uids").toString());
        assertTrue(task.get("end_time").getAsLong() > System.currentTimeMillis());

        // under 我参与的 (not 我负责的: Bea leads it)
        assertEquals(0, rows.getAdapter().getItemCount());
        TaskScreens.press(list.findViewById(R.id.toolbar_title_view), "toolbar_title_view");
        assertTrue(TaskScreens.await(() -> TaskScreens.popup() != null));
        TaskScreens.touch(TaskScreens.popup(), "我参与的");
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("Quarterly report", ((TaskMainListAdapter) rows.getAdapter()).getDatas().get(0).getName());
    }

    /** The reminder screen opened from 提醒, recreated (rotated) before its 完成, still hands the reminder to the form. */
    @Test
    public void reminderSetOnARecreatedScreenReachesTheForm() throws Exception {
        long bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Lead", "bea").get("id").getAsLong();
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "Ann Maker", "ann");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        TaskScreens.press(list.findViewById(R.id.task_main_add), "task_main_add");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建任务");
        TaskAddActivity add = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(add.getWindow().getDecorView(), "任务名称") != null));
        tapAdd(add, "负责人");
        TaskScreens.pickColleague(add, R.id.rv_list, "Bea Lead");
        TaskScreens.press(row(add, "提醒"), "提醒");
        ActivityController<FormRemindAddActivity> remind = Robolectric.buildActivity(FormRemindAddActivity.class, AppRun.nextScreen(add, 20000)).setup();
        AppRun.idle(500);
        remind.recreate();
        AppRun.idle(500);
        TaskScreens.touch(remind.get(), "完成");
        assertTrue(remind.get().isFinishing());
        assertEquals("[" + bea + "]", ((FormRemind) add.getFormFragment().valueForIdentifier("remind")).getRemind_uids().toString());
    }

    /** The form's row titled so, its list scrolled to it. */
    private static View row(TaskAddActivity add, String title) throws InterruptedException {
        RecyclerView fields = (RecyclerView) add.findViewById(R.id.form_recycler_view);
        View label = TaskScreens.exactly(fields, title);
        for (int i = 0; label == null && i < fields.getAdapter().getItemCount(); i++) {
            fields.scrollToPosition(i);
            AppRun.idle(100);
            label = TaskScreens.exactly(fields, title);
        }
        assertNotNull(title, label);
        while (!(label instanceof BaseFormFieldView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    /** The project picker's row that shows the name, once its list shows it. */
    private static View projectRow(Activity projects, String name) throws InterruptedException {
        RecyclerView list = (RecyclerView) projects.findViewById(R.id.rv_project_main);
        assertTrue(name, TaskScreens.await(() -> TaskScreens.text(list, name) != null));
        View row = TaskScreens.text(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A project of mine stored at the server. */
    private static void project(String name, long me) throws Exception {
        AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project", JsonParser.parseString("{\"name\":\"" + name
                + "\",\"template_id\":0,\"principal\":" + me + ",\"create_uid\":" + me + ",\"actor_uids\":[]}").getAsJsonObject());
    }

    /** Taps the add button of the form's people field titled so, reached first as a user scrolls to it. */
    private static void tapAdd(TaskAddActivity add, String title) throws InterruptedException {
        View button = StockRun.find(row(add, title), ImageButton.class);
        assertTrue(title, AppRun.reach(button));
        button.performClick();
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
