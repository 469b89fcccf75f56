package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** Job 1: my tasks from the work tab's 任务 icon, sorted, filtered by state and searched. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Quarterly report\",\"priority\":500,\"status\":1}").getAsJsonObject());
        AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Printer toner\",\"priority\":100,\"status\":2}").getAsJsonObject());
        TaskMainListActivity list = TaskScreens.open(AppRun.workModule(main, "task"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_task_main);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 2));

        // sort by priority: the drop-down closes, and shows the choice ticked when opened again
        TaskScreens.tap(list, "排序");
        TaskScreens.tap(TaskScreens.popup(), "优先级");
        assertNull(TaskScreens.popup());
        TaskScreens.tap(list, "排序");
        assertEquals(View.VISIBLE, tickOf(TaskScreens.popup(), "优先级"));
        TaskScreens.tap(list, "排序");

        // filter by state: nothing chosen yet is 全部 (all tasks, as the list shows them); pick 已完成
        TaskScreens.tap(list, "筛选");
        TaskScreens.tap(TaskScreens.popup(), "按状态");
        assertEquals(View.VISIBLE, tickOf(TaskScreens.popup(), "全部"));
        assertEquals(View.INVISIBLE, tickOf(TaskScreens.popup(), "进行中"));
        TaskScreens.tap(TaskScreens.popup(), "已完成");
        TaskScreens.tap(TaskScreens.popup(), "确定");
        assertNull(TaskScreens.popup());
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getItemCount() == 2));

        // search: blanks search nothing; a name finds the tasks
        list.findViewById(R.id.project_search).performClick();
        AppRun.idle(500);
        View search = searchDialog(list).getView();
        EditText keyword = (EditText) search.findViewById(R.id.task_search);
        keyword.setText("   ");
        AppRun.idle(500);
        assertEquals(View.VISIBLE, search.findViewById(R.id.lly_empty_view_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_task_count).getVisibility());
        keyword.setText("report");
        assertTrue(TaskScreens.await(() -> search.findViewById(R.id.tv_task_count).isShown()));
        assertTrue(TaskScreens.text(search, "我们共为你找到2个名称包含\"report\"") != null);
        TaskScreens.layOut(search);
        assertTrue(TaskScreens.text(search.findViewById(R.id.animatedExpand), "任务") != null);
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
        throw new AssertionError("no search dialog");
    }
}
