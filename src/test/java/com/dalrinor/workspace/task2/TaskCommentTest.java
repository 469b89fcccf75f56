package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** A comment written on a task's 评论 tab is kept at the server and listed; a blank one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskCommentTest {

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
    public void commentIsListedAndABlankOneRefused() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me + ",\"create_uid\":" + me + "}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Quarterly report") != null));

        TaskScreens.press(detail.findViewById(R.id.tv_comment_head), "tv_comment_head");
        assertTrue(TaskScreens.await(() -> detail.getSupportFragmentManager().findFragmentByTag("commentDialog") != null
                && ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView() != null));
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView();
        EditText text = (EditText) dialog.findViewById(R.id.comm_et);
        text.setText("  ");
        TaskScreens.press(dialog.findViewById(R.id.comm_bt), "comm_bt");
        TaskScreens.await(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppRun.serverPost(TaskHelper.getTaskModuleName() + "/comment/list", JsonParser.parseString("{\"page_info\":{}}").getAsJsonObject())
                .get("total_count").getAsInt());

        text.setText("The figures are in");
        TaskScreens.press(dialog.findViewById(R.id.comm_bt), "comm_bt");
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_approver_comment);
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(comments);
            return TaskScreens.text(comments, "The figures are in") != null;
        }));
    }
}
