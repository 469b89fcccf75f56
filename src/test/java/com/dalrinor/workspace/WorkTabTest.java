package com.dalrinor.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The work tab lays out the company's menus as icons, and a tap on a module's icon opens the module. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Main2Activity main = AppRun.main("13800000001", "secret1");
        RecyclerView grid = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_WORK).findViewById(R.id.sf_recycleview);
        assertTrue(grid.getHeight() > 0);
        assertTrue(grid.getChildCount() > 0);
        assertTrue(((RecyclerView) grid.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() > 0);

        Intent module = AppRun.workModule(main, "task");
        assertNotNull(module);
        assertEquals(TaskMainListActivity.class.getName(), module.getComponent().getClassName());
    }
}
