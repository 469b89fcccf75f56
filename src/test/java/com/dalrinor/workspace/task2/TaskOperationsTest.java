package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** A task starred and unstarred, transferred to a colleague, then deleted from its detail's 更多 menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskOperationsTest {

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
    public void starTransferDelete() throws Exception {
        long bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Taker", "bea").get("id").getAsLong();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long id = AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me
                + ",\"create_uid\":" + me + "}").getAsJsonObject()).get("id").getAsLong();
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Quarterly report");
        TaskDetailActivity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(detail.findViewById(R.id.ll_form_layout), "Quarterly report") != null));

        more(detail, "标星任务");
        assertTrue(TaskScreens.await(() -> "任务标星成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, task(id).get("is_follow").getAsInt());
        more(detail, "取消标星");
        assertTrue(TaskScreens.await(() -> "取消标星成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, task(id).get("is_follow").getAsInt());

        // transfer: a tap on the colleague in the single picker, then confirm
        more(detail, "转交任务");
        Activity picker = TaskScreens.open(AppRun.nextScreen(detail, 20000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TaskScreens.touch(picker.findViewById(R.id.rv_list), "Bea Taker");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TaskScreens.await(() -> "任务转交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(bea, task(id).get("principal").getAsLong());

        // delete this task only, confirmed: the screen closes on the server's {id} answer
        more(detail, "删除任务");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅删除此任务");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TaskScreens.await(() -> task(id) == null));
        assertTrue(TaskScreens.await(detail::isFinishing));
    }

    /** Opens the detail's 更多 menu and picks the action. */
    private static void more(TaskDetailActivity detail, String action) throws InterruptedException {
        TaskScreens.press(detail.findViewById(R.id.task_more), "task_more");
        assertTrue(TaskScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TaskScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action) != null));
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        AppRun.idle(500);
    }

    /** The task as the server lists it, or null. */
    private static JsonObject task(long id) {
        try {
            for (JsonElement task : AppRun.serverPost(TaskHelper.getTaskModuleName() + "/list", JsonParser.parseString("{\"page_info\":{}}")
                    .getAsJsonObject()).getAsJsonArray("data")) {
                if (task.getAsJsonObject().get("id").getAsLong() == id) {
                    return task.getAsJsonObject();
                }
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
