package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.PhaseListActivity;
import com.dalrinor.workspace.task2.controller.activity.ProjectPhaseActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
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
 * A project tapped in the 项目 tab opens its phases; a phase added in 项目阶段 (its name cut
 * to the ten characters the dialog takes) is the server's and shows on the project's phases (not another project's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProjectPhaseTest {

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
    public void projectOpensAndAPhaseIsAdded() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project", JsonParser.parseString("{\"name\":\"Office move\",\"template_id\":0,\"principal\":"
                + me + ",\"create_uid\":" + me + ",\"actor_uids\":[]}").getAsJsonObject());
        AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project/stage", // another project's phase
                JsonParser.parseString("{\"project_id\":99,\"stage_name\":\"Canteen\"}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        TaskScreens.touch(list, "项目");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_project_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Office move");
        ProjectPhaseActivity phases = TaskScreens.open(AppRun.nextScreen(list, 20000));
        assertTrue(TaskScreens.await(() -> phases.findViewById(R.id.ll_phase_view).isShown()));

        TaskScreens.touch(phases, "项目阶段");
        PhaseListActivity settings = TaskScreens.open(AppRun.nextScreen(phases, 20000));
        TaskScreens.touch(settings, "添加新阶段");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_cloud_disk_rename)).setText("Planning and budget");
        TaskScreens.press(dialog.findViewById(R.id.bt_submit_cloud_disk_rename), "bt_submit_cloud_disk_rename");
        AppRun.idle(500);
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(settings.getWindow().getDecorView(), "Planning a") != null));
        assertEquals("Planning a", AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project/stage/list", JsonParser.parseString("{\"page_info\":{}}")
                .getAsJsonObject()).getAsJsonArray("data").get(1).getAsJsonObject().get("stage_name").getAsString());
        // 编辑: at 360x640 dp the phase's row shows its move handle, its name and its edit icon side by side, and the
        // edit icon opens the rename dialog with the name
        TaskScreens.touch(settings, "编辑");
        View phase = TaskScreens.exactly(settings.getWindow().getDecorView(), "Planning a");
        View row = phase;
        while (row.findViewById(R.id.iv_phase_edit) == null) {
            row = (View) row.getParent();
        }
        View edit = row.findViewById(R.id.iv_phase_edit);
        assertTrue(TaskScreens.sideBySide(row.findViewById(R.id.iv_phase_move), phase, edit));
        TaskScreens.press(edit, "the phase's edit icon");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Planning a", ((EditText) rename.findViewById(R.id.et_cloud_disk_rename)).getText().toString());
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(phases.findViewById(R.id.rv_content));
            return TaskScreens.text(phases.findViewById(R.id.rv_content), "Planning a") != null;
        }));
        assertNull(TaskScreens.text(phases.findViewById(R.id.rv_content), "Canteen"));

        // renamed there, 完成 sends the list: 阶段设置 reopened shows the new name
        ((EditText) rename.findViewById(R.id.et_cloud_disk_rename)).setText("Survey");
        TaskScreens.press(rename.findViewById(R.id.bt_submit_cloud_disk_rename), "bt_submit_cloud_disk_rename");
        TaskScreens.touch(settings, "完成");
        settings.finish();
        TaskScreens.touch(phases, "项目阶段");
        PhaseListActivity reopened = TaskScreens.open(AppRun.nextScreen(phases, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(reopened.getWindow().getDecorView(), "Survey") != null));
        assertNull(TaskScreens.exactly(reopened.getWindow().getDecorView(), "Planning a"));
    }

    @Test
    public void aPhaseShowsItsTasksAndThePhasesTheirOrder() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        String m = TaskHelper.getTaskModuleName();
        long project = AppRun.serverPost(m + "/project", JsonParser.parseString("{\"name\":\"Office move\",\"principal\":" + me
                + ",\"actor_uids\":[]}").getAsJsonObject()).get("id").getAsLong();
        long pack = AppRun.serverPost(m + "/project/stage", JsonParser.parseString("{\"project_id\":" + project
                + ",\"stage_name\":\"Pack\"}").getAsJsonObject()).get("id").getAsLong();
        AppRun.serverPost(m + "/project/stage", JsonParser.parseString("{\"project_id\":" + project + ",\"stage_name\":\"Ship\"}").getAsJsonObject());
        AppRun.serverPost(m, JsonParser.parseString("{\"name\":\"Book the van\",\"principal\":" + me + ",\"project_id\":" + project
                + ",\"stage_id\":" + pack + "}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        TaskScreens.touch(list, "项目");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_project_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 1));
        TaskScreens.touch(rows, "Office move");
        ProjectPhaseActivity phases = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View board = phases.findViewById(R.id.rv_content);
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(board);
            return TaskScreens.exactly(board, "Ship") != null;
        }));
        // the task shows under its phase, before the next one
        assertTrue(top(board, "Pack") < top(board, "Book the van") && top(board, "Book the van") < top(board, "Ship"));
        // Ship's 更多 → 修改阶段名称, the task's row above it: the board shows the new name (also reopened, below)
        more(board, "Ship", "修改阶段名称");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.et_cloud_disk_rename)).setText("Deliver");
        TaskScreens.press(rename.findViewById(R.id.bt_submit_cloud_disk_rename), "确定");
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(board);
            return TaskScreens.exactly(board, "Deliver") != null && TaskScreens.exactly(board, "Ship") == null;
        }));

        // 阶段设置 → 编辑: Deliver dragged by its handle above Pack, 完成; reopened, 阶段设置 keeps that order
        TaskScreens.touch(phases, "项目阶段");
        PhaseListActivity settings = TaskScreens.open(AppRun.nextScreen(phases, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(settings.getWindow().getDecorView(), "Deliver") != null));
        TaskScreens.touch(settings, "编辑");
        View ship = TaskScreens.exactly(settings.getWindow().getDecorView(), "Deliver");
        while (ship.findViewById(R.id.iv_phase_move) == null) {
            ship = (View) ship.getParent();
        }
        drag(ship.findViewById(R.id.iv_phase_move), TaskScreens.exactly(settings.getWindow().getDecorView(), "Pack"));
        TaskScreens.touch(settings, "完成");
        settings.finish();
        TaskScreens.touch(phases, "项目阶段");
        PhaseListActivity reopened = TaskScreens.open(AppRun.nextScreen(phases, 20000));
        View shown = reopened.getWindow().getDecorView();
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(shown, "Pack") != null));
        assertTrue(top(shown, "Deliver") < top(shown, "Pack"));

        reopened.finish();
        // Pack's 更多 → 删除此阶段: its task moved to Deliver first, then the emptied phase deleted leaves the board, also reopened
        more(board, "Pack", "删除此阶段");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // 此阶段含有任务 … 转移
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deliver");
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(board);
            return top(board, "Deliver") < top(board, "Book the van") && top(board, "Book the van") < top(board, "Pack");
        }));
        more(board, "Pack", "删除此阶段");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // 确定删除此阶段？
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(board);
            return TaskScreens.exactly(board, "Pack") == null;
        }));
        TaskScreens.touch(rows, "Office move");
        ProjectPhaseActivity again = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View boardAgain = again.findViewById(R.id.rv_content);
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(boardAgain);
            return TaskScreens.exactly(boardAgain, "Book the van") != null;
        }));
        assertNull(TaskScreens.exactly(boardAgain, "Pack"));
        assertNotNull(TaskScreens.exactly(boardAgain, "Deliver"));
    }

    /** The phase's 更多 on the board, then the option in its sheet. */
    private static void more(View board, String phase, String option) throws InterruptedException {
        board.requestLayout(); // laid out again on the screen, as layOut's tall measure is not
        AppRun.idle(300);
        View row = TaskScreens.exactly(board, phase);
        while (row.findViewById(R.id.tv_project_phase_group_more) == null) {
            row = (View) row.getParent();
        }
        TaskScreens.press(row.findViewById(R.id.tv_project_phase_group_more), phase + "'s 更多");
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    /** A finger down on the handle, moved over the target's row and lifted there. */
    private static void drag(View handle, View target) throws InterruptedException {
        int[] from = new int[2];
        int[] to = new int[2];
        handle.getLocationInWindow(from);
        target.getLocationInWindow(to);
        float x = from[0] + handle.getWidth() / 2f;
        float y = from[1] + handle.getHeight() / 2f;
        float end = to[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = handle.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            AppRun.idle(20);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, end, 0));
        AppRun.idle(500);
    }

    private static int top(View board, String text) {
        int[] at = new int[2];
        TaskScreens.exactly(board, text).getLocationOnScreen(at);
        return at[1];
    }
}
