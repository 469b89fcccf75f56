package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** 联系人 → a colleague → 发消息: a typed text reaches the colleague, whose reply shows in the chat; an empty text is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatTextTest {

    private StandIns servers;
    private ChatPeer other;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (other != null) {
            other.close();
        }
        servers.stop();
    }

    @Test
    public void textGoesToTheColleagueAndTheReplyShows() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 30000));

        RecyclerView list = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rv_list);
        StockRun.press(Screens.shownAt(list, ((UserItemAdapter) list.getAdapter()).getHeaderLayoutCount())); // 李四
        Intent profile = AppRun.nextScreen(main, 20000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        assertTrue(Screens.until(() -> "李四".equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()), 20000));
        StockRun.press(info.findViewById(R.id.start_chat));
        Intent start = AppRun.nextScreen(info, 20000);
        assertEquals(ChatMessageActivity.class.getName(), start.getComponent().getClassName());
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        assertTrue(Screens.until(Screens::settled, 20000));

        EditText input = (EditText) chat.findViewById(R.id.chat_et_send);
        input.setText("   "); // blank: not sent
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        assertTrue(Screens.until(Screens::settled, 20000));
        input.setText("你好，李四");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        MessagePack got = Screens.received(other, 6, 1, 30000);
        JsonObject sent = JsonParser.parseString(got.getData()).getAsJsonObject();
        assertEquals("你好，李四", JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject().get("text").getAsString());
        assertNull(other.receive(6, 1, 300));
        assertEquals("", input.getText().toString());

        other.sendChat(sent.get("from").getAsString(), 5, "{\"text\":\"收到\"}");
        ListView shown = (ListView) chat.findViewById(R.id.chat_recycler_view);
        assertTrue(Screens.until(() -> shown.getAdapter().getCount() == 2, 20000));
        ChatMessage reply = (ChatMessage) shown.getAdapter().getItem(1);
        assertTrue(reply.isReceive());
        assertEquals("收到", reply.getBasicContent().getDescribe());
        View mine = Screens.bubble(chat, 0, R.id.to_text_lly); // each on its own side, with one avatar
        assertEquals("你好，李四", ((TextView) mine.findViewById(R.id.chat_item_to_message)).getText().toString());
        View theirs = Screens.bubble(chat, 1, R.id.chat_item_from_message);
        assertEquals("收到", ((TextView) theirs).getText().toString());
    }
}
