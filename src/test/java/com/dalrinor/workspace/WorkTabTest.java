package com.dalrinor.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The work tab lays out the company's menus as icons (at 360x640 dp; a child menu's icon with its parent's name
 * inside its mask), and a tap on a module's icon opens the module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class WorkTabTest {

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
    public void tapOnAModuleIconOpensTheModule() throws Exception {
        // the company grants this user no 数据中心 (permission 87): its tile shows the lock, a granted one none
        assertEquals(200, AppRun.serverDelete(servers.getServerUrl() + "/permissions/granted/87"));
        Main2Activity main = AppRun.main("13800000001", "secret1");
        RecyclerView grid = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_WORK).findViewById(R.id.sf_recycleview);
        assertTrue(grid.getHeight() > 0);
        assertTrue(grid.getChildCount() > 0);
        assertTrue(((RecyclerView) grid.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() > 0);
        // the tiles share the screen's width in the grid's four columns: a full row's fourth tile reaches the right side
        View fourth = ((RecyclerView) grid.getChildAt(0).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView;
        int[] at = new int[2];
        fourth.getLocationOnScreen(at);
        assertEquals(grid.getWidth(), at[0] + fourth.getWidth());
        // a child menu's tile shows its parent's name inside the mask over its icon; no other tile shows a second name
        int masked = 0;
        for (int g = 0; g < grid.getChildCount(); g++) {
            RecyclerView tiles = (RecyclerView) grid.getChildAt(g).findViewById(R.id.recyclerView);
            for (int t = 0; tiles != null && t < tiles.getChildCount(); t++) {
                View tile = tiles.getChildAt(t);
                View mask = tile.findViewById(R.id.child_mask);
                TextView parentName = (TextView) tile.findViewById(R.id.child_name);
                if (parentName.isShown()) {
                    masked++;
                    assertTrue(mask.isShown() && mask.getWidth() > 0 && mask.getHeight() > 0);
                    assertTrue(parentName.getText().length() > 0);
                    assertTrue(mask instanceof android.view.ViewGroup && ((android.view.ViewGroup) mask).indexOfChild(parentName) >= 0);
                }
            }
        }
        assertTrue(masked > 0);
        View locked = tile(grid, "数据中心").findViewById(R.id.lab_no_permiss);
        assertTrue(locked.isShown() && locked.getWidth() > 0 && ((android.widget.ImageView) locked).getDrawable() != null);
        assertTrue(!tile(grid, "任务").findViewById(R.id.lab_no_permiss).isShown());

        Intent module = AppRun.workModule(main, "task");
        assertNotNull(module);
        assertEquals(TaskMainListActivity.class.getName(), module.getComponent().getClassName());
    }

    /** The tile titled so, the grid scrolled down to it. */
    private static View tile(RecyclerView grid, String title) throws InterruptedException {
        grid.scrollToPosition(0);
        for (int step = 0; step < 20; step++) {
            AppRun.idle(200);
            for (int g = 0; g < grid.getChildCount(); g++) {
                RecyclerView tiles = (RecyclerView) grid.getChildAt(g).findViewById(R.id.recyclerView);
                for (int t = 0; tiles != null && t < tiles.getChildCount(); t++) {
                    if (title.equals(((TextView) tiles.getChildAt(t).findViewById(R.id.textview_work)).getText().toString())) {
                        return tiles.getChildAt(t);
                    }
                }
            }
            grid.scrollBy(0, 400);
        }
        throw new AssertionError("no tile " + title);
    }
}
