package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.contact.activity.MyGroupListActivity;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.controller.activity.MyGroupActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ChatPeer;
import standin.StandIns;

/** A group that a colleague made with me is in 联系人 → 我的群组, opens its chat, and I leave it from its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MyGroupsTest {

    private StandIns servers;
    private ChatPeer li;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (li != null) {
            li.close();
        }
        servers.stop();
    }

    @Test
    public void colleaguesGroupOpensFromMyGroupsAndIsLeft() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        String me = UserManager.getInstance().getLoginUser().getId();
        li.send((byte) 11, (byte) 1, "{\"operate\":\"create\",\"gName\":\"销售群\",\"data\":[\"" + user.get("id").getAsString() + "\",\"" + me + "\"]}");
        String groupId = JsonParser.parseString(li.receive(11, 1, 30000).getData()).getAsJsonObject().get("groupId").getAsString();
        assertTrue(Screens.until(() -> IMGroupManager.getInstance().getGroupInfoInCache(groupId) != null, 20000)); // the app has it

        View myGroups = AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rl_group); // 我的群组
        assertTrue(AppRun.reach(myGroups));
        myGroups.performClick();
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.list_group);
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 1, 20000));
        StockRun.press(Screens.rowIn(list, "销售群"));
        Intent start = AppRun.nextScreen(groups, 20000);
        assertEquals(groupId, start.getStringExtra("INTENT_SESSION_ID"));
        assertEquals("销售群", start.getStringExtra("INTENT_SESSION_NAME"));

        ChatConfigActivity config = Screens.groupSettings(Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get());
        assertEquals("销售群", ((TextView) config.findViewById(R.id.tv_group_name)).getText().toString());
        StockRun.press(config.findViewById(R.id.btn_config_quite)); // 退出该群
        Screens.tapInDialog("确定");
        assertTrue(Screens.until(() -> Screens.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已退出群组") != null, 20000));
        JsonObject quit = JsonParser.parseString(li.receive(11, 7, 30000).getData()).getAsJsonObject();
        assertEquals(me, quit.get("userId").getAsString());
        assertEquals(3, quit.get("quitType").getAsInt());
    }

    /** In the contacts' 我的群组 list, an enterprise group (type 3) carries the enterprise badge and a department group (type 4) the department badge. */
    @Test
    public void groupListBadgesEnterpriseAndDepartmentGroups() throws Exception {
        DBGroup enterprise = new DBGroup("7101");
        enterprise.setGName("全公司");
        enterprise.setGroupType(3);
        enterprise.setQuitType(0);
        enterprise.setMembers("[]");
        DBGroupModel.getInstance().addChatGroup(enterprise);
        DBGroup department = new DBGroup("7102");
        department.setGName("研发部");
        department.setGroupType(4);
        department.setQuitType(0);
        department.setMembers("[]");
        DBGroupModel.getInstance().addChatGroup(department);
        MyGroupListActivity groups = Robolectric.buildActivity(MyGroupListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) groups.findViewById(R.id.rv_group_list);
        assertTrue(Screens.until(() -> rows.getChildCount() == 2, 20000));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.tv_group_name);
            Drawable badge = name.getCompoundDrawables()[2];
            int expected = "全公司".equals(name.getText().toString()) ? R.drawable.enterprise : R.drawable.department;
            assertEquals(name.getText().toString(), expected, Shadows.shadowOf(badge).getCreatedFromResId());
        }
    }
}
