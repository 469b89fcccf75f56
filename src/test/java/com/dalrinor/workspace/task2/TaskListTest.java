package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.workspace.utils.AppUtils2;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * My tasks from the work tab's 任务 icon, counted in progress, past their end time and finished (in percent), sorted by priority, filtered by state and (at 360x640 dp) by a person picked, and
 * searched by a word of their names; as a task picker, its search counts tasks alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskListTest {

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
    public void myTasksSortFilterAndSearch() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        // my three tasks, one finished, as my other app created them
        task("Quarterly report", me, 1, 500);
        task("Lease renewal", me, 1, 503);
        task("Release notes", me, 2, 501);
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 3));
        assertTrue(TaskScreens.await(() -> "2".equals(((TextView) list.findViewById(R.id.tv_doing)).getText().toString())));
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_expired)).getText().toString()); // none has an end time
        assertEquals("33.33%", ((TextView) list.findViewById(R.id.tv_completed_rate)).getText().toString()); // one of three finished

        // sort by priority: the drop-down closes, the highest comes first, and the choice shows ticked when opened again
        TaskScreens.touch(list, "排序");
        TaskScreens.touch(TaskScreens.popup(), "优先级");
        assertNull(TaskScreens.popup());
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(Arrays.asList("Lease renewal", "Release notes", "Quarterly report"))));
        TaskScreens.touch(list, "排序");
        assertEquals(View.VISIBLE, tickOf(TaskScreens.popup(), "优先级"));
        TaskScreens.touch(list, "排序");

        // filter by state: nothing chosen yet is 全部 (all tasks, as the list shows them); 进行中 leaves out the finished one
        TaskScreens.touch(list, "筛选");
        TaskScreens.touch(TaskScreens.popup(), "按状态");
        assertEquals(View.VISIBLE, tickOf(TaskScreens.popup(), "全部"));
        assertEquals(View.INVISIBLE, tickOf(TaskScreens.popup(), "进行中"));
        TaskScreens.touch(TaskScreens.popup(), "进行中");
        TaskScreens.touch(TaskScreens.popup(), "确定");
        assertNull(TaskScreens.popup());
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(Arrays.asList("Lease renewal", "Quarterly report"))));

        // search: blanks search nothing; a word finds the tasks whose names hold it, in any case
        TaskScreens.press(list.findViewById(R.id.project_search), "project_search");
        assertTrue(TaskScreens.await(() -> searchDialog(list) != null && searchDialog(list).getView() != null));
        View search = searchDialog(list).getView();
        EditText keyword = (EditText) search.findViewById(R.id.task_search);
        keyword.setText("   ");
        assertTrue(TaskScreens.await(() -> search.findViewById(R.id.lly_empty_view_search).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.findViewById(R.id.tv_task_count).getVisibility());
        keyword.setText("lease");
        assertTrue(TaskScreens.await(() -> search.findViewById(R.id.tv_task_count).isShown()));
        assertTrue(TaskScreens.text(search, "我们共为你找到2个名称包含\"lease\"") != null);
        TaskScreens.layOut(search);
        assertTrue(TaskScreens.text(search.findViewById(R.id.animatedExpand), "任务") != null);
        // a word no name holds: the earlier results go from the list
        keyword.setText("zebra");
        assertTrue(TaskScreens.await(() -> TaskScreens.text(search, "找到0个") != null));
        TaskScreens.layOut(search);
        assertNull(TaskScreens.text(search.findViewById(R.id.animatedExpand), "任务"));
    }

    /** At 360x640 dp a followed task's row shows its remind and follow marks; 筛选 → 按人员: the colleague picked shows, 重置 and 确定 are reached under it, and 确定 keeps the tasks they take part in. */
    @Test
    public void filterByPerson() throws Exception {
        long bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Lead", "bea").get("id").getAsLong();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        JsonObject shared = JsonParser.parseString("{\"name\":\"Quarterly report\",\"principal\":" + me + ",\"create_uid\":" + me
                + ",\"status\":1,\"priority\":500,\"actor_uids\":[" + bea + "],\"is_remind\":1,\"is_follow\":1}").getAsJsonObject();
        AppRun.serverPost(TaskHelper.getTaskModuleName(), shared);
        task("Lease renewal", me, 1, 503);
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 2));
        // the task I follow and am reminded of shows both marks on its row, beside its name
        View row = TaskScreens.exactly(rows, "Quarterly report");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        for (int mark : new int[]{R.id.iv_task_remind, R.id.iv_task_follow}) {
            assertTrue(AppRun.reach(row.findViewById(mark)));
        }

        assertTrue(AppRun.reach(TaskScreens.exactly(list.findViewById(R.id.cv_task), "筛选")));
        TaskScreens.touch(list.findViewById(R.id.cv_task), "筛选");
        assertTrue(AppRun.reach(TaskScreens.exactly(TaskScreens.popup(), "按人员")));
        TaskScreens.touch(TaskScreens.popup(), "按人员");
        View people = TaskScreens.popup().findViewById(R.id.tab_item_header);
        TaskScreens.press(people, "the people row");
        TaskScreens.pickColleague(list, R.id.rv_list, "Bea Lead");
        assertTrue(TaskScreens.await(() -> TaskScreens.text(TaskScreens.popup(), "已选1人") != null));
        // the drop-down opens under the filter bar at the top, so its buttons lie on the screen under the person
        // picked (reach sees only inside the drop-down's own window)
        for (String control : new String[]{"重置", "确定"}) {
            View button = TaskScreens.exactly(TaskScreens.popup(), control);
            assertTrue(control, AppRun.reach(button));
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            assertTrue(control + " at y " + at[1], at[1] + button.getHeight() <= list.getResources().getDisplayMetrics().heightPixels);
        }
        TaskScreens.touch(TaskScreens.popup(), "确定");
        assertNull(TaskScreens.popup());
        assertTrue(TaskScreens.await(() -> TaskScreens.names(rows).equals(Arrays.asList("Quarterly report"))));
    }

    /** As a picker (a relation's 关联任务 opens it with its class name), the search counts the tasks alone. */
    @Test
    public void pickerSearchCountsTasksOnly() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        task("Lease renewal", me, 1, 503);
        AppRun.serverPost(TaskHelper.getTaskModuleName() + "/project",
                JsonParser.parseString("{\"name\":\"Lease office\",\"principal\":" + me + "}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(new Intent(main, TaskMainListActivity.class)
                .putExtra("className", AppUtils2.getQualifiedName(AddRelationActivity.class)).putExtra("show_typ", 1));
        TaskScreens.press(list.findViewById(R.id.project_search), "project_search");
        assertTrue(TaskScreens.await(() -> searchDialog(list) != null && searchDialog(list).getView() != null));
        View search = searchDialog(list).getView();
        ((EditText) search.findViewById(R.id.view_search_text)).setText("lease");
        TextView count = (TextView) search.findViewById(R.id.tv_search_result_count);
        assertTrue(TaskScreens.await(() -> count.getText().toString().contains("找到")));
        assertTrue(count.getText().toString().contains("我们共为你找到1个名称包含\"lease\""));
    }

    private static void task(String name, long principal, int status, int priority) throws Exception {
        JsonObject task = new JsonObject();
        task.addProperty("name", name);
        task.addProperty("principal", principal);
        task.addProperty("create_uid", principal);
        task.addProperty("status", status);
        task.addProperty("priority", priority);
        AppRun.serverPost(TaskHelper.getTaskModuleName(), task);
    }


    private static int tickOf(View menu, String option) {
        View row = TaskScreens.text(menu, option);
        while (row.findViewById(R.id.iv_tab_image) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.iv_tab_image).getVisibility();
    }

    private static DialogFragment searchDialog(TaskMainListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
