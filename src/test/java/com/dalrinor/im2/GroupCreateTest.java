package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.GroupMembersActivity;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** 消息 → + → 发起群聊: one person is refused, two make a group whose chat opens; a message there @-mentions a member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupCreateTest {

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
    public void groupOfTwoOpensItsChat() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        AppRun.tab(main, TabHostOptions.TAB_MESSAGE);

        StockRun.press(main.findViewById(R.id.im_conversation_add));
        Screens.pickInDialog("发起群聊");
        UserCheckedActivity picker = Screens.pick(Screens.picker(AppRun.nextScreen(main, 20000)), "李四");
        assertEquals("请选择2个以上人员", ShadowToast.getTextOfLatestToast());
        Screens.pick(picker, "王五");
        assertTrue(Screens.until(picker::isFinishing, 20000));
        Intent start = AppRun.nextScreen(main, 20000);
        assertEquals(ChatMessageActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("张三,李四,王五", start.getStringExtra("INTENT_SESSION_NAME"));
        JsonObject group = JsonParser.parseString(li.receive(11, 1, 30000).getData()).getAsJsonObject();
        String groupId = start.getStringExtra("INTENT_SESSION_ID");
        assertEquals(groupId, group.get("groupId").getAsString());
        assertEquals(3, group.getAsJsonArray("members").size());

        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        assertTrue(Screens.until(Screens::settled, 20000));
        EditText input = (EditText) chat.findViewById(R.id.chat_et_send);
        input.setText("请");
        input.append("@");
        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, AppRun.nextScreen(chat, 20000)).setup().get();
        StockRun.press(Screens.rowIn((RecyclerView) members.findViewById(R.id.list_members), "李四"));
        assertTrue(Screens.until(() -> input.getText().toString().contains("@李四"), 20000));
        input.append("看一下");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        JsonObject got = JsonParser.parseString(li.receive(6, 2, 30000).getData()).getAsJsonObject();
        assertEquals(groupId, got.get("to").getAsString());
        JsonObject content = JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject();
        assertEquals("[\"" + user.get("id").getAsString() + "\"]", content.get("at").toString());
        assertEquals("请\u200B@李四\u200B 看一下", content.get("text").getAsString());
    }
}
