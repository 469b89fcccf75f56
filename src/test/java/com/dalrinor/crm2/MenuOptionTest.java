package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The work tab's menus arranged in 管理工作台: a new group (an empty name is not taken) is saved at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MenuOptionTest {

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
    public void newGroupIsSaved() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000028", "Lin");
        View work = AppRun.tab(main, TabHostOptions.TAB_WORK);
        work.findViewById(R.id.menu_option).performClick();
        Activity options = Crm.next(main);
        Crm.tap(options, "新建分组");
        Crm.tapDialog("确定"); // no name typed: the dialog stays and adds nothing
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        EditText name = (EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        name.setText("常用");
        Crm.tapDialog("确定");
        assertNotNull(Crm.text(options, "常用"));
        Crm.tap(options, "完成");
        assertTrue(Crm.closed(options));
        assertEquals("工作台已更新", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        boolean saved = false;
        for (com.google.gson.JsonObject group : Crm.stored(servers, "/menu/group")) {
            saved |= "常用".equals(group.get("title").getAsString());
        }
        assertTrue(saved);
    }
}
