package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonParser;


import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A task tapped in the list opens its details: its form (with the start, remind, description and priority
 * the task form saved), its sub-tasks, and the comment,
 * relation and log tabs (the log holds the server's record of its creation).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskDetailTest {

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
    public void taskOpensWithItsParts() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        // as the server holds them: a task of mine, saved by the task form with its start, remind, description and
        // priority (high), with one open sub-task
        long start = System.currentTimeMillis() + 86400000L;
        AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"priority\":503,"
                + "\"start_time\":\"" + start + "\",\"description\":\"Count the stock first\","
                + "\"remind\":{\"remind_uids\":[" + me + "],\"remind_start_time\":" + (start - 3600000L) + ",\"remind_rule\":{\"type\":0}},"
                + "\"principal\":" + me + ",\"create_uid\":" + me + ",\"child_tasks\":{\"doing\":[{\"id\":501,\"name\":\"Collect the figures\",\"status\":1,"
                + "\"principal\":" + me + "}],\"finished\":[]}}").getAsJsonObject());

        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View screen = detail.getWindow().getDecorView();
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Quarterly report") != null));
        TaskScreens.layOut(screen);
        // the form shows what the task form saved
        View form = detail.findViewById(R.id.ll_form_layout);
        assertNotNull(TaskScreens.text(form, "优先级高"));
        assertNotNull(TaskScreens.text(form, "Count the stock first"));
        assertNotNull(TaskScreens.exactly(form, new SimpleDateFormat("yyyy.MM.dd   HH:mm").format(new Date(start))));
        // the remind names who is reminded, and when
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(screen);
            return TaskScreens.text(form, ",  " + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(start - 3600000L))) != null;
        }));
        assertNotNull(TaskScreens.text(detail.findViewById(R.id.ll_sub_layout), "Collect the figures"));
        assertNotNull(TaskScreens.text(detail.findViewById(R.id.ll_sub_layout), "0/1"));
        for (String tab : new String[]{"评论", "关联", "日志"}) {
            assertNotNull(TaskScreens.text(detail.findViewById(R.id.viewpagertab), tab));
        }
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(screen);
            return TaskScreens.text(detail.findViewById(R.id.rv_task_log), "创建了任务") != null;
        }));

        // at 360x640 dp, the open sub-task's row holds its check box, its name and the avatar of the person responsible
        // (with their name) side by side, and a touch on the row opens the sub-task
        screen.requestLayout();
        AppRun.idle(300);
        View name = TaskScreens.exactly(detail.findViewById(R.id.ll_sub_layout), "Collect the figures");
        View row = name;
        while (row.findViewById(R.id.checkBox) == null) {
            row = (View) row.getParent();
        }
        View avatar = row.findViewById(R.id.iv_user_head);
        assertTrue(TaskScreens.reach(row));
        assertTrue(TaskScreens.sideBySide(row.findViewById(R.id.checkBox), name, avatar));
        TextView who = (TextView) avatar.findViewById(R.id.user_header_name);
        assertTrue(TaskScreens.await(() -> who.isShown() && who.getText().length() > 0));
        TaskScreens.press(row, "the sub-task's row");
        assertEquals(501L, AppRun.nextScreen(detail, 20000).getLongExtra(TaskDetailActivity.taskIdExtraKey, 0));
    }
}
