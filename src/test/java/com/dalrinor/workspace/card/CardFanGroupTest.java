package com.dalrinor.workspace.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.Crm;
import com.dalrinor.crm2.CrmExtra;
import com.dalrinor.crm2.GroupsNearbyTest;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 微信粉丝's fan groups: the list opens on the company's 全部粉丝; a fan picked, 分组 → 添加到分组 → 立即添加 opens
 * 编辑分组 (which a volume key leaves open), where two groups are made, one renamed and the other deleted; the fan is added to the renamed
 * group, which, picked from the title, lists her alone under its name, and 移出分组 takes her out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardFanGroupTest {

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
    public void fanGroups() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        Crm.tap(home, "微信粉丝");
        Activity list = Crm.next(home);
        assertTrue("the default group's name", Crm.until(() -> title(list).equals("全部粉丝") && CrmExtra.shown(list, "Li Lei") == 1));
        pick(list, "Wang Fang", "添加到分组");
        Crm.tapDialog("立即添加");
        Activity editor = Crm.next(list);
        editor.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        AppRun.idle(1000);
        assertFalse("a volume key leaves 编辑分组 open", editor.isFinishing());
        for (String name : new String[]{"Temp", "VIP"}) {
            Crm.tap(editor, "新建");
            GroupsNearbyTest.nameGroup(editor, name);
        }
        Crm.longPress(editor, "VIP");
        Crm.tapDialog("编辑");
        GroupsNearbyTest.nameGroup(editor, "Buyers");
        Crm.longPress(editor, "Temp");
        Crm.tapDialog("删除");
        Crm.tapDialog("确定");
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Crm.closed(editor));

        AppRun.tap(list.findViewById(R.id.rly_card_user_group));
        Crm.tapDialog("添加到分组");
        assertTrue("the renamed group offered, the deleted one not", Crm.dialogShows("Buyers", true) == 1
                && Crm.dialogShows("VIP", false) + Crm.dialogShows("Temp", false) == 0);
        Crm.tapDialog("Buyers");
        assertEquals("用户添加分组成功", CrmExtra.toast("用户添加分组成功"));
        AppRun.tap(list.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("Buyers");
        assertTrue("the group's fan alone, under its name", Crm.until(() -> title(list).equals("Buyers")
                && CrmExtra.shown(list, "Wang Fang") == 1 && CrmExtra.shown(list, "Li Lei") == 0));
        pick(list, "Wang Fang", "移出分组");
        assertTrue("taken out", Crm.until(() -> CrmExtra.shown(list, "Wang Fang") == 0 && CrmExtra.shown(list, "暂无用户记录") == 1));
    }

    /** The fan picked in the list's selection (a long press, then her row), 分组 and the action. */
    private static void pick(Activity list, String fan, String action) throws InterruptedException {
        Crm.longPress(list, fan);
        Crm.tap(list, fan);
        AppRun.tap(list.findViewById(R.id.rly_card_user_group));
        Crm.tapDialog(action);
    }

    private static String title(Activity list) {
        return ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString();
    }
}
