package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A sent message's menu: reply quotes it, forward sends it to a picked colleague (none picked: nothing), revoke takes it back at the receiver and leaves a line in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatMessageActionsTest {

    private StandIns servers;
    private ChatPeer li;
    private ChatPeer wang;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        for (ChatPeer peer : new ChatPeer[] {li, wang}) {
            if (peer != null) {
                peer.close();
            }
        }
        servers.stop();
    }

    @Test
    public void replyForwardAndRevoke() throws Exception {
        li = peer(AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi"));
        wang = peer(AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu"));
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");
        EditText input = (EditText) chat.findViewById(R.id.chat_et_send);
        input.setText("周五开会");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        String first = content(li.receive(6, 1, 30000)).get("msgId").getAsString();
        assertTrue(Screens.until(() -> first.equals(Screens.shown(chat).get(0).getMsgId()), 20000)); // the server's id for it is in

        assertTrue(Screens.messageMenu(chat, 0, "回复"));
        assertEquals("\"周五开会\"", ((TextView) chat.findViewById(R.id.msg_info_quote)).getText().toString());
        input.setText("好的");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        JsonObject reply = content(li.receive(6, 1, 30000));
        JsonObject quote = JsonParser.parseString(reply.get("content").getAsString()).getAsJsonObject();
        assertEquals("好的", quote.get("text").getAsString());
        assertEquals(first, quote.get("refMsgId").getAsString());
        assertEquals("周五开会", quote.get("refTitle").getAsString());
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 2 && reply.get("msgId").getAsString().equals(Screens.shown(chat).get(1).getMsgId()), 20000));

        assertTrue(Screens.messageMenu(chat, 0, "转发"));
        UserCheckedActivity picker = Screens.picker(AppRun.nextScreen(chat, 20000));
        Screens.pick(picker); // nobody picked: nothing is sent
        assertTrue(!picker.isFinishing());
        Screens.pick(picker, "王五");
        Screens.tapInDialog("确定");
        JsonObject forwarded = content(wang.receive(6, 1, 30000));
        assertEquals("{\"text\":\"周五开会\",\"at\":[]}", forwarded.get("content").getAsString());
        assertNull(li.receive(6, 1, 200));

        assertTrue(Screens.messageMenu(chat, 1, "撤回"));
        assertEquals("{\"revokes\":[{\"msgId\":\"" + reply.get("msgId").getAsString() + "\"}]}", li.receive(6, 21, 30000).getData());
        ListView shown = (ListView) chat.findViewById(R.id.chat_recycler_view);
        assertTrue(Screens.until(() -> {
            TextView line = (TextView) shown.getAdapter().getView(1, null, shown).findViewById(R.id.item_chat_system_info);
            return line != null && "你撤回了一条消息".equals(line.getText().toString());
        }, 20000));
    }

    private ChatPeer peer(JsonObject user) throws InterruptedException {
        ChatPeer peer = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(peer.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        return peer;
    }

    private static JsonObject content(MessagePack pack) {
        return JsonParser.parseString(pack.getData()).getAsJsonObject();
    }
}
