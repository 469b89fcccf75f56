package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TagCheckActivity;
import com.dalrinor.workspace.task2.controller.activity.TagCreateActivity;
import com.dalrinor.workspace.task2.controller.activity.TagListEditActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * From a task's 标签 field, a tag is created (refused without a name or a colour), picked
 * for the task and saved with it (the list's 按标签 filter then keeps that task alone), and renamed in the tag list's editor
 * (the tag list then shows the new name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskTagTest {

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
    public void tagIsCreatedPickedAndRenamed() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long id = AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me
                + ",\"create_uid\":" + me + "}").getAsJsonObject()).get("id").getAsLong();
        AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Lease renewal\",\"principal\":" + me + "}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 2));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View form = detail.findViewById(R.id.ll_form_layout);
        assertTrue(TaskScreens.await(() -> TaskScreens.text(form, "标签") != null));
        TaskScreens.touch(form, "标签");
        Intent pick = AppRun.nextScreen(detail, 20000);
        TagCheckActivity tags = TaskScreens.open(pick);

        // a new tag: a name and a colour are both needed
        TaskScreens.press(tags.findViewById(R.id.tv_tag_add), "tv_tag_add");
        TagCreateActivity create = TaskScreens.open(AppRun.nextScreen(tags, 20000));
        RecyclerView colors = (RecyclerView) create.findViewById(R.id.rv_tag);
        assertTrue(TaskScreens.await(() -> colors.getAdapter().getItemCount() == 3));
        TaskScreens.touch(create, "完成");
        assertEquals("标签名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_tag_title)).setText("Urgent");
        TaskScreens.touch(create, "完成");
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        TaskScreens.touch(colors, "红色");
        assertTrue(ticked(colors, "红色"));
        TaskScreens.touch(create, "完成");
        assertTrue(TaskScreens.await(create::isFinishing));

        // pick it for the task and save the task
        RecyclerView tagRows = (RecyclerView) tags.findViewById(R.id.rv_tag);
        assertTrue(TaskScreens.await(() -> tagRows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(tagRows, "Urgent");
        assertTrue(ticked(tagRows, "Urgent"));
        assertEquals("确定(1)", ((android.widget.TextView) tags.findViewById(R.id.tv_tag_commit)).getText().toString());
        TaskScreens.press(tags.findViewById(R.id.tv_tag_commit), "tv_tag_commit");
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(tags).getResultIntent());
        AppRun.idle(500);
        assertTrue(TaskScreens.await(() -> TaskScreens.text(form, "Urgent") != null));
        TaskScreens.press(detail.findViewById(R.id.task_save), "task_save");
        assertTrue(TaskScreens.await(() -> {
            try {
                return AppRun.serverGet(TaskHelper.getTaskModuleName() + "/" + id).toString().contains("task_tag");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));

        // the list's 筛选 → 按标签 → the tag keeps the task that carries it
        TaskScreens.touch(list, "筛选");
        TaskScreens.touch(TaskScreens.popup(), "按标签");
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(TaskScreens.popup(), "Urgent") != null));
        TaskScreens.touch(TaskScreens.popup(), "Urgent");
        TaskScreens.touch(TaskScreens.popup(), "确定");
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(java.util.List.of("Quarterly report"))));

        // rename it in the tag list's editor
        TaskScreens.touch(detail.findViewById(R.id.ll_form_layout), "标签");
        TagCheckActivity tags2 = TaskScreens.open(AppRun.nextScreen(detail, 20000));
        TaskScreens.touch(tags2, "编辑");
        TagListEditActivity edit = TaskScreens.open(AppRun.nextScreen(tags2, 20000));
        TaskScreens.press(edit.findViewById(R.id.iv_tag_edit), "iv_tag_edit");
        Intent rename = AppRun.nextScreen(edit, 20000);
        TagCreateActivity change = TaskScreens.open(rename);
        RecyclerView hues = (RecyclerView) change.findViewById(R.id.rv_tag); // the colour it was made with comes ticked
        assertTrue(TaskScreens.await(() -> ticked(hues, "红色")));
        ((EditText) change.findViewById(R.id.et_tag_title)).setText("Very urgent");
        TaskScreens.touch(change, "完成");
        Shadows.shadowOf(edit).receiveResult(rename, Activity.RESULT_OK, Shadows.shadowOf(change).getResultIntent());
        TaskScreens.touch(edit, "完成");
        assertTrue(TaskScreens.await(edit::isFinishing));
        RecyclerView tagRows2 = (RecyclerView) tags2.findViewById(R.id.rv_tag); // the tag list reloads the renamed tag
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(tagRows2);
            return TaskScreens.exactly(tagRows2, "Very urgent") != null;
        }));
    }

    /** Whether the row of the name (a tag, or a colour of 添加标签) shows its mark. */
    private static boolean ticked(RecyclerView colors, String name) {
        View row = TaskScreens.exactly(colors, name);
        while (row != null && row.findViewById(R.id.iv_tag_check) == null) {
            row = (View) row.getParent();
        }
        // the mark shows (not a 0 px view), beside the tag's colour dot
        View mark = row == null ? null : row.findViewById(R.id.iv_tag_check);
        View dot = row == null ? null : row.findViewById(R.id.co_tag_color);
        return mark != null && mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0 && dot.getHeight() > 0;
    }
}
