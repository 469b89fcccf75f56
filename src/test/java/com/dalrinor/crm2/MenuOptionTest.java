package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The work tab's menus arranged in 管理工作台: two new groups (an empty name is not taken) are saved at the server and shown again. */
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
    public void newGroupsAreSaved() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000028", "Lin");
        View work = AppRun.tab(main, TabHostOptions.TAB_WORK);
        work.findViewById(R.id.menu_option).performClick();
        Activity options = Crm.next(main);
        Crm.tap(options, "新建分组");
        Crm.tapDialog("确定"); // no name typed: the dialog stays and adds nothing
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name("常用");
        Crm.tap(options, "新建分组");
        name("审批类");
        assertNotNull(Crm.text(options, "常用"));
        Crm.tap(options, "完成");
        assertTrue(Crm.closed(options));
        assertEquals("工作台已更新", CrmExtra.toast("工作台已更新"));

        // both new groups (each sent with id -1) are the company's now: the arrangement shows them again
        work.findViewById(R.id.menu_option).performClick();
        Activity again = Crm.next(main);
        assertTrue(listed(again, "常用"));
        assertTrue(listed(again, "审批类"));
    }

    /** Whether the arrangement's list, scrolled down as far as needed, shows the group. */
    private static boolean listed(Activity options, String title) throws InterruptedException {
        RecyclerView list = options.findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        return Crm.until(() -> {
            boolean shown = !Crm.views(options, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString())).isEmpty();
            if (!shown) {
                list.scrollBy(0, 400);
            }
            return shown;
        });
    }

    private static void name(String title) throws InterruptedException {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(title);
        Crm.tapDialog("确定");
    }
}
