package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DataBaseManager;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.view.view.fragment.GroupMsgSettingFragment;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.GroupMembersActivity;
import com.dalrinor.im2.controller.activity.TextAreaEditorActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** A group's settings (群设置): rename (an empty name refused), all members, add and remove a member, pin, do-not-disturb, dismiss. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatConfigTest {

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
    public void groupIsManagedFromItsSettings() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        AppRun.serverUser(servers.getServerUrl(), "13800000004", "secret4", "赵六", "zhaoliu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        AppRun.tab(main, TabHostOptions.TAB_MESSAGE);
        StockRun.press(main.findViewById(R.id.im_conversation_add));
        Screens.pickInDialog("发起群聊");
        Screens.pick(Screens.picker(AppRun.nextScreen(main, 20000)), "李四", "王五");
        Intent start = AppRun.nextScreen(main, 20000);
        String groupId = start.getStringExtra("INTENT_SESSION_ID");
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        ((EditText) chat.findViewById(R.id.chat_et_send)).setText("大家好");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        assertTrue(Screens.until(() -> IMSessionManager.getInstance().getConversation(groupId) != null, 20000));
        ChatConfigActivity config = Screens.groupSettings(chat); // 群设置
        TextView name = (TextView) config.findViewById(R.id.tv_group_name);
        TextView count = (TextView) config.findViewById(R.id.tv_member_count);
        assertTrue(Screens.until(() -> "群成员（3）".equals(count.getText().toString()), 20000));

        StockRun.press(config.findViewById(R.id.iv_group_name_edit));
        TextAreaEditorActivity editor = Robolectric.buildActivity(TextAreaEditorActivity.class, AppRun.nextScreen(config, 20000)).setup().get();
        EditText newName = (EditText) editor.findViewById(R.id.edittext_set_name);
        newName.setText("");
        StockRun.touch(editor.getWindow().getDecorView(), "保存");
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        newName.setText("项目组");
        StockRun.touch(editor.getWindow().getDecorView(), "保存");
        assertTrue(Screens.until(() -> "项目组".equals(name.getText().toString()), 20000));
        assertTrue(editor.isFinishing());
        assertEquals("项目组", JsonParser.parseString(li.receive(11, 3, 30000).getData()).getAsJsonObject().get("gName").getAsString());

        RecyclerView members = (RecyclerView) config.findViewById(R.id.config_gv);
        assertEquals(View.GONE, config.findViewById(R.id.tv_more_member).getVisibility()); // three members: the grid shows them all, no 查看更多
        for (String member : new String[] {"张三", "李四", "王五"}) {
            assertNotNull(Screens.rowIn(members, member));
        }

        StockRun.press(Screens.shownAt(members, members.getAdapter().getItemCount() - 2)); // +
        Screens.pick(Screens.picker(AppRun.nextScreen(config, 20000)), "赵六");
        assertTrue(Screens.until(() -> "群成员（4）".equals(count.getText().toString()) && Screens.settled(), 20000));
        StockRun.press(Screens.shownAt(members, members.getAdapter().getItemCount() - 1)); // -
        GroupMembersActivity remove = Robolectric.buildActivity(GroupMembersActivity.class, AppRun.nextScreen(config, 20000)).setup().get();
        StockRun.press(Screens.rowIn((RecyclerView) remove.findViewById(R.id.list_members), "赵六"));
        StockRun.press(remove.findViewById(R.id.member_checked_view).findViewById(R.id.tv_confirm));
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null && Screens.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 20000));
        Screens.tapInDialog("确定");
        assertTrue(Screens.until(() -> "群成员（3）".equals(count.getText().toString()), 20000));

        for (int toggle : new int[] {R.id.config_toggle_button_top, R.id.config_toggle_button_disturb}) {
            assertTrue(AppRun.reach(config.findViewById(toggle)));
            config.findViewById(toggle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        assertTrue(Screens.until(() -> IMSessionManager.getInstance().getConversation(groupId).isTop()
                && IMSessionManager.getInstance().getConversation(groupId).isIntruding(), 20000));
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        assertNotNull("the muted group's row shows the 免打扰 mark", Screens.shownConversation(conversations, groupId, row -> Screens.markShown(row, R.id.iv_disturb), 20000));
        JsonObject news = new JsonObject(); // 李四 writes to the muted group
        news.addProperty("msgId", "li-" + System.nanoTime());
        news.addProperty("from", user.get("id").getAsString());
        news.addProperty("to", groupId);
        news.addProperty("type", 5);
        news.addProperty("content", "{\"text\":\"收到\"}");
        news.addProperty("device", "peer");
        news.addProperty("timestamp", System.currentTimeMillis());
        li.send((byte) 6, (byte) 2, news.toString());
        View unread = Screens.shownConversation(conversations, groupId, row -> Screens.markShown(row, R.id.iv_lab_point), 30000);
        assertNotNull("the muted group's row shows the unread dot", unread);
        assertFalse(unread.findViewById(R.id.iv_disturb).isShown());

        StockRun.press(config.findViewById(R.id.btn_config_dismiss));
        Screens.tapInDialog("确定");
        assertTrue(Screens.until(() -> Screens.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "群组已解散") != null, 20000));
        assertNotNull(li.receive(11, 6, 30000));
    }

    /** The group settings page, shown in a screen that the system then recreates (a rotation), comes back showing the group's name. */
    @Test
    public void groupSettingsPageSurvivesRecreation() throws Exception {
        DBGroup group = new DBGroup("7001");
        group.setGName("项目组");
        GroupMsgSettingFragment settings = GroupMsgSettingFragment.getInstance();
        settings.setDbGroup(group);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings, "settings").commitNow();
        screen.recreate();
        Fragment shown = screen.get().getSupportFragmentManager().findFragmentByTag("settings");
        assertEquals("项目组", ((TextView) shown.getView().findViewById(R.id.group_name)).getText().toString());
    }

    /** A group's all-members screen lists the group's members. */
    @Test
    public void allMembersScreenListsTheGroupMembers() throws Exception {
        DBMember li = new DBMember();
        li.setId("8002");
        li.setUid("8002");
        li.setUsername("李四");
        DBMember wang = new DBMember();
        wang.setId("8003");
        wang.setUid("8003");
        wang.setUsername("王五");
        DataBaseManager.getInstance().getDaoSession().getDBMemberDao().insertOrReplaceInTx(li, wang);
        DBGroup group = new DBGroup("7002");
        group.setCreator("8002");
        group.setMembers("[\"8002\",\"8003\"]");
        DBGroupModel.getInstance().addChatGroup(group);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.dalrinor.im2.oldcode.adapter.activity.GroupAllMembersActivity.class);
        open.putExtra("groupId", "7002");
        open.putExtra("type", com.dalrinor.im2.oldcode.adapter.activity.GroupAllMembersActivity.ACTION_GROUP_VIEW);
        com.dalrinor.im2.oldcode.adapter.activity.GroupAllMembersActivity members = Robolectric.buildActivity(com.dalrinor.im2.oldcode.adapter.activity.GroupAllMembersActivity.class, open).setup().get();
        ListView list = (ListView) members.findViewById(R.id.lv_group_members);
        assertNotNull(list.getAdapter());
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Screens.until(() -> list.getChildCount() == 2, 20000));
    }
}
